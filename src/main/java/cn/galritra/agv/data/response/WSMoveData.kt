/*
 * Holds a Data value alongside two integer codes, status and type, as one immutable response.
 */
package cn.galritra.agv.data.response

data class WSMoveData(
    val data: Data,
    val status: Int,
    val type: Int
)
