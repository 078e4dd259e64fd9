package cn.galritra.agv.ui.adapter

import cn.galritra.agv.data.response.USBDisk

/**
 * Example: 8589934592 bytes free of 34359738368 gives "8.0 GB 可用，共 32 GB".
 */
fun USBDisk.formatSizeText(): String{
    val gbAvailable = freeSize.toDouble() / (1024 * 1024 * 1024)
    val gbTotal = totalSize.toDouble() / (1024 * 1024 * 1024)

    return "%.1f GB 可用，共 %.0f GB".format(gbAvailable, gbTotal)
}
