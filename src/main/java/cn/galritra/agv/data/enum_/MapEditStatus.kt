/*
 * Integer codes marking the start and end of a map edit.
 */
package cn.galritra.agv.data.enum_

enum class MapEditStatus(val value: Int) {

    /**
     * 开始
     */
    START(0),

    /**
     * 结束
     */
    END(1),
}
