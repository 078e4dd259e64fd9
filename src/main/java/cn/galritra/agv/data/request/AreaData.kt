/*
 * Request payload that carries only an integer area type code.
 */
package cn.galritra.agv.data.request

data class AreaData(
    var areaType: Int,
)
