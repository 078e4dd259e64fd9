package cn.galritra.agv.data.response

/**
 * 重启数据
 */
data class RebootData(
    val command: String
)
