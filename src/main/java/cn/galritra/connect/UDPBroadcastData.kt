package cn.galritra.connect

/**
 * 枢纽设备广播数据类
 *
 * @property commonInfo 设备通用信息
 * @property customInfo 设备自定义信息
 * @property serverId 服务器ID
 */
data class UDPBroadcastData(
    val commonInfo: CommonInfo,
    val customInfo: CustomInfo,
    val serverId: String
)
