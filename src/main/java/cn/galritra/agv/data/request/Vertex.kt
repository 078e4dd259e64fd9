package cn.galritra.agv.data.request

/**
 * A corner of an area, in map coordinates.
 */
data class Vertex(val x: Double, val y: Double)
