/*
 * Wraps a single RouteInfoData under the mutable property origin.
 */
package cn.galritra.agv.data.response

data class RouteOriginData(
    var origin: RouteInfoData
)
