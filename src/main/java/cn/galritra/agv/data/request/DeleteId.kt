package cn.galritra.agv.data.request

/**
 * Body naming one map, station or route by its id.
 */
data class DeleteId(val id: String)
