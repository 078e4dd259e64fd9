/*
 * Tests the robot view screen against a simulated robot started with name, battery and navSeconds
 * settings, with the WebSocket link opened so status reaches the screen. Setup waits for the first
 * status before each test, and closeLinkedScreen tears down the screen and robot afterwards.
 * Helpers read views by id, find the WebView by walking the view tree, and press the direction
 * keys with real touch events held for real time, so the robot moves a measurable amount. Tests
 * cover the status display, the tab panels, driving, global and point relocation, and line walking
 * between two stations.
 */
package cn.galritra.agv.robotview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import cn.galritra.agv.R
import cn.galritra.agv.assertMovesStopWhenTheModelIsCleared
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.pickRobot
import cn.galritra.agv.closeLinkedScreen
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.RobotViewActivity
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.agv.waitFor
import com.google.gson.JsonParser
import com.skydoves.powerspinner.PowerSpinnerView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class RobotViewTest {

    private lateinit var robot: Robot
    private lateinit var controller: ActivityController<RobotViewActivity>
    private lateinit var screen: RobotViewActivity

    @Before
    fun open() {
        robot = startRobot("127.0.0.2", "name=Alpha", "battery=80", "navSeconds=2")
        pickRobot("127.0.0.2", "Alpha")
        // startConnect runs before the screen is built, so the wait below can see the first status
        // arrive.
        DeviceConnectManager.startConnect()
        controller = Robolectric.buildActivity(RobotViewActivity::class.java).setup()
        screen = controller.get()
        // The location score ends in "%" once a status has been shown, so every test starts with
        // filled status text.
        waitFor(what = "first status") { text(R.id.tv_robot_view_locationScore).endsWith("%") }
    }

    @After
    fun close() = closeLinkedScreen(controller, robot)

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
    private fun click(id: Int) = screen.findViewById<View>(id).performClick()
    /**
     * orEmpty gives an empty string when the page has not loaded any URL yet.
     */
    private fun lastJs() = shadowOf(webView(screen.window.decorView)).lastLoadedUrl.orEmpty()
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * among its children in order, or null when there is none.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** Holds a key of the direction view for [ms] of real time, then lets go. */
    private fun hold(key: DirectionKeyView.Direction, ms: Long) {
        val keys = screen.findViewById<DirectionKeyView>(R.id.direction_key_robot_view)
        waitFor(what = "keys laid out") { keys.width > 0 }
        // Each key is pressed at the middle of its sixth of the view; for a 600 by 600 view, UP is
        // pressed at (300, 100) and RIGHT at (500, 300).
        val (x, y) = when (key) {
            DirectionKeyView.Direction.UP -> keys.width / 2f to keys.height / 6f
            DirectionKeyView.Direction.DOWN -> keys.width / 2f to keys.height * 5 / 6f
            DirectionKeyView.Direction.LEFT -> keys.width / 6f to keys.height / 2f
            DirectionKeyView.Direction.RIGHT -> keys.width * 5 / 6f to keys.height / 2f
        }
        val t = SystemClock.uptimeMillis()
        // Both events share the down time t; the up event is stamped t + ms.
        keys.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        val end = System.currentTimeMillis() + ms
        // Holds until ms of wall-clock time have passed.
        waitFor { System.currentTimeMillis() > end }
        keys.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x, y, 0))
        // The 200 ms after release give the stop time to reach the robot before the caller reads
        // its pose.
        Thread.sleep(200)
    }

    @Test
    fun showsNameAndStatusAndCentresOnTheRobot() {
        assertEquals("Alpha", text(R.id.tv_robot_view_name))
        assertEquals("Confidence: 95.0%", text(R.id.tv_robot_view_locationScore))
        assertEquals("Idle", text(R.id.tv_robot_view_navstatus))
        // battery=80 from setup shows as "Battery: 80.0%".
        assertEquals("Battery: 80.0%", text(R.id.tv_robot_home_battery))
        click(R.id.iv_robot_view_position)
        waitFor { lastJs() == "javascript:moveRobotCenterPosition('')" }
    }

    @Test
    fun tabsExcludeEachOtherAndBackCloses() {
        // Each tab click opens its own panel and hides the others; clicking the open line-walking
        // tab again closes it.
        click(R.id.lin_robot_view_driver)
        assertTrue(shown(R.id.lin_robot_view_driver_cotent))
        click(R.id.lin_robot_view_location)
        assertTrue(shown(R.id.lin_robot_view_location_cotent) && !shown(R.id.lin_robot_view_driver_cotent))
        click(R.id.lin_robot_view_line_walking)
        assertTrue(shown(R.id.lin_robot_view_line_content) && !shown(R.id.lin_robot_view_location_cotent))
        click(R.id.lin_robot_view_line_walking)
        assertTrue(!shown(R.id.lin_robot_view_line_content))
        click(R.id.iv_robotview_back)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun clearingTheModelWhileAKeyIsHeldStopsTheMoves() {
        click(R.id.lin_robot_view_driver)
        // The direction keys sit in the driver panel, so that panel is opened first.
        assertMovesStopWhenTheModelIsCleared(screen, screen.findViewById(R.id.direction_key_robot_view), robot)
    }

    @Test
    fun holdingAKeyDrivesTheRobotAndTheMapFollows() {
        click(R.id.lin_robot_view_driver)
        hold(DirectionKeyView.Direction.UP, 1000)
        val moved = robot.pose()
        // One second forward must move x past 0.3; the message prints the actual x if it does not.
        assertTrue("x ${moved.x}", moved.x > 0.3)
        // released: the robot stops and the next status carries the new pose to the page
        Thread.sleep(400)
        // 400 ms later x must be unchanged to within 1e-9, proving the release stopped the robot.
        assertEquals(moved.x, robot.pose().x, 1e-9)
        // The new pose reaches the page through getWSRobotPose with the next status.
        waitFor(what = "pose on the page") { lastJs().startsWith("javascript:getWSRobotPose") && "${moved.x}" in lastJs() }
    }

    @Test
    fun velocityPerDirection() {
        click(R.id.lin_robot_view_driver)
        // Each hold lasts 400 ms: DOWN backs up with yaw untouched, LEFT turns to a positive yaw,
        // RIGHT turns back without moving x, and UP moves forward past the x left after LEFT.
        hold(DirectionKeyView.Direction.DOWN, 400)
        assertTrue(robot.pose().x < 0 && robot.pose().yaw == 0.0)
        hold(DirectionKeyView.Direction.LEFT, 400)
        val left = robot.pose()
        assertTrue(left.yaw > 0)
        hold(DirectionKeyView.Direction.RIGHT, 400)
        assertTrue(robot.pose().yaw < left.yaw && robot.pose().x == left.x)
        hold(DirectionKeyView.Direction.UP, 400)
        assertTrue(robot.pose().x > left.x)
    }

    @Test
    fun globalRelocationSendsTheCurrentPose() {
        click(R.id.lin_robot_view_location)
        // A status without a pose keeps the last one for the relocation.
        EventBus.getDefault().post(WebSocketMessageDataEvent(JsonParser.parseString(
            """{"navInfo":{"status":"NONE"},"runningInfo":{"capacity":80,"locationScore":95.0}}""")))
        click(R.id.tv_global_reposition)
        waitFor(what = "toast") { toast() == "Relocated" }
    }

    @Test
    fun pointRelocationConfirmsThePagePose() {
        click(R.id.lin_robot_view_location)
        click(R.id.tv_point_reposition)
        waitFor { lastJs() == "javascript:startPointSelectionPosition('')" }
        // In point selection, back is replaced by check and close, and the bottom bar is hidden
        // until the point is confirmed.
        assertTrue(shown(R.id.iv_robot_view_check) && shown(R.id.iv_robot_view_close) && !shown(R.id.iv_robotview_back))
        assertTrue(!shown(R.id.lin_robot_view_bottom_view))
        click(R.id.iv_robot_view_check)
        waitFor { lastJs() == "javascript:confirmPointSelectionPosition('')" }
        assertTrue(shown(R.id.iv_robotview_back) && shown(R.id.lin_robot_view_bottom_view))
        // the page answers with the chosen pose
        screen.auboBridge!!.postMessage(
            """{"action":"confirmPointSelectionPosition","data":"{\"x\":1.5,\"y\":-0.5,\"yaw\":0.3}"}"""
        )
        waitFor(what = "relocation") { toast() == "Relocated" }
        assertEquals(1.5, robot.pose().x, 1e-9)
        assertEquals(-0.5, robot.pose().y, 1e-9)
    }

    @Test
    fun closingPointRelocationAsksFirst() {
        click(R.id.lin_robot_view_location)
        click(R.id.tv_point_reposition)
        // Closing asks first: the left button keeps the selection open, and the right button
        // leaves it and tells the page to cancel.
        click(R.id.iv_robot_view_close)
        assertEquals("Leave relocation", text(R.id.tv_center_popup_title))
        click(R.id.tv_popup_robotview_left)
        assertTrue(shown(R.id.iv_robot_view_close))
        click(R.id.iv_robot_view_close)
        click(R.id.tv_popup_robotview_right)
        waitFor { lastJs() == "javascript:cancelPointSelectionPosition('')" }
        assertTrue(shown(R.id.iv_robotview_back) && !shown(R.id.iv_robot_view_close))
    }

    @Test
    fun lineWalkingBetweenStations() {
        click(R.id.lin_robot_view_line_walking)
        val start = screen.findViewById<PowerSpinnerView>(R.id.spinner_line_walk_start)
        val end = screen.findViewById<PowerSpinnerView>(R.id.spinner_line_walk_end)
        // The wait covers the station list arriving; end shows Station 2 and start shows Station
        // 1.
        waitFor(what = "stations") { end.text.toString() == "Station 2" }
        assertEquals("Station 1", start.text.toString())
        click(R.id.tv_line_walking_start)
        waitFor(what = "start") { toast() == "Line walking started" }
        // By the time the start toast shows, the robot already reports RUNNING; the screen text
        // follows with the next status.
        assertEquals("RUNNING", robot.navStatus())
        waitFor(what = "running") { text(R.id.tv_robot_view_navstatus) == "Running" }
        click(R.id.tv_line_walking_stop)
        waitFor(what = "stop") { toast() == "Line walking ended" }
        assertEquals("CANCELED", robot.navStatus())
        waitFor(what = "canceled") { text(R.id.tv_robot_view_navstatus) == "Canceled" }
        click(R.id.tv_line_walking_start)
        // Started again and left alone, the run must finish within 8 s, ending at x 2.0.
        waitFor(8000, "finished") { text(R.id.tv_robot_view_navstatus) == "Finished" }
        assertEquals(2.0, robot.pose().x, 1e-9)
    }

    @Test
    fun sameStationIsRefused() {
        click(R.id.lin_robot_view_line_walking)
        val end = screen.findViewById<PowerSpinnerView>(R.id.spinner_line_walk_end)
        waitFor(what = "stations") { end.text.toString() == "Station 2" }
        // Index 0 makes end the same as start (Station 1), so the start is refused with a toast
        // and the robot is still NONE 300 ms later.
        end.selectItemByIndex(0)
        click(R.id.tv_line_walking_start)
        assertEquals("Pick two different sites to start navigating", toast())
        Thread.sleep(300)
        assertEquals("NONE", robot.navStatus())
    }
}
