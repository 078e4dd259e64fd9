/*
 * Read-only record of a navigation entry: id, goal station, status and type, all kept as strings.
 */
package cn.galritra.agv.data.response

data class NavInfo(
    val goalStationId: String,
    val id: String,
    val status: String,
    val type: String
)
