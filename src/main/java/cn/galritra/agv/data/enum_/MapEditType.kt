package cn.galritra.agv.data.enum_

/**
 * 地图编辑类型
 */
enum class MapEditType(val value: Int) {

    /**
     * 默认类型
     */
    DEFAULT(0),

    /**
     * 站点编辑
     */
    STATION_EDIT(1),

    /**
     * 路线编辑
     */
    ROUTE_EDIT(2),

    /**
     * 编辑状态，并且机器人在站点上
     */
    STATION_MOVE_ROBOT(3)
}
