/*
 * Wraps one integer, type, as an immutable response value.
 */
package cn.galritra.agv.data.response

data class StopBuildMapBean(val type: Int)
