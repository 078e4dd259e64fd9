/*
 * Reports install progress: a process number, status flags and message.
 */
package cn.galritra.agv.data.response

data class InstallProcessData(
    val endStatus: Boolean,
    val installStatus: Boolean,
    val msg: String,
    val name: String,
    val process: Int
)
