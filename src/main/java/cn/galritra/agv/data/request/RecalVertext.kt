package cn.galritra.agv.data.request

/**
 * A corner of an area as the map page recalculated it.
 */
data class RecalVertext(val x: Double, val y: Double)
