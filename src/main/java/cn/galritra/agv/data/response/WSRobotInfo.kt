package cn.galritra.agv.data.response

/*
获取机器人的固定信息。
 */
data class WSRobotInfo(
    val mapId: String,
    val name: String,
    val navInfo: NavInfo,
    val pose: Pose,
    val runningInfo: RunningInfo,
)
