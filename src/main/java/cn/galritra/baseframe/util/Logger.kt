/*
 * Sends every log entry both to logcat and to a size-capped file, with XLog underneath. init must
 * run before any logging call. It resolves the file path through LogFileHelper and builds a file
 * printer that writes each line as time|level|tag|message. Calls shaped as (msg, args) use the
 * default tag and pass msg as a format, while calls shaped as (tag, msg) log msg unchanged under
 * the given tag.
 */
package cn.galritra.baseframe.util

import android.content.Context
import android.util.Log
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * XLog 日志管理工具类
 */
object Logger {
    private const val TAG = "native"
    private val isDebug: Boolean = false
    /**
     * isDebug is a constant false, so this always yields 8 × 1024 × 1024 = 8388608 bytes.
     */
    private val logFileSize: Long
        get() = if (isDebug) {
            // 调试模式：16MB 分割
            16 * 1024 * 1024
        } else {
            // 发布模式：8MB 分割
            8 * 1024 * 1024
        }

    private var logFolderPath = "NativeAGV/log"

    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
    }

    private val fileDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    }

    /**
     * 初始化 XLog
     */
    @JvmStatic
    fun init(context: Context, folderPath: String = "NativeAGV/log") {
        logFolderPath = folderPath
        // The date is taken once per init, so a process running past midnight keeps writing to the
        // earlier day's file.
        val dateStr = fileDateFormat.format(Date())
        val fullPath = LogFileHelper.getOrCreateFileLogPath(TAG, logFolderPath, dateStr, context)
        val file = File(fullPath)
        val fileName = file.name

        // parentFile is null when the resolved path has no directory part, and logging then cannot
        // start.
        val dir = file.parentFile ?: throw IllegalStateException("无法获取日志目录: $fullPath")
        // The fixed file name plus a backup count of 1 means an overfull file is rotated aside,
        // keeping at most one backup.
        val filePrinter: Printer = FilePrinter.Builder(dir.absolutePath)
            .fileNameGenerator(ChangelessFileNameGenerator(fileName))
            .backupStrategy(FileSizeBackupStrategy2(logFileSize, 1))
            .flattener { timestamp, level, tag: String?, msg: String? ->
                val time = dateFormat.format(Date(timestamp))
                val levelStr = LogLevel.getShortLevelName(level)
                "${time}|${levelStr}|${tag}|${msg}"
            }
            .build()

        val printers = arrayOf<Printer>(AndroidPrinter(), filePrinter)
        val configuration = LogConfiguration.Builder()
            .logLevel(LogLevel.ALL)
            .tag(TAG)
            .build()
        // LogLevel.ALL filters nothing, and both printers receive each entry.
        XLog.init(configuration, *printers)
        // This uses android Log directly, so the message reaches only logcat, not the file.
        Log.i(TAG, "日志文件 $fileName 已就绪 at $fullPath")
    }

    @JvmStatic
    fun d(msg: String, vararg args: Any?) {
        XLog.d(msg, *args)
    }

    @JvmStatic
    fun i(msg: String, vararg args: Any?) {
        XLog.i(msg, *args)
    }

    @JvmStatic
    fun w(msg: String, vararg args: Any?) {
        XLog.w(msg, *args)
    }

    @JvmStatic
    fun e(msg: String, vararg args: Any?) {
        XLog.e(msg, *args)
    }

    @JvmStatic
    fun e(msg: String, e: Throwable?) {
        XLog.e(msg, e)
    }

    // The app's calls pass (tag, message): as format and argument the message would be lost.
    @JvmStatic
    fun d(tag: String, msg: String) {
        // XLog.tag applies the tag to this call only; other calls keep the default tag.
        XLog.tag(tag).d(msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        XLog.tag(tag).i(msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        XLog.tag(tag).w(msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        XLog.tag(tag).e(msg)
    }
}
