/*
 * Request body for creating a route between two station ids.
 */
package cn.galritra.agv.data.request

data class AddRouteData(
    var direction: Int,
    var endStationId: String,
    var maxSpeed: Double,
    var shape: String,
    var startStationId: String,
    var useDirection: Boolean
)
