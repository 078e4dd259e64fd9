/*
 * Tests the version screen and the USB upgrade screen against a local robot. Its settings are
 * changed partway through a test by restarting it with new ones. robot() stops any earlier robot
 * before starting the next, and the @After method stops the last one. shown() turns the USB screen
 * into a string: "not detected", "empty", or each row's name and size joined by ", ". install()
 * waits for the single package row and taps its install button.
 */
package cn.galritra.agv.upgrade

import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galritra.agv.R
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.UsbUpgradeActivity
import cn.galritra.agv.ui.activity.VersionUpgradeActivity
import cn.galritra.agv.waitFor
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class VersionUpgradeTest {

    /**
     * Holds the current robot, so a test can swap settings mid-test and stop() can reach whichever
     * one is last.
     */
    private var robot: Robot? = null

    private fun robot(vararg settings: String) {
        // The old robot is stopped first, so two robots never serve the same address at once.
        robot?.stop()
        robot = startRobot("127.0.0.2", *settings)
        pickRobot("127.0.0.2", "Alpha")
    }

    @After
    fun stop() {
        robot?.stop()
    }

    private fun usbScreen(): UsbUpgradeActivity = Robolectric.buildActivity(UsbUpgradeActivity::class.java).setup().get()

    /**
     * The two empty-state panels are checked before the list. Rows are read from the list's
     * laid-out children, and joinToString separates them with ", " by default.
     */
    private fun UsbUpgradeActivity.shown(): String = when {
        findViewById<View>(R.id.lin_usb_drive_not_detected).visibility == View.VISIBLE -> "not detected"
        findViewById<View>(R.id.lin_usb_drive_is_empty).visibility == View.VISIBLE -> "empty"
        else -> findViewById<RecyclerView>(R.id.recycler_view_usb_list).let { list ->
            (0 until list.childCount).joinToString { i ->
                val row = list.getChildAt(i)
                "${row.findViewById<TextView>(R.id.tv_usb_name).text} ${row.findViewById<TextView>(R.id.tv_usb_size).text}"
            }
        }
    }

    private fun UsbUpgradeActivity.install() {
        // The list must hold exactly the one package, "agv-2.0.bin 120MB", before its install
        // button is tapped.
        waitFor(what = "package list") { shown() == "agv-2.0.bin 120MB" }
        findViewById<RecyclerView>(R.id.recycler_view_usb_list).getChildAt(0)
            .findViewById<View>(R.id.tv_install_item_button).performClick()
    }

    @Test
    fun versionIsShownAndUsbUpgradeOpens() {
        robot("version=2.3.4")
        val screen = Robolectric.buildActivity(VersionUpgradeActivity::class.java).setup().get()
        // Version 2.3.4 is shown with a "v" prefix.
        waitFor(what = "version") { screen.findViewById<TextView>(R.id.tv_software_version).text == "v2.3.4" }
        screen.findViewById<View>(R.id.lin_version_upgrade).performClick()
        assertEquals(UsbUpgradeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.iv_version_upgrade_back).performClick()
        assertTrue(screen.isFinishing)

        // An empty version setting is shown as "v --".
        robot("version=")
        val noVersion = Robolectric.buildActivity(VersionUpgradeActivity::class.java).setup().get()
        waitFor(what = "no version") { noVersion.findViewById<TextView>(R.id.tv_software_version).text == "v --" }
    }

    @Test
    fun usbListShowsEachStateAndPullToRefreshReloads() {
        // No settings means no disk, so the screen shows "not detected".
        robot()
        val screen = usbScreen()
        waitFor(what = "no disk") { screen.shown() == "not detected" }
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.smart_refresh_usb_list)

        // The new robot has a disk but no files, and the screen shows it only after a
        // pull-to-refresh.
        robot("disks=KINGSTON")
        refresh.autoRefresh()
        waitFor(what = "empty disk") { screen.shown() == "empty" }

        // Two files appear as two rows in the robot's order.
        robot("disks=KINGSTON", "files=agv-2.0.bin:120MB,agv-2.1.bin:121MB")
        refresh.autoRefresh()
        waitFor(what = "files") { screen.shown() == "agv-2.0.bin 120MB, agv-2.1.bin 121MB" }

        screen.findViewById<View>(R.id.iv_usb_upgrade_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun installShowsProgressThenRestartReboots() {
        robot("disks=KINGSTON", "files=agv-2.0.bin:120MB")
        val screen = usbScreen()
        screen.install()
        val progress = { screen.findViewById<TextView>(R.id.tv_progress_text)?.text?.toString() }
        // The progress text is checked partway through, at 40%.
        waitFor(what = "40%") { progress() == "40%" }
        // The install can take longer, so the restart question gets 20 s. Once it shows, the
        // progress view is gone and reads null.
        waitFor(20_000, "restart question") { screen.findViewById<TextView>(R.id.tv_center_input_title)?.text == "Installed" }
        assertEquals(null, progress())

        // Confirming the restart kills the process, which ShadowProcess records, and finishes the
        // screen. The robot's log then holds "rebooted".
        screen.findViewById<View>(R.id.tv_center_input_confirm).performClick()
        waitFor(what = "exit") { ShadowProcess.wasKilled(Process.myPid()) }
        assertTrue(screen.isFinishing)
        assertTrue(recentLog().contains("rebooted"))
    }

    @Test
    fun failedInstallToasts() {
        // "installSteps=30,fail" makes the install report progress and then fail.
        robot("disks=KINGSTON", "files=agv-2.0.bin:120MB", "installSteps=30,fail")
        val screen = usbScreen()
        screen.install()
        waitFor(what = "failure toast") { ShadowToast.getTextOfLatestToast() == "Install failed" }
        // The progress view is removed after a failure as well as after success.
        assertEquals(null, screen.findViewById<View>(R.id.tv_progress_text))
    }

    /**
     * Asks the robot's log service on port 8180 for its latest entry and returns the response
     * text; use closes the response.
     */
    private fun recentLog(): String {
        val body = """{"limit":1}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url("http://127.0.0.2:8180/api/log/recent").post(body).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
