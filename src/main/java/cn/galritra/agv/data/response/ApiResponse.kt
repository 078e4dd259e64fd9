/*
 * Wraps a payload with a success flag, a code, and message and message_en text.
 */
package cn.galritra.agv.data.response

data class ApiResponse<T>(
    var data: T,
    var success: Boolean = true,
    var code: Int = -1,
    var message: String = "",
    var message_en: String = ""
)
