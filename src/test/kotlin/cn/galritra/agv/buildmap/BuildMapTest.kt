package cn.galritra.agv.buildmap

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galritra.agv.R
import cn.galritra.agv.assertMovesStopWhenTheModelIsCleared
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.pickRobot
import cn.galritra.agv.closeLinkedScreen
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.BuildMapActivity
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.agv.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class BuildMapTest {

    private lateinit var robot: Robot
    private lateinit var controller: ActivityController<BuildMapActivity>
    private lateinit var screen: BuildMapActivity

    @Before
    fun open() {
        robot = startRobot("127.0.0.2", "name=Alpha", "battery=15")
        pickRobot("127.0.0.2", "Alpha")
        DeviceConnectManager.startConnect()
        controller = Robolectric.buildActivity(BuildMapActivity::class.java).setup()
        screen = controller.get()
        // A battery text ending in % marks the first status message, so each test starts with the
        // screen already fed by the robot.
        waitFor(what = "first status") { text(R.id.tv_build_map_battery_level).endsWith("%") }
    }

    @After
    fun close() = closeLinkedScreen(controller, robot)

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
    private fun click(id: Int) = screen.findViewById<View>(id).performClick()
    private fun lastJs() = shadowOf(screen.mWebView).lastLoadedUrl.orEmpty()
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun fillColour(): PorterDuffColorFilter? {
        val gauge = screen.findViewById<ImageView>(R.id.iv_build_map_battery_level).drawable as LayerDrawable
        return gauge.findDrawableByLayerId(R.id.battery_fill).colorFilter as PorterDuffColorFilter?
    }

    /**
     * PorterDuffColorFilter compares by colour and mode, so this expected filter equals the
     * gauge's fill filter when the tint matches.
     */
    private fun colour(id: Int) = PorterDuffColorFilter(screen.getColor(id), PorterDuff.Mode.SRC_IN)

    private fun startMapping() {
        click(R.id.tv_start_build_map)
        // The click's effect arrives asynchronously, so start counts as done only once the page
        // has been called with startBuildMap.
        waitFor(what = "build data on the page") { lastJs().startsWith("javascript:startBuildMap") }
    }

    @Test
    fun startHandsTheBuildToThePageAndBlocksBack() {
        startMapping()
        // The build record handed to the page has generated id, map id, name and stamp, so it is
        // matched by pattern; on failure the message shows the actual URL.
        assertTrue(lastJs(), Regex("""\{"id":"build-\d+","mapId":"map-\d+","name":"Map \d+","stamp":\d+}""") in lastJs())
        assertTrue(robot.building())
        assertTrue(shown(R.id.iv_build_map_close) && shown(R.id.iv_build_map_check))
        assertFalse(shown(R.id.iv_build_map_back) || shown(R.id.tv_start_build_map))
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun directionKeysDriveTheRobotAndThePoseGoesToThePage() {
        val keys = screen.findViewById<DirectionKeyView>(R.id.direction_key_build_map_view)
        waitFor(what = "keys laid out") { keys.width > 0 }
        val t = SystemClock.uptimeMillis()
        // A touch at half the width and one sixth of the height falls on the up key, which is then
        // held for 1 s of both looper and real time.
        keys.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, keys.width / 2f, keys.height / 6f, 0))
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }
        keys.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, keys.width / 2f, keys.height / 6f, 0))
        // After release, 300 ms lets the last command land; the pose must then stay put for 400 ms
        // more, which shows that moves stop on release.
        Thread.sleep(300)
        val moved = robot.pose()
        assertTrue("x ${moved.x}", moved.x > 0.3)
        Thread.sleep(400)
        assertEquals(moved.x, robot.pose().x, 1e-9)
        waitFor(what = "pose on the page") { lastJs().startsWith("javascript:getWSRobotPose") && "${moved.x}" in lastJs() }
    }

    @Test
    fun clearingTheModelWhileAKeyIsHeldStopsTheMoves() =
        assertMovesStopWhenTheModelIsCleared(screen, screen.findViewById(R.id.direction_key_build_map_view), robot)

    @Test
    fun quickSaveToastsTheResult() {
        click(R.id.lin_build_map_quick_save)
        waitFor(what = "refused save") { toast() == "Save failed" }
        startMapping()
        click(R.id.lin_build_map_quick_save)
        waitFor(what = "save") { toast() == "Saved" }
    }

    @Test
    fun checkCompletesTheMapWithCode1() {
        startMapping()
        click(R.id.iv_build_map_check)
        waitFor(what = "completed") { toast() == "Mapping completed" }
        assertEquals(3, robot.mapNames().size)
        assertFalse(robot.building())
        assertTrue(shown(R.id.tv_start_build_map) && shown(R.id.iv_build_map_back))
    }

    @Test
    fun closeAsksAndConfirmCancelsWithCode2() {
        startMapping()
        click(R.id.iv_build_map_close)
        click(R.id.tv_popup_buildmap_cancel)
        // Cancelling the popup removes it, so its button is gone from the screen, and building
        // goes on.
        assertTrue(screen.findViewById<View>(R.id.tv_popup_buildmap_cancel) == null)
        assertTrue(shown(R.id.iv_build_map_close) && robot.building())
        click(R.id.iv_build_map_close)
        click(R.id.tv_popup_buildmap_confirm)
        // The screen returns to its start state at once; the robot stops building only after its
        // own answer, hence the wait.
        assertTrue(shown(R.id.tv_start_build_map) && !shown(R.id.iv_build_map_close))
        waitFor(what = "canceled") { !robot.building() }
        assertEquals(2, robot.mapNames().size)
    }

    @Test
    fun batteryFollowsTheStatusRedAt20AndBelow() {
        assertEquals("15.0%", text(R.id.tv_build_map_battery_level))
        assertEquals(colour(R.color.colorFFF53F3F), fillColour())
        screen.updateBattery(20.0)
        assertEquals(colour(R.color.colorFFF53F3F), fillColour())
        screen.updateBattery(21.0)
        assertEquals(colour(R.color.colorFF00B42A), fillColour())
    }

    @Test
    fun bridgeAnswersDeviceIpAndMapSource() {
        // A message the page would send through the bridge is answered with a javascript: call
        // that carries a JSON argument.
        screen.postMessage("""{"action":"getDeviceIP"}""")
        waitFor { lastJs() == """javascript:getDeviceIP('{"deviceIP":"127.0.0.2"}')""" }
        screen.postMessage("""{"action":"getMapSource"}""")
        waitFor { lastJs() == """javascript:getMapSource('{"source":1}')""" }
    }
}
