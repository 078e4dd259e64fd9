/*
 * Holds an editable station's id, nickname, pose and type.
 */
package cn.galritra.agv.data.response

data class EditStationData(
    val id: String,
    val nickname: String,
    val pose: Pose,
    val type: String
)
