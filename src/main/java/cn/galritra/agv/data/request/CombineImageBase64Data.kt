/*
 * Single-field body that carries the combined image as a string.
 */
package cn.galritra.agv.data.request

data class CombineImageBase64Data(
    val data: String
)
