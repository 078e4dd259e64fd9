/*
 * Describes an area by shape, type, widthSpeed and two vertex lists, with an optional id.
 */
package cn.galritra.agv.data.request

data class SelectAreaData(
    val recalVertext: List<RecalVertext>,
    val shape: String,
    val type: String,
    val vertex: List<Vertex>,
    val widthSpeed: Double,
    val id:String=""
)
