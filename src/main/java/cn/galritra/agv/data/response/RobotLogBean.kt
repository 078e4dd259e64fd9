package cn.galritra.agv.data.response

/**
 * 机器人日志响应
 */
data class RobotLogBean(
    val createdAt: String,
    val exception: Any,// 异常
    val id: Int,
    val level: Int,// 日志等级
    val msg: String,
    val remark: Any,// 备注
    val source: Int// 来源
)
