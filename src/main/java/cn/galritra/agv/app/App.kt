/*
 * Starts the app: onCreate runs the shared helper setup in every process, then branches on the
 * process name, and finally sets up xCrash. The main process gets the anchors project; other
 * processes get an empty hook. That project is built from AppTaskFactory and holds the network,
 * common UI and MMKV tasks, all named as anchors. xCrash writes its logs under
 * Downloads/NativeAGV/Crash, and both its Java and native callbacks rename each new log with a
 * type prefix and a timestamp.
 */
package cn.galritra.agv.app

import android.app.Application
import android.os.Environment
import cn.galritra.baseframe.base.MvvmHelper
import cn.galritra.baseframe.ext.getCurrentProcessName
import cn.galritra.baseframe.util.AppUtil
import cn.galritra.baseframe.util.Logger
import com.effective.android.anchors.AnchorsManager
import com.effective.android.anchors.Project
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xcrash.XCrash

/**
 * App入口
 */
class App : Application() {


    override fun onCreate() {
        super.onCreate()
        AppUtil.init(this)
        Logger.init(this)

        MvvmHelper.init(this, true)

        val currentProcessName = getCurrentProcessName()
        // A null process name is treated as the main process, so the task project still starts
        // when the name cannot be read.
        if (getCurrentProcessName() != null && getCurrentProcessName() != packageName) {
            currentProcessName?.let { onOtherProcessInit(it) }
        } else {
            onMainProcessInit()
        }

         // Runs in every process, after the startup tasks have been launched.
         initXCrash()

    }

    private fun initXCrash() {
        // 定义崩溃日志的存储路径
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NativeAGV/Crash")

        // 如果目录不存在，创建它
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // 初始化 XCrash，指定日志存储路径
        XCrash.init(
            this,
            XCrash.InitParameters()
                .setLogDir(dir.absolutePath) // 设置崩溃日志存储路径
                .setJavaCallback { logPath: String?, _: String? ->
                    // Java 层崩溃回调
                    renameLogFile(logPath, "java")
                }
                .setNativeCallback { logPath: String?, _: String? ->
                    // Native 层崩溃回调
                    renameLogFile(logPath, "native")
                }
        )
    }

    /**
     * 重命名崩溃日志文件，使用自定义前缀 (java 或 native) 和时间戳。
     * @param logPath 原始日志文件路径。
     * @param type 崩溃类型 (java 或 native)。
     */
    private fun renameLogFile(logPath: String?, type: String) {
        if (logPath == null) {
            return
        }

        // 获取当前时间
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

        // 定义新的文件名
        val originalFile = File(logPath)
        // The renamed file stays in the same directory; a native crash, for example, becomes
        // native_crash_ followed by the yyyyMMdd_HHmmss time and .log.
        val newFile = File(originalFile.parent, "${type}_crash_$timeStamp.log")

        // 重命名文件
        if (originalFile.renameTo(newFile)) {
            // 重命名成功
            Logger.d("XCrash", "Renamed log file: ${newFile.absolutePath}")
        } else {
            // 重命名失败
            Logger.e("XCrash", "Failed to rename log file.")
        }
    }

    // 在主进程里做一些相应初始化，比如相关sdk 初始化
    private fun onMainProcessInit() {
        // Naming all three ids as anchors makes the library wait for those tasks before start
        // returns; the builder declares no dependencies, so no order among the three is set.
        AnchorsManager.getInstance()
            .debuggable(false)
            .addAnchor(InitNetWork.TASK_ID, InitUtils.TASK_ID, InitComm.TASK_ID)
            .start(
                Project.Builder("app", AppTaskFactory())
                    .add(InitNetWork.TASK_ID)
                    .add(InitComm.TASK_ID)
                    .add(InitUtils.TASK_ID)
                    .build()
            )
    }

    // 有的子进程需要初始化一些东西
    private fun onOtherProcessInit(currentProcessName: String) {
    }


}
