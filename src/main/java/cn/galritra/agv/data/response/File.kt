package cn.galritra.agv.data.response

/**
 * 文件数据类
 * @param name  文件名
 * @param path 文件路径
 * @param size 文件大小
 */
data class File(
    val name: String,
    val path: String,
    val size: String
)
