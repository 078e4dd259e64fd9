/*
 * Bundles id, nickname and description strings into one immutable value.
 */
package cn.galritra.agv.data.request

data class MapUpdateData(
    val description:String,
    val id:String,
    val nickname:String
)
