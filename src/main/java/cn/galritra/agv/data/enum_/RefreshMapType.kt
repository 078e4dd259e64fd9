package cn.galritra.agv.data.enum_

/**
 * 地图刷新类型
 */
enum class RefreshMapType(val value: Int) {

    /**
     * 刷新所有
     */
    ALL(0),

    /**
     * 刷新站点
     */
    STATION(1),

    /**
     * 刷新路线
     */
    ROUTE(2),

    /**
     * 刷新区域
     */
    AREA(3)
}
