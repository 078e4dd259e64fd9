/*
 * Carries an integer code and a Boolean named data; the backticks only quote the name.
 */
package cn.galritra.agv.data.response

data class UploadResponseData(
    val code: Int,
    val `data`: Boolean
)
