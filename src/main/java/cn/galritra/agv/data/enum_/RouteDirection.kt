/*
 * Route direction codes; BOTH is 0 and START_END is 2.
 */
package cn.galritra.agv.data.enum_

enum class RouteDirection(val value: Int) {

    /**
     * 起点到终点
     */
    START_END(2),

    /**
     * 终点到起点
     */
    END_START(1),

    /**
     * 双向
     */
    BOTH(0)
}
