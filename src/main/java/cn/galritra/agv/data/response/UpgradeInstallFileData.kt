package cn.galritra.agv.data.response

/**
 * The package on the USB disk to install.
 */
data class UpgradeInstallFileData(val name: String, val path: String)
