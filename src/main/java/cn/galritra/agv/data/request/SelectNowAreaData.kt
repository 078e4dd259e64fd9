/*
 * Holds shape, type and widthSpeed, all defaulted so no arguments are needed.
 */
package cn.galritra.agv.data.request

data class SelectNowAreaData(
    val shape: String="",
    val type: String="",
    val widthSpeed: Double = 0.0
)
