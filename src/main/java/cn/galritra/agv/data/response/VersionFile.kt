/*
 * Records one file by name and path, with its size kept as a String, not a number.
 */
package cn.galritra.agv.data.response

data class VersionFile(
    val name: String,
    val path: String,
    val size: String
)
