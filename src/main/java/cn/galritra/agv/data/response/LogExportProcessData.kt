/*
 * Reports log export progress with end tag, status and type.
 */
package cn.galritra.agv.data.response

data class LogExportProcessData(
    val endTag: Boolean,
    val process: Int,
    val status: Boolean,
    val type: String
)
