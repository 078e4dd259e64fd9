/*
 * Wraps a list of USBDisk entries for log export.
 */
package cn.galritra.agv.data.response

data class LogExportListData(
    val disks: List<USBDisk>
)
