/*
 * Pairs integer page and limit values in one immutable data class.
 */
package cn.galritra.agv.data.request

data class PageData(
    val limit:Int,
    val page:Int
)
