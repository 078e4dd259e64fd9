/*
 * Area speed payload whose width speed defaults to zero when omitted.
 */
package cn.galritra.agv.data.request

data class AreaSpeed(
    val widthSpeed: Double = 0.0
)
