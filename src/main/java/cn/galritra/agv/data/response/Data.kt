package cn.galritra.agv.data.response

/**
 * 建图过程中或定位后, 推送的速度消息
 */
data class Data(
    val v: Double,  //机器人正在运作时的实时线速度
    val w: Double, // 几器人正在运作时的实时角速度
)
