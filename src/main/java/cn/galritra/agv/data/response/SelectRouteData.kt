/*
 * Pairs a mutable type string with an immutable RouteInfoData origin.
 */
package cn.galritra.agv.data.response

data class SelectRouteData(
    var type: String,
    val origin: RouteInfoData)
