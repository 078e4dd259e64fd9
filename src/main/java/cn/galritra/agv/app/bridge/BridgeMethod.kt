package cn.galritra.agv.app.bridge

/**
 * JavaScriptInterface，方法名
 */
enum class BridgeMethod(val methodName: String) {
    SAVE_LOG("saveLog"),  // 保存日志
    MOVE_LOG_FILE_TO_AUBO("moveLogFileToAUBO"),  // 将日志文件移动到AUBO目录
    GET_WIFI_INFO("getWifiInfo"),  // 获取Wifi信息
    WIFI_CONNECT_STATE("wifiConnectState"),  // Wifi连接状态
    WIFI_OPEN_STATE("wifiOpenState"),  // Wifi开启状态
    WIFI_SIGNAL_STRENGTH("wifiSignalStrength"),  // Wifi信号强度
    DOWNLOAD_FILE("downloadFile"),  // 下载文件
    SOURCE_INFO("sourceInfo"),  // 来源信息
    GET_DEVICELIST_BY_UDP("getDeviceListByUDP"),  // UDP获取设备列表
    FINISH_SCAN_CODE("finishScanCode"),  // 完成扫码
    EVOKE_SCAN_CODE("evokeScanCode"),  // 调用扫码
    GO_TO_WIFI_SETTING("goToWifiSetting"),  // 前往Wifi设置
    COPY_CLIPBOARD("copyClipboard"),  // 复制到剪贴板
    PASTE_CLIPBOARD("pasteClipboard"),  // 从剪贴板粘贴
    EXIT_APP("exitAPP"),  // 退出应用
    WEB_ACTIVITY_STATE("webActivityState"),  // Web活动状态
    SELECT_FILE("selectFile"),  // 选择文件
    COPY_LOG_FILE("copyLogFile"),  // 复制日志文件
    DEBUG_TEST2("debugTest2"),  // 调试测试2
    DEBUG_TEST1("debugTest1"),  // 调试测试1
    GET_NETWORK_IP("getNetworkIP"),  // 获取网络IP
    GET_WS_ROBOT_INFO("getWSRobotInfo"),  // 获取WS机器人信息
    GET_WS_ROBOT_POSE("getWSRobotPose"),  // 获取WS机器人位姿
    MOVE_ROBOT_CENTER_POSITION("moveRobotCenterPosition"),  // 移动机器人到中心位置
    GET_DEVICE_IP("getDeviceIP"),  // 获取设备IP
    CANCEL_POINT_SELECTION_POSITION("cancelPointSelectionPosition"),  // 取消选点模式
    CONFIRM_POINT_SELECTION_POSITION("confirmPointSelectionPosition"),  // 确认选点模式
    START_POINT_SELECTION_POSITION("startPointSelectionPosition"),  // 开始选点模式
    /**
     * The wire name differs from the constant name; match on methodName, not on the enum name.
     */
    SHOW_TOAST("showMultilingualToast"),  // 显示多语言提示
    GET_MAP_SOURCE("getMapSource"),  // 获取地图来源
    GET_SELECTION_POINT_POSITION("getSelectionPointPosition"),  // 获取选择点位置
    EDIT_MAP("editMap"),  // 编辑地图
    SELECTION_STATION("selectionStation"),  // 选择站点
    SELECTION_ROUTE("selectionRoute"),  // 选择线路
    REFRESH_MAP("refreshMap"),  // 刷新地图
    START_BUILD_MAP("startBuildMap"),  // 开始建图
    USE_ROBOT_POSITION("useRobotPosition"),  // 使用机器人位置
    EDIT_STATION_INFO("editStationInfo"),  // 编辑站点信息
    SELECT_BRUSH("selectBrush"),  // 选择笔刷
    SAVE_AND_CONFIRM("saveAndConfirm"),  // 保存并确认
    SELECT_ROUTE_TYPE("selectRouteType"),  // 选择路线
    SAVE_EMBELLISH_MAP("saveEmbellishMap"),  // 保存修饰后地图
    UNDO_EMBELLISH_MAP("undoEmbellishMap"),  // 修饰地图撤销
    SAVE_EDIT_ROUTE("saveEditRoute"),  // 保存编辑路线
    SAVE_ADD_AREA("saveAddArea"),   // 保存新增禁区
    SELECT_AREA("selectArea"), // 编辑地图-编辑禁区-选择禁区
    EDIT_AREA("editArea"), // 编辑地图-编辑禁区-编辑禁区名称
    ADD_AREA("addArea"),  // 编辑地图-编辑禁区-新增禁区
    EXIT_EMBELLISH_MAP("exitEmbellishMap"),  // 修饰地图退出
    /**
     * The page signals that map setup is finished; MapInit carries the matching flag.
     */
    MAP_INITIALIZED("mapInitialized")
}
