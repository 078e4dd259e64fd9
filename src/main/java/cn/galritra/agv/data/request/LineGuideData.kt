/*
 * Groups start and target station ids with a string forward flag.
 */
package cn.galritra.agv.data.request

data class LineGuideData(
    val startStationId:String,
    val targetStationId:String,
    val forwardFlag:String
)
