package cn.galritra.agv.data.response

/*
获取机器人的当前状态
 */
data class WSRobotRealTimeStatus(
    val current: Int,
    val goalStation: String,
    val locationScore: Int,
    val mapId: String,
    val name: String,
    val navStatus: String,
    val pose: Pose,
    val capacity: Int,
    val speed: Int,
    val voltage: Int,
    val wSpeed: Int,
)
