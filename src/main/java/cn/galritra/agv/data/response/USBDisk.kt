/*
 * Describes one storage volume by name and path, with free and total sizes as Longs.
 */
package cn.galritra.agv.data.response

data class USBDisk(
    val freeSize: Long,
    val name: String,
    val path: String,
    val totalSize: Long
)
