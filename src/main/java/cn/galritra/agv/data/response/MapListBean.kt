/*
 * Holds a map's name and time as strings; both fields can be reassigned after creation.
 */
package cn.galritra.agv.data.response

data class MapListBean(
    var mapName: String,
    var mapTime: String
)
