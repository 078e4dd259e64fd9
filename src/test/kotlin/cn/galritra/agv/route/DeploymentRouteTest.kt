/*
 * Tests the deployment-route screen, where stations and routes on the robot's map are added,
 * edited and deleted through the map page. Each test starts a simulated robot that holds two
 * stations and one route, picks it and builds the screen. Taps make JavaScript calls that MapPage
 * records, page replies are posted through MapPage, values are typed into the shared input popup
 * with input, and results are read back from robot.stations() and Maps.currentRoutes(). input is
 * also imported by other tests in this package. The direction-key tests open the WebSocket and
 * stop it in finally.
 */
package cn.galritra.agv.route

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.galritra.agv.R
import cn.galritra.agv.assertMovesStopWhenTheModelIsCleared
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.data.response.ControlPoint
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.DeploymentRouteActivity
import cn.galritra.agv.ui.activity.EditRouteActivity
import cn.galritra.agv.waitFor
import com.skydoves.powerspinner.PowerSpinnerView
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
import org.robolectric.util.ReflectionHelpers
import robot.Maps
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class DeploymentRouteTest {
    private lateinit var robot: Robot
    private lateinit var maps: Maps
    private lateinit var controller: ActivityController<DeploymentRouteActivity>
    private lateinit var screen: DeploymentRouteActivity
    private lateinit var page: MapPage
    /**
     * A getter rather than a stored value, so it always reads mBind of the screen the current test
     * built.
     */
    private val bind get() = screen.mBind

    @Before
    fun open() {
        robot = startRobot("127.0.0.2", "name=Alpha")
        pickRobot("127.0.0.2", "Alpha")
        maps = Maps.of(robot)
        controller = Robolectric.buildActivity(DeploymentRouteActivity::class.java).setup()
        screen = controller.get()
        page = MapPage(screen.mWebView)
    }

    @After
    fun close() {
        robot.stop()
    }

    @Test
    fun addStation() {
        val add = bind.includeBottomAddstation
        bind.linDeploymentAddStation.performClick()
        // The next name is generated when the panel opens: with two stations present the label
        // reads Station 3, and the page's editMap call carries ST3.
        waitFor(what = "generated name") { add.tvAddStationName.text.toString() == "Station 3" }
        assertTrue(page.last("editMap")!!.run { contains(""""editType":1,"editStatus":0""") && contains("ST3") })
        add.linAddStationName.performClick()
        input(screen, "Dock")
        // Index 1 of the spinner is chosen, and the station is later expected to have type CP.
        add.myPowerSpinner.selectItemByIndex(1)
        add.linBottomAddstationYaw.performClick()
        // Typed degrees reach the page in radians: 90 becomes π/2, 1.5707963267948966.
        input(screen, "90")
        waitFor { page.last("moveRobotCenterPosition") == """moveRobotCenterPosition('{"yaw":1.5707963267948966}')""" }
        add.tvUseRobotPosition.performClick()
        waitFor { page.last("useRobotPosition") == "useRobotPosition('')" }
        add.linAddStationMoveRobot.performClick()
        assertEquals(View.VISIBLE, bind.layoutBottomMoveRobot.visibility)
        // The page answers its position polls with the framed point.
        page.post("getSelectionPointPosition", Pose(2.0, 1.0, 1.5708))
        assertEquals("2.000", add.tvBottomAddstationX.text.toString())
        assertEquals("90.00", add.tvBottomAddstationYaw.text.toString())

        bind.rlDeploymentAddStationCheck.performClick()
        waitFor(what = "station added") { robot.stations().any { it.name == "ST3" } }
        val station = robot.stations().single { it.name == "ST3" }
        // The stored yaw is rounded to two decimals, so 1.5708 becomes 1.57.
        assertEquals(listOf("Dock", "CP", 2.0, 1.0, 1.57),
            listOf(station.nickname, station.type, station.pose.x, station.pose.y, station.pose.yaw))
        waitFor { page.last("refreshMap") == """refreshMap('{"refreshType":1}')""" }
        assertEquals(View.GONE, bind.layoutBottomAddStation.visibility)
        assertEquals(screen.getString(R.string.add_site_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmBeforeTheNameArrivesAddsNothingAndLeavingStopsThePolls() {
        bind.linDeploymentAddStation.performClick()
        // Check is tapped before the generated name arrives and must add nothing, so the station
        // count stays at 2.
        bind.rlDeploymentAddStationCheck.performClick()
        waitFor(what = "generated name") { bind.includeBottomAddstation.tvAddStationName.text.toString() == "Station 3" }
        assertEquals(2, robot.stations().size)
        // Counts the position polls the page recorded plus any calls still queued on the WebView;
        // equal counts after 300 and 600 more ms mean the polls stopped with the screen.
        fun pollsAfter(ms: Long): Int {
            val end = System.currentTimeMillis() + ms
            waitFor { System.currentTimeMillis() > end }
            // Once the screen is gone its WebView is off the window: calls sent to it wait in its run queue.
            val queued = ReflectionHelpers.getField<Any?>(screen.mWebView, "mRunQueue")
                ?.let { ReflectionHelpers.callInstanceMethod<Int>(it, "size") } ?: 0
            return page.calls.count { it.startsWith("getSelectionPointPosition(") } + queued
        }
        assertTrue(pollsAfter(300) > 0)
        controller.pause().stop().destroy()
        assertEquals(pollsAfter(300), pollsAfter(600))
    }

    @Test
    fun selectedStationIsEditedAndDeleted() {
        val id = robot.stations().single { it.name == "ST2" }.id
        // Each pair is the field to tap and the text to type; the station is selected again before
        // each edit, since every edit must hide the panel.
        for ((view, text) in listOf(bind.linSelectPointName to "Gate", bind.tvDeploymentSelectPointX to "3.5",
            bind.tvDeploymentSelectPointY to "-1.25", bind.linDeploymentSelectPointYaw to "30")) {
            page.post("selectionStation", robot.stations().single { it.id == id })
            assertEquals(View.VISIBLE, bind.layoutBottomSelectPoint.visibility)
            view.performClick()
            input(screen, text)
            waitFor(what = "edit of $text") { bind.layoutBottomSelectPoint.visibility == View.GONE }
        }
        val station = robot.stations().single { it.id == id }
        // 30 degrees is stored as 0.52 rad (0.5236 rounded to two decimals).
        assertEquals(listOf("Gate", 3.5, -1.25, 0.52),
            listOf(station.nickname, station.pose.x, station.pose.y, station.pose.yaw))
        // Compared as exact text, so the last editStationInfo call carries just the yaw and the
        // nickname.
        assertEquals("""editStationInfo('{"yaw":0.52,"nickname":"Gate"}')""", page.last("editStationInfo"))

        page.post("selectionStation", station)
        bind.linSelectPointConnectRoute.performClick()
        // Connect route on a selected station opens the route popup; it is cancelled before the
        // delete.
        assertTrue(screen.findViewById<View>(R.id.spinner_connect_route_start).isAttachedToWindow)
        screen.findViewById<View>(R.id.tv_popup_route_cancel).performClick()
        bind.linSelectPointDelete.performClick()
        waitFor(what = "station deleted") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.delete_success) }
        assertTrue(robot.stations().none { it.id == id })
    }

    @Test
    fun emptyOrNonNumericAngleIsRefusedThenANumberEditsTheStation() {
        val station = robot.stations().single { it.name == "ST2" }
        val yaw = station.pose.yaw
        page.post("selectionStation", station)
        bind.linDeploymentSelectPointYaw.performClick()
        // Both an empty text and a lone minus sign are refused with the please-enter toast while
        // the popup stays open; reset clears the earlier toast, so each case is checked on its
        // own.
        for (text in listOf("", "-")) {
            ShadowToast.reset()
            input(screen, text)
            assertEquals(screen.getString(R.string.please_enter_content), ShadowToast.getTextOfLatestToast())
            assertTrue(screen.findViewById<View>(R.id.edit_center_input).isAttachedToWindow)
        }
        // Tolerance 0: refused input must leave the robot's yaw exactly as it was.
        assertEquals(yaw, robot.stations().single { it.id == station.id }.pose.yaw, 0.0)
        input(screen, "45")
        // 45 shows as 45.00 at once and is stored as 0.79 rad (0.785 rounded).
        assertEquals("45.00", bind.tvDeploymentSelectPointYaw.text.toString())
        waitFor(what = "angle edited") { robot.stations().single { it.id == station.id }.pose.yaw == 0.79 }
    }

    @Test
    fun connectRoute() {
        bind.linDeploymentConnectRoute.performClick()
        val (start, end) = connectPopup()
        // start takes the second station and end the first, so the new route must run from ids[1]
        // to ids[0].
        start.selectItemByIndex(1)
        end.selectItemByIndex(0)
        screen.findViewById<View>(R.id.rb_connect_route_2).performClick()
        screen.findViewById<View>(R.id.tv_popup_route_confirm).performClick()
        waitFor(what = "route added") { maps.currentRoutes().size == 2 }
        val route = maps.currentRoutes().last()
        val ids = robot.stations().map { it.id }
        // The new route is the last of two; its shape and maxSpeed are checked too, though this
        // test does not set them.
        assertEquals(listOf(ids[1], ids[0], 1, "LINE", 1.5),
            listOf(route.startStationId, route.endStationId, route.direction, route.shape, route.maxSpeed))
        waitFor { page.last("refreshMap") == """refreshMap('{"refreshType":2}')""" }
        // A successful connect closes the popup, so the spinner is off the window.
        assertFalse(start.isAttachedToWindow)
    }

    @Test
    fun selectedRouteIsRenamedTurnedEditedAndDeleted() {
        val route = maps.currentRoutes().single()
        // The page reports the selected route wrapped under "origin".
        page.post("selectionRoute", mapOf("origin" to route))
        assertEquals(View.VISIBLE, bind.layoutBottomSelectRoute.visibility)
        assertEquals(route.nickname, bind.tvSelectRouteName.text.toString())
        assertTrue(bind.rbSelectRoute0.isChecked)
        bind.linSelectRouteName.performClick()
        input(screen, "Aisle")
        // The wait reads the route object taken before the rename, so the rename must show up on
        // that same object.
        waitFor(what = "rename") { route.nickname == "Aisle" }
        // The button is marked pressed before the click, and the wait then expects direction 2.
        bind.rbSelectRoute2.isPressed = true
        bind.rbSelectRoute2.performClick()
        waitFor(what = "direction") { route.direction == 2 }

        bind.tvSelectRouteEditRoute.performClick()
        // The edit screen is built from the intent the deployment screen started.
        val intent = shadowOf(screen).nextStartedActivity
        val edit = Robolectric.buildActivity(EditRouteActivity::class.java, intent).setup().get()
        val editPage = MapPage(edit.mWebView)
        // The edit page reports it is ready first; only then must the screen send the route type,
        // LINE with no control points.
        editPage.post("mapInitialized", mapOf("isInitCompleted" to true))
        waitFor { editPage.last("selectRouteType")?.contains(""""type":"LINE","origin":{"controlPoints":[]""") == true }
        edit.mBind.tvEditBazel.performClick()
        edit.mBind.ivEditRouteConfirm.performClick()
        waitFor { editPage.last("saveEditRoute") == "saveEditRoute('')" }
        // The page answers the save with two control points; the route must become BEZIER with
        // them and keep the new name.
        editPage.post("saveEditRoute", mapOf("controlPoints" to listOf(ControlPoint(0.5, 0.2), ControlPoint(1.5, 0.8))))
        waitFor(what = "route edited") { edit.isFinishing }
        assertEquals("BEZIER", route.shape)
        assertEquals("""[{"x":0.5,"y":0.2},{"x":1.5,"y":0.8}]""", route.controlPoints.toString())
        assertEquals("Aisle", route.nickname)

        bind.linSelectRouteDelete.performClick()
        waitFor(what = "route deleted") { bind.layoutBottomSelectRoute.visibility == View.GONE }
        assertTrue(maps.currentRoutes().isEmpty())
    }

    @Test
    fun directionKeysMoveTheRobot() {
        DeviceConnectManager.startConnect()
        try {
            bind.linDeploymentMoveRobot.performClick()
            assertEquals(View.VISIBLE, bind.layoutBottomMoveRobot.visibility)
            waitFor { page.last("moveRobotCenterPosition") == "moveRobotCenterPosition('')" }
            val keys = bind.directionKeyMoveRobot
            // Pressed at the horizontal centre of the keys and held until x passes 0.2, then
            // released.
            keys.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, keys.width / 2f))
            waitFor(what = "robot moving forward") { robot.pose().x > 0.2 }
            keys.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, keys.width / 2f))
            // The status the robot pushes reaches the panel and the page.
            waitFor(what = "pose shown") { bind.tvDeploymentMoveX.text.toString() == "%.3f".format(robot.pose().x) }
            assertTrue(page.last("getWSRobotPose")!!.contains(""""x":${robot.pose().x}"""))
            bind.ivDeploymentRouteBack.performClick()
            assertTrue(screen.isFinishing)
        } finally {
            DeviceConnectManager.stopPingPang()
        }
    }

    @Test
    fun clearingTheModelWhileAKeyIsHeldStopsTheMoves() {
        DeviceConnectManager.startConnect()
        try {
            bind.linDeploymentMoveRobot.performClick()
            assertMovesStopWhenTheModelIsCleared(screen, bind.directionKeyMoveRobot, robot)
        } finally {
            DeviceConnectManager.stopPingPang()
        }
    }

    /** Rules: the same station at both ends is refused; the page's JSON for stations and points. */
    @Test
    fun sameStationIsRefusedAndPageJsonIsRead() {
        val station = robot.stations().first()
        page.post("selectionStation", station)
        // The first station shows x and y with three decimals, yaw with two, and type ST.
        assertEquals(listOf("Station 1", "0.000", "0.000", "0.00", "ST"),
            listOf(bind.tvSelectPointName, bind.tvDeploymentSelectPointX, bind.tvDeploymentSelectPointY,
                bind.tvDeploymentSelectPointYaw, bind.tvSelectPointType).map { it.text.toString() })
        bind.linSelectPointConnectRoute.performClick()
        val (start, end) = connectPopup()
        start.selectItemByIndex(0)
        // Index 0 in both spinners picks the same station; it is refused with a toast, the popup
        // stays open and the route count stays at 1.
        end.selectItemByIndex(0)
        screen.findViewById<View>(R.id.tv_popup_route_confirm).performClick()
        assertEquals(screen.getString(R.string.please_select_different_site), ShadowToast.getTextOfLatestToast())
        assertTrue(start.isAttachedToWindow)
        assertEquals(1, maps.currentRoutes().size)
    }

    /**
     * Waits until the end spinner holds both stations, so selections by index land on loaded
     * items.
     */
    private fun connectPopup(): Pair<PowerSpinnerView, PowerSpinnerView> {
        val start = screen.findViewById<PowerSpinnerView>(R.id.spinner_connect_route_start)
        val end = screen.findViewById<PowerSpinnerView>(R.id.spinner_connect_route_end)
        waitFor(what = "stations in the spinners") {
            (end.getSpinnerAdapter<String>() as RecyclerView.Adapter<*>).itemCount == 2
        }
        return start to end
    }

    /**
     * Both event times are the current uptime; x sets the horizontal position of the touch.
     */
    private fun touch(action: Int, x: Float): MotionEvent =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, -1f, 0)
}

/** Types [text] into the open input popup and confirms it. */
fun input(activity: Activity, text: String) {
    activity.findViewById<EditText>(R.id.edit_center_input).setText(text)
    activity.findViewById<View>(R.id.tv_center_input_confirm).performClick()
}
