/*
 * Holds an editable route: direction, shape, control points and the stations it joins.
 */
package cn.galritra.agv.data.response

data class EditRouteData(
    val id: String,
    val nickname: String,
    val direction: Int,
    val shape: String = "LINE",
    val controlPoints: List<ControlPoint>,
    val startStationId: String = "",
    val endStationId: String = ""
)
