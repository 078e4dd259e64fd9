/*
 * Tests the advanced settings screen's entries against a local robot at 127.0.0.2. Each test
 * starts the robot with "key=value" settings and picks it as "Alpha". It then opens a screen
 * through its entry in the advanced settings and checks the figures shown. openFrom checks that an
 * entry starts the expected activity and that back finishes the settings screen. It then builds
 * the started screen from the captured intent. withRobot stops the robot even when a check fails,
 * and formatTimeHMS is checked on its own without a robot.
 */
package cn.galritra.agv.settings

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.galritra.agv.BuildConfig
import cn.galritra.agv.R
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.app.util.formatTimeHMS
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.AdvancedSetActivity
import cn.galritra.agv.ui.activity.RealtimeStatusActivity
import cn.galritra.agv.ui.activity.RobotInfoActivity
import cn.galritra.agv.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class AdvancedSetTest {

    /** Opens the advanced settings, taps [entry] and opens the screen it starts. */
    private fun <T : android.app.Activity> openFrom(entry: Int, screen: Class<T>): T {
        // setup() takes the settings screen through create, start and resume, so its views are
        // ready for clicks.
        val advanced = Robolectric.buildActivity(AdvancedSetActivity::class.java).setup().get()
        advanced.findViewById<View>(entry).performClick()
        // Robolectric records the started intent instead of launching it; comparing its component
        // class proves the entry targets screen.
        val next = shadowOf(advanced).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        advanced.findViewById<View>(R.id.iv_advanced_set_back).performClick()
        assertTrue(advanced.isFinishing)
        // Building from the captured intent gives the new screen whatever extras the entry put on
        // it.
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /**
     * The robot is stopped in finally, so a failed assertion in block does not leave it running
     * into the next test.
     */
    private fun <T> withRobot(vararg settings: String, block: (Robot) -> T): T {
        val robot = startRobot("127.0.0.2", *settings)
        pickRobot("127.0.0.2", "Alpha")
        try {
            return block(robot)
        } finally {
            robot.stop()
        }
    }

    @Test
    fun robotInfoShowsTheRobotsFigures() = withRobot("name=Alpha", "version=2.3.4", "serial=SN42") {
        val info = openFrom(R.id.lin_robot_info, RobotInfoActivity::class.java)
        val text = { id: Int -> info.findViewById<TextView>(id).text.toString() }
        // The name is the one figure awaited; once it matches, the other fields are read at once,
        // on the assumption that they were filled in together.
        waitFor(what = "robot info") { text(R.id.tv_robotinfo_robotname) == "Alpha" }
        assertEquals("2.3.4", text(R.id.tv_robotinfo_plugin_version))
        assertEquals("SN42", text(R.id.tv_robotinfo_serial_number))
        assertEquals("2024-01-01", text(R.id.tv_robotinfo_production_date))
        // The app version comes from the build, not from the robot.
        assertEquals(BuildConfig.VERSION_NAME, text(R.id.tv_robotinfo_app_version))
        assertEquals("0 m", text(R.id.tv_robotinfo_current_mileage))
        assertEquals("1200 m", text(R.id.tv_robotinfo_cumulative_mileage))
        // Minutes and seconds depend on the clock, so only the hours are fixed: 0h for the current
        // run and 100h in total.
        assertTrue(text(R.id.tv_robotinfo_current_runtime).matches(Regex("0h \\d+min \\d+s")))
        assertTrue(text(R.id.tv_robotinfo_cumulative_runtime).matches(Regex("100h \\d+min \\d+s")))
        info.findViewById<View>(R.id.iv_robot_info_back).performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun realtimeStatusFollowsTheStatusMessages() = withRobot("battery=80") {
        // Posting a relocation to the robot's port 8185 before the screen opens makes its status
        // carry x 1.5, y -2 and yaw 0.5; close() releases the response.
        val body = """{"x":1.5,"y":-2,"yaw":0.5}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.2:8185/api/agv/relocation").post(body).build())
            .execute().close()
        val status = openFrom(R.id.lin_realtime_status, RealtimeStatusActivity::class.java)
        val text = { id: Int -> status.findViewById<TextView>(id).text.toString() }
        // stopPingPang runs in finally, so the connection is ended even when the status never
        // arrives.
        DeviceConnectManager.startConnect()
        try {
            // x is shown with three decimals and " m", so 1.5 becomes "1.500 m".
            waitFor(what = "status message") { text(R.id.tv_robot_realtime_x) == "1.500 m" }
        } finally {
            DeviceConnectManager.stopPingPang()
        }
        // The same format gives y -2 as "-2.000 m" and yaw 0.5 as "0.500 rad".
        assertEquals("-2.000 m", text(R.id.tv_robot_realtime_y))
        assertEquals("0.500 rad", text(R.id.tv_robot_realtime_yaw))
        // The map id, speeds, current, voltage and confidence are not set by this test, so these
        // values come from the robot itself.
        assertEquals("map-1", text(R.id.tv_robot_realtime_map_id))
        assertEquals("0.00 m/s", text(R.id.tv_robot_realtime_speed))
        assertEquals("0.00 °/s", text(R.id.tv_robot_realtime_angular_velocity))
        assertEquals("1.50 A", text(R.id.tv_robot_realtime_map_current))
        assertEquals("52.00 V", text(R.id.tv_robot_realtime_map_voltage))
        assertEquals("95.0%", text(R.id.tv_robot_realtime_positioning_confidence))
        status.findViewById<View>(R.id.iv_realtime_status_back).performClick()
        assertTrue(status.isFinishing)
    }

    @Test
    fun formatTimeHMSWrapsMinutesAndSecondsButNotHours() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // 3725 s is 3600 + 120 + 5, giving 1h 2min 5s. 90000 s is 25h, so hours do not wrap at 24.
        assertEquals("0h 0min 0s", formatTimeHMS(context, 0))
        assertEquals("1h 2min 5s", formatTimeHMS(context, 3725))
        assertEquals("25h 0min 0s", formatTimeHMS(context, 90000))
    }
}
