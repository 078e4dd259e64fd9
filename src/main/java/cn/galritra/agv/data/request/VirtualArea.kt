/*
 * Describes a named area by shape, type, vertices and an integer widthSpeed.
 */
package cn.galritra.agv.data.request

data class VirtualArea(
    val name: String,
    val shape: String,
    val type: String,
    val vertex: List<Vertex>,
    val widthSpeed: Int
)
