package cn.galritra.connect

/**
 * 枢纽设备自定义信息数据类
 *
 * @property enableWeld 是否启用焊接
 */
data class CustomInfo(
    val enableWeld: Boolean
)
