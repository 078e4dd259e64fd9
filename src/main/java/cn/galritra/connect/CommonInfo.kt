package cn.galritra.connect

/**
 * 枢纽设备通用信息数据类
 *
 * @property id 设备ID
 * @property name 设备名称
 * @property mode 设备模式
 * @property status 设备状态
 * @property version 设备版本
 */
data class CommonInfo(
    val id: String, val name: String, val mode: String, val status: String, val version: String, val batteryLevel: Int,  val battery_status: Int,
)
