package cn.galritra.agv.data.response

/**
 * 取日志请求体
 */
data class RobotLogPostBean(
    val limit:Int //取得数量
)
