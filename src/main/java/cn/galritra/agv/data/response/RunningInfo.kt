/*
 * Immutable holder of six Double readings, including capacity, current and voltage.
 */
package cn.galritra.agv.data.response

data class RunningInfo(
    val capacity: Double,
    val current: Double,
    val locationScore: Double,
    val v: Double,
    val voltage: Double,
    val w: Double)
