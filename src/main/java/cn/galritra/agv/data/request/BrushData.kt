/*
 * Brush settings sent as three integer codes for type, thickness and selection.
 */
package cn.galritra.agv.data.request

data class BrushData(
    var brushType: Int, // 橡皮擦类型
    var brushThickness: Int, // 橡皮擦粗细
    var selectState: Int // 是否选中了
)
