/*
 * Plain data holders that carry the bridge's JSON in both directions: page messages are parsed
 * into JSPostData, and the replies DeviceIP and MapSourceData are serialized as the single
 * argument of a page callback.
 */
package cn.galritra.agv.app.bridge

class AuboBridgeData {

    /**
     * The bridge shown reads only action and data; data holds a second JSON string that is parsed
     * again into the class that fits the action.
     */
    class JSPostData(
        var action: String,
        var code: Int,
        var id: String,
        var response: String,
        var data: String,
    )

    class MapSourceData(var source: Int) // 地图来源：0（舵轮-wifi已连接）、1（舵轮-wifi未连接）

    class EditMapData(
        var editType: Int, // 编辑类型：0（站点）、1（路线）
        var editStatus: Int, // 编辑状态：0（锁定）、1（解锁）
        var editContent: String = "", // 编辑内容：JSON字符串
    )

    class RefreshMapData(var refreshType: Int) // 刷新类型：0（刷新地图）、1（刷新站点）、2（刷新路线）、3（从云端下载地图）、4（从云端下载站点）、5（从云端下载路线）

    class JSBridgeType(val type: Int) // 类型：0（平台方式）、1（气浮方式）

    class StationInfo(val yaw: Double, val nickname: String)

    class ToastMessageStr(var message: String, var message_en: String)

    class DeviceIP(var deviceIP: String)

    class RobotInfo(var robotInfo: String)

    class StartBuildMapData(val id: Int, val mapId: String, val name: String, val stamp: Long)

    class ExitEmbellishMap(val isExitAllowed: Boolean)

    class EmbellishMapData(val originalMap: String, val drawMap: String) // 修饰地图

    class MapInit(val isInitCompleted: Boolean)

}
