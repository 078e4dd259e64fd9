/*
 * Station record holding identifiers, names, a Pose, a Long stamp and a type string.
 */
package cn.galritra.agv.data.response

data class StationInfoData(
    var id: String,
    var mapId: String,
    var name: String,
    var nickname: String,
    var pose: Pose,
    var stamp: Long,
    var type: String
)
