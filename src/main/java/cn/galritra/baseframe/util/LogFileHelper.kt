/*
 * Resolves a log file path for a tag and date string, preferring a folder under the public
 * Downloads directory and falling back to the app's external or internal files directory.
 * getOrCreateFileLogPath probes each folderPath once by creating and deleting a test file, and
 * caches the folder, or null on failure, in downloadDirCache until clearCache runs. Every
 * candidate file passes through chooseOrRotate, which creates a missing file or moves an oversized
 * one aside before reusing the name.
 */
package cn.galritra.baseframe.util

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException

/**
 * 日志文件助手
 *
 */
object LogFileHelper {
    private const val TAG = "LogFileHelper"

    /** 缓存获取到的下载目录，避免多次验证外部文件目录是否可读写 */
    private val downloadDirCache = LinkedHashMap<String, File?>()

    /** 单个日志文件最大的大小，超过这个就另开文件 */
    private const val MAX_FILE_SIZE = 8 * 1024 * 1024L

    /** 日志文件后缀名 */
    private const val SUFFIX = ".log"

    /**
     * 清除 [downloadDirCache] 里面缓存的已读写文件夹。
     */
    fun clearCache() {
        downloadDirCache.clear()
    }

    /**
     * 返回 [folderPath] 文件夹中，标签为 [tag] ，以 [dateStr] 区分的日志文件的路径。
     * 优先使用外部存储公共下载目录下的 [folderPath]，不可读写时使用应用专属目录下的 [folderPath]。
     *
     * @param tag 日志标签，用作日志文件前缀识别。
     * @param folderPath 日志文件所处的文件夹路径, 无需 / 结尾
     * @param dateStr 日志文件名中用于区分日志是在什么时候产生的部分。
     *
     * @return 返回[folderPath]文件夹中 以 [tag]_[dateStr] + ".log" 为命名的日志文件路径，
     * 若该文件处理失败，就依次尝试加上数字尾缀 _1 到 _10 的日志文件路径。
     * 如果都失败，就使用应用专属目录下的 [tag]_[dateStr] + ".log" 路径。
     *
     */
    fun getOrCreateFileLogPath(
        tag: String,
        folderPath: String,
        dateStr: String,
        context: Context
    ): String {
        // 首先假设有读写权限，使用外部下载目录下的文件夹
        val extFile = if (downloadDirCache.containsKey(folderPath)) {
            // containsKey separates "never probed" from a cached null, so a failed probe is not
            // retried until clearCache.
            downloadDirCache[folderPath]
        } else {
            // runCatching turns any exception from the probe into null via getOrNull.
            val downedFile = runCatching {
                val downDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                // 创建指定的文件夹
                val targetDownDir = File(downDir, folderPath)
                if (!targetDownDir.exists()) {
                    targetDownDir.mkdirs()
                }

                // 创建文件进行测试读写权限
                val file = File(targetDownDir, ".test")
                file.createNewFile()
                file.delete()

                targetDownDir
            }.getOrNull()

            // 缓存当次查找到的文件目录
            downloadDirCache[folderPath] = downedFile

            downedFile
        }

        if (extFile != null) { // 创建日志文件
            val fileName = "${tag}_${dateStr}"

            // For tag "app" and date "0101", this tries app_0101.log, then app_0101_1.log through
            // app_0101_10.log, stopping at the first non-null result.
            chooseOrRotate(extFile, fileName, SUFFIX)?.let { return it.absolutePath }

            // 规定 10 个文件
            for (i in 1..10) {
                chooseOrRotate(extFile, "${fileName}_$i", SUFFIX)?.let {
                    return it.absolutePath
                }
            }
        }

        // 如果外部存储不可读写或其他异常，使用应用专属目录
        val baseDir = context.getExternalFilesDir(null) ?: context.filesDir
        val targetInData = File(baseDir, folderPath)
        if (!targetInData.exists()) {
            targetInData.mkdirs()
        }

        val fileName = "${tag}_${dateStr}"
        chooseOrRotate(targetInData, fileName, SUFFIX)?.let { chosen ->
            return chosen.absolutePath
        }

        // 如果依旧失败，强行使用默认文件
        return File(targetInData, "$fileName$SUFFIX").absolutePath
    }

    /**
     * 在 [dir] 内选择或轮换日志文件 `[name][suffix]`。若不存在则新建；
     * 若当前文件大小超过 [MAX_FILE_SIZE]，将其重命名为带时间戳的备份文件后新建空文件。
     *
     * @return 新建或可写入的日志文件；I/O 异常时返回 null，由调用方决定降级策略。
     */
    private fun chooseOrRotate(dir: File, name: String, suffix: String): File? {
        val file = File(dir, "$name$suffix")
        try {
            // 如果不存在或者已写很多内容，都进入创建新文件模式
            if (!file.exists()) {
                val parentDir = file.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs()
                }
                file.createNewFile()
            } else if (file.length() > MAX_FILE_SIZE) {
                // The millisecond timestamp keeps each backup name distinct, so later rotations do
                // not reuse an earlier backup's name.
                val backupFile = File(dir, "${name}_${System.currentTimeMillis()}.bak")
                file.renameTo(backupFile)
                file.createNewFile()
            }
            return file
        } catch (e: IOException) {
            Log.w(TAG, "日志文件 $file 处理失败：${e.message}", e)
            return null
        }
    }

}
