/*
 * Read-only integer x, y position with a yaw value, so fractional values cannot be held.
 */
package cn.galritra.agv.data.response

data class Origin(
    val x: Int,
    val y: Int,
    val yaw: Int
)
