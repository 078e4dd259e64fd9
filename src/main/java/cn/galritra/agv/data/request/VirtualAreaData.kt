/*
 * Wraps a list of SelectAreaData entries as one request value.
 */
package cn.galritra.agv.data.request

data class VirtualAreaData(
    val virtualArea: List<SelectAreaData>
)
