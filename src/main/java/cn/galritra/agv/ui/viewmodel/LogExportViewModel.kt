/*
 * ViewModel for exporting logs to USB drives. It lists the drives, uploads app log files, starts a
 * robot-side log export and reads export progress. Each call goes through rxHttpRequest and sets
 * its result on a LiveData field for observers. The arguments of the last app upload and the last
 * robot export are stored, so the retry methods can resend them unchanged. uploadLatestLogs
 * gathers recent local log and crash files, copies them into the cache directory and passes the
 * copies to uploadAPPLog.
 */
package cn.galritra.agv.ui.viewmodel

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.response.LogExportListData
import cn.galritra.agv.data.response.LogExportProcessData
import cn.galritra.agv.data.response.RobotLogExportData
import cn.galritra.agv.data.response.UploadResponseData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest
import cn.galritra.baseframe.util.Logger
import java.io.File

class LogExportViewModel : BaseViewModel() {

    var logExportListData = MutableLiveData<LogExportListData>()

    var uploadLogToUSBData = MutableLiveData<UploadResponseData>()

    var exportRobotLogToUSBData = MutableLiveData<UploadResponseData>()

    var logExportProcessData = MutableLiveData<LogExportProcessData>()

    /**
     * Written before each request starts, so a retry reuses these values whether or not the
     * earlier request succeeded.
     */
    private var lastUploadFiles: List<File>? = null
    private var lastUploadPath: String? = null
    private var lastExportData: RobotLogExportData? = null

    var logExportType = "app"

    fun getUSBDiskList() {
        rxHttpRequest {
            loadingType = 1
            requestCode = "/api/log/disk-info"

            onRequest = {
                logExportListData.value = RobotConnectRepository.getUsbDriveList().await()
            }
        }
    }

    fun uploadAPPLog(files: List<File>, path: String) {
        // Stored first, so a retry resends exactly these files to this path.
        lastUploadFiles = files
        lastUploadPath = path

        rxHttpRequest {
            loadingType = 1
            requestCode = "/api/log/export-app-log"

            onRequest = {
                uploadLogToUSBData.value = RobotConnectRepository.uploadLogToUSB(files, path).await()
            }
        }
    }

    fun exportRobotPLog(robotLogExportData: RobotLogExportData) {
        // Kept so retryExportRobotLog can resend the same request object.
        lastExportData = robotLogExportData

        rxHttpRequest {
            loadingType = 0
            requestCode = "/api/log/export-robot-log"

            onRequest = {
                exportRobotLogToUSBData.value = RobotConnectRepository.exportRobotLogToUSB(robotLogExportData).await()
            }
        }
    }

    /**
     * Does nothing but log an error until uploadAPPLog has run once. Files and path are copied
     * into locals so the null checks hold for the call.
     */
    fun retryUploadAPPLog() {
        val files = lastUploadFiles
        val path = lastUploadPath
        if (files != null) {
            if (path != null) {
                uploadAPPLog(files, path)
            } else {
                Logger.e("Retry", "No path to retry upload")
            }
        } else {
            Logger.e("Retry", "No files to retry upload")
        }
    }

    /**
     * Logs instead of exporting if exportRobotPLog has never been called.
     */
    fun retryExportRobotLog() {
        val data = lastExportData
        if (data != null) {
            exportRobotPLog(data)
        } else {
            Logger.e("Retry", "No robot log data to retry export")
        }
    }

    /**
     * Copies the newest log and crash files into the cache dir and uploads the copies.
     */
    fun uploadLatestLogs(context: Context, path: String) {
        val downloads = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val logDir = File(downloads, "NativeAGV/log")
        val crashDir = File(downloads, "NativeAGV/Crash")

        // Keeps up to five readable regular files, newest modification time first. For example,
        // eight logs yield the five newest. A missing directory or a null listFiles result gives
        // an empty list.
        val logFiles = (if (logDir.exists() && logDir.isDirectory) {
            logDir.listFiles()
                ?.filter { it.isFile && it.canRead() }
                ?.sortedByDescending { it.lastModified() }
                ?.take(5)
        } else null) ?: emptyList()

        // Keeps up to two readable crash files, chosen the same way as the logs.
        val crashFiles = (if (crashDir.exists() && crashDir.isDirectory) {
            crashDir.listFiles()
                ?.filter { it.isFile && it.canRead() }
                ?.sortedByDescending { it.lastModified() }
                ?.take(2)
        } else null) ?: emptyList()

        // Holds up to seven files, logs before crash files. If both directories yield nothing, no
        // upload is sent.
        val allFiles = logFiles + crashFiles
        if (allFiles.isEmpty()) {
            Logger.e("Upload", "No log or crash files found")
            return
        }

        val uploadDir = File(context.cacheDir, "upload_logs")
        if (!uploadDir.exists()) {
            uploadDir.mkdirs()
        }

        val fileList = mutableListOf<File>()
        for (localFile in allFiles) {
            // Each copy keeps its source file's name, so it overwrites a same-named copy left in
            // the cache folder by an earlier call.
            val tempFile = File(uploadDir, localFile.name)
            try {
                localFile.inputStream().use { input ->
                    tempFile.outputStream().buffered().use { output ->
                        input.copyTo(output)
                    }
                }
                // A file is added only after its copy finishes. A copy that throws is logged and
                // skipped, and the remaining files are still uploaded.
                fileList.add(tempFile)
            } catch (e: Exception) {
                Logger.e("Upload", "Copy failed: ${localFile.name} → ${e.message}")
            }
        }

        if (fileList.isEmpty()) {
            Logger.e("Upload", "No temp log files to upload")
            return
        }

        // Sends the cached copies, not the originals, and stores them for retryUploadAPPLog.
        uploadAPPLog(fileList, path)
    }

    fun getLogExportProcess(type: String) {
        rxHttpRequest {
            loadingType = 0
            requestCode = "/api/log/export-process"

            // The type string goes to the repository unchanged, and each response replaces the
            // previous progress value.
            onRequest = {
                logExportProcessData.value = RobotConnectRepository.getLogExportProcess(type).await()
            }
        }
    }

}
