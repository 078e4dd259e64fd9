/*
 * Pairs a list of VersionFile entries with a hasUDisk flag in one immutable value.
 */
package cn.galritra.agv.data.response

data class USBUpgradeInfoData(
    val files: List<VersionFile>,
    val hasUDisk: Boolean
)
