/*
 * Robolectric tests for exporting app logs and robot logs to USB disks that a simulated robot
 * reports. withRobot starts the robot at a fixed loopback address, picks it as the current robot,
 * and stops it in a finally block. The disk list activity is opened with an "extra_source" of
 * "app" or "robot". Exports go through exportTo, which taps a disk row and then confirms the
 * popup. Results are checked on screen and in the files that reach the robot's uploads folder for
 * that disk. The logger test reads real files under the Downloads directory that Robolectric
 * provides.
 */
package cn.galritra.agv.logexport

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.galritra.agv.R
import cn.galritra.agv.app.App
import cn.galritra.agv.data.response.USBDisk
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.LogExportActivity
import cn.galritra.agv.ui.activity.LogExportUSBListActivity
import cn.galritra.agv.ui.adapter.formatSizeText
import cn.galritra.agv.waitFor
import cn.galritra.baseframe.util.LogFileHelper
import cn.galritra.baseframe.util.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class LogExportTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Log and crash files live under NativeAGV subfolders of this directory.
     */
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    private fun openList(source: String) = Robolectric.buildActivity(
        LogExportUSBListActivity::class.java,
        Intent(app, LogExportUSBListActivity::class.java).putExtra("extra_source", source)
    ).setup().get()

    /**
     * The list fills asynchronously, so this waits until the adapter position has a bound holder
     * before returning its item view.
     */
    private fun LogExportUSBListActivity.disk(at: Int): View {
        val list = findViewById<RecyclerView>(R.id.recycler_view_log_export_usb_list)
        waitFor(what = "disk $at shown") { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** Taps the disk and confirms in the common popup. */
    private fun LogExportUSBListActivity.exportTo(at: Int) {
        disk(at).findViewById<View>(R.id.cl_log_export_usb_drive).performClick()
        // Runs the main looper's pending work so the popup opened by the tap exists before its
        // confirm button is looked up.
        shadowOf(mainLooper).idle()
        findViewById<View>(R.id.tv_center_input_confirm).performClick()
    }

    /**
     * False both when no view with that id exists and when the view is hidden.
     */
    private fun LogExportUSBListActivity.shows(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE

    private fun withRobot(vararg settings: String, test: (Robot) -> Unit) {
        // Extra settings are passed to the robot after its name.
        val robot = startRobot("127.0.0.2", "name=Alpha", *settings)
        try {
            pickRobot("127.0.0.2", "Alpha")
            test(robot)
        } finally {
            robot.stop()
        }
    }

    @Test
    fun appWritesItsLogAndCrashLogFiles() {
        // The helper keeps the folder it found for the whole JVM; this test's app has a new one.
        LogFileHelper.clearCache()
        Logger.init(app)
        Logger.i("Export", "log line of the test")
        // The thread dies from an uncaught exception. The uncaught-exception handler runs on that
        // thread before it ends, so join returns only after the handler has run.
        Thread { throw IllegalStateException("crash of the test") }.apply { start(); join() }

        // The log file name carries today's date as eight digits.
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val log = File(downloads, "NativeAGV/log/native_$day.log")
        // Waits for the line that reports the crash file's final name; that path is parsed from
        // the log just below.
        waitFor(what = "log lines") { log.exists() && log.readText().contains("Renamed log file") }
        assertTrue(log.readText().contains("|I|Export|log line of the test"))
        // The crash handler is set up once per process (here: by the first test's app).
        val crash = File(Regex("Renamed log file: (.*)").find(log.readText())!!.groupValues[1])
        // The crash file name must hold an eight-digit date and a six-digit time.
        assertTrue(crash.path, crash.path.matches(Regex(".*/Download/NativeAGV/Crash/java_crash_\\d{8}_\\d{6}\\.log")))
        assertTrue(crash.readText().contains("crash of the test"))
    }

    @Test
    fun exportScreenOpensTheDiskListForAppOrRobotLogs() {
        val activity = Robolectric.buildActivity(LogExportActivity::class.java).setup().get()
        for ((button, source) in listOf(R.id.cl_log_export_app to "app", R.id.cl_log_export_backend to "robot")) {
            activity.findViewById<View>(button).performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(LogExportUSBListActivity::class.java.name, next.component!!.className)
            assertEquals(source, next.getStringExtra("extra_source"))
        }
    }

    @Test
    fun diskListShowsNoneThenTheDisksAfterPullToRefresh() = withRobot { robot ->
        val activity = openList("app")
        waitFor(what = "not detected") { activity.shows(R.id.lin_usb_drive_log_not_detected) }

        robot.setDisks("KINGSTON", "SANDISK")
        activity.findViewById<SmartRefreshLayout>(R.id.smart_refresh_log_usb_list).autoRefresh()
        waitFor(what = "disks") { activity.shows(R.id.recycler_view_log_export_usb_list) }
        for ((at, name) in listOf("KINGSTON", "SANDISK").withIndex()) {
            val item = activity.disk(at)
            assertEquals(name, item.findViewById<TextView>(R.id.tv_usb_drive_name).text)
            assertEquals("16.0 GB 可用，共 16 GB", item.findViewById<TextView>(R.id.tv_usb_drive_size).text)
        }
        assertTrue(!activity.shows(R.id.lin_usb_drive_log_not_detected))
    }

    @Test
    fun appLogsExportTheNewestFiveLogsAndTwoCrashFiles() = withRobot("disks=KINGSTON") { robot ->
        // Times ahead of now, so files the running app writes meanwhile are older.
        val soon = System.currentTimeMillis() + 3_600_000
        // Each file has 1000 + age bytes, with content that depends on age so every file differs,
        // and a modification time of soon minus age minutes, so age 0 is the newest.
        fun write(dir: String, name: String, age: Int) = File(downloads, "NativeAGV/$dir/$name").apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(1000 + age) { (it * 7 + age).toByte() })
            setLastModified(soon - age * 60_000L)
        }
        // Seven logs with ages 0 to 6 and three crash files with ages 0 to 2. take(5) and take(2)
        // therefore pick the newest five logs and the newest two crash files.
        val logs = (0 until 7).map { write("log", "native_2030010$it.log", it) }
        val crashes = (0 until 3).map { write("Crash", "java_crash_$it.log", it) }

        val activity = openList("app")
        activity.exportTo(0)
        waitFor(what = "export done") { activity.shows(R.id.lin_export_success) }
        assertEquals("100%", activity.findViewById<TextView>(R.id.tv_progress_text).text)

        val sent = logs.take(5) + crashes.take(2)
        val disk = robot.uploadsFolder("/media/usb/KINGSTON").toFile()
        // The disk must hold exactly those seven names and nothing else, each with identical
        // bytes.
        assertEquals(sent.map { it.name }.sorted(), disk.list()!!.sorted())
        for (f in sent) assertArrayEquals(f.readBytes(), File(disk, f.name).readBytes())
    }

    @Test
    fun robotLogExportFailsRetriesAndAPulledDiskToastsExportFailed() =
        withRobot("disks=KINGSTON", "exportSteps=50,fail") { robot ->
            val activity = openList("robot")
            activity.exportTo(0)
            waitFor(what = "failure view") { activity.shows(R.id.lin_export_fail) }
            assertEquals("50%", activity.findViewById<TextView>(R.id.tv_progress_text).text)

            val disk = robot.uploadsFolder("/media/usb/KINGSTON").toFile()
            assertEquals(1, disk.list()!!.size)
            activity.findViewById<View>(R.id.tv_export_fail_confirm).performClick()
            // Confirming on the failure view must run the export again: a second file appears and
            // the failure view shows once more.
            waitFor(what = "second export") { disk.list()!!.size == 2 && activity.shows(R.id.lin_export_fail) }
            activity.findViewById<View>(R.id.tv_export_fail_cancel).performClick()

            // With no disks left on the robot, exporting to the row that is still shown must end
            // in the export_failed toast.
            robot.setDisks()
            activity.exportTo(0)
            waitFor(what = "toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.export_failed) }
        }

    @Test
    fun sizeTextGivesFreeWithOneDecimalAndTotalInWholeGigabytes() {
        // One GB here is 2^30 bytes.
        val gb = 1L shl 30
        assertEquals("8.0 GB 可用，共 32 GB", USBDisk(8 * gb, "A", "/a", 32 * gb).formatSizeText())
        // Free space is 1.25 GB plus one byte, shown as 1.3; the extra byte keeps the value above
        // the exact half. Total space is 14.75 GB, shown as 15, so the whole-number total is
        // rounded rather than cut off.
        assertEquals("1.3 GB 可用，共 15 GB", USBDisk(gb + gb / 4 + 1, "A", "/a", 15 * gb - gb / 4).formatSizeText())
    }
}
