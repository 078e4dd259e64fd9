/*
 * Drives the map-area editing screen against a simulated robot and checks both directions of its
 * web-page bridge. Button taps become JavaScript calls that MapPage records, and replies posted
 * through MapPage as if from the page update the screen or the robot's stored areas. Each test
 * starts a fresh robot and picks it before building the activity, and the robot is stopped after
 * every test. The pose test also opens the embellish screen and the WebSocket link, so one pushed
 * pose must reach both pages.
 */
package cn.galritra.agv.mapedit

import android.view.View
import cn.galritra.agv.R
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.app.ext.mmkv
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.RecalVertext
import cn.galritra.agv.data.request.SelectAreaData
import cn.galritra.agv.data.request.SelectNowAreaData
import cn.galritra.agv.data.request.Vertex
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.pickRobot
import cn.galritra.agv.route.MapPage
import cn.galritra.agv.route.input
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.EmbellishMapActivity
import cn.galritra.agv.ui.activity.MapAreaActivity
import cn.galritra.agv.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import robot.Maps
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class MapAreaTest {
    private lateinit var robot: Robot
    private lateinit var screen: MapAreaActivity
    private lateinit var page: MapPage

    @Before
    fun open() {
        robot = startRobot("127.0.0.2", "name=Alpha")
        pickRobot("127.0.0.2", "Alpha")
        // Built only after pickRobot, so the activity is set up with the robot just picked.
        screen = Robolectric.buildActivity(MapAreaActivity::class.java).setup().get()
        page = MapPage(screen.mWebView)
    }

    @After
    fun close() {
        robot.stop()
    }

    @Test
    fun addedAreasAreSaved() {
        screen.mBind.linDecelerationArea.performClick()
        // Each area button sends addArea with its own areaType value, which the test compares as
        // literal text.
        waitFor { page.last("addArea") == """addArea('{"areaType":1}')""" }
        screen.mBind.linWallArea.performClick()
        waitFor { page.last("addArea") == """addArea('{"areaType":0}')""" }
        screen.mBind.ivMapAreaConfirm.performClick()
        // Confirming asks the page for the drawn areas with an empty argument; the page's answer
        // is posted next.
        waitFor { page.last("saveAddArea") == "saveAddArea('')" }
        val square = listOf(Vertex(0.0, 0.0), Vertex(1.0, 0.0), Vertex(1.0, 1.0))
        // Two areas go back: a three-vertex slow-down polygon with speed 0.5 and a two-vertex
        // forbidden line, so the robot must end up storing exactly two.
        page.post("saveAddArea", listOf(
            SelectAreaData(square.map { RecalVertext(it.x, it.y) }, "POLYGON", "SLOW_DOWN", square, 0.5),
            SelectAreaData(listOf(), "LINE", "FORBIDDEN", square.take(2), 0.0)))
        waitFor(what = "areas stored") { Maps.of(robot).currentAreas().size() == 2 }
        // Index 0 is the first area posted, the polygon, so its type, speed and vertex count
        // (three, from square) are checked.
        val slow = Maps.of(robot).currentAreas()[0].asJsonObject
        assertEquals("SLOW_DOWN", slow["type"].asString)
        assertEquals(0.5, slow["widthSpeed"].asDouble, 0.0)
        assertEquals(3, slow["vertex"].asJsonArray.size())
        waitFor { page.last("refreshMap") == """refreshMap('{"refreshType":3}')""" }
        // Compared with the string resource rather than a literal, so the check holds in any
        // locale.
        assertEquals(screen.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectedSlowDownAreaShowsItsSpeedForEditing() {
        // Selecting a slow-down area shows the speed row, filled with the area's widthSpeed of
        // 0.8.
        page.post("selectArea", SelectNowAreaData("POLYGON", "SLOW_DOWN", 0.8))
        assertEquals(View.VISIBLE, screen.mBind.lineEditSpeed.visibility)
        assertEquals("0.8", screen.mBind.editAreaSpeed.text.toString())
        screen.mBind.editAreaSpeed.performClick()
        // A lone "-" is not accepted, and the input popup stays attached so a second value can be
        // typed.
        input(screen, "-")
        assertTrue(screen.findViewById<View>(R.id.edit_center_input).isAttachedToWindow)
        input(screen, "1.2")
        waitFor { page.last("editArea") == """editArea('{"widthSpeed":1.2}')""" }
        assertEquals("1.2", screen.mBind.editAreaSpeed.text.toString())
        // A forbidden area is posted without a speed, and the speed row is hidden again.
        page.post("selectArea", SelectNowAreaData("POLYGON", "FORBIDDEN"))
        assertEquals(View.GONE, screen.mBind.lineEditSpeed.visibility)
        screen.mBind.ivMapAreaBack.performClick()
        assertTrue(screen.isFinishing)
    }

    /** Both screens: the pose the robot reports over the WebSocket goes to their pages. */
    @Test
    fun robotPoseGoesToThePages() {
        // The relocation is awaited first, so the robot already holds this pose when the link
        // opens and pushes status.
        runBlocking { RobotConnectRepository.postRelocation(Pose(1.5, -0.5, 0.25)).await() }
        // Written before the embellish activity is built, so that screen starts with the key
        // already false.
        mmkv.encode("FirstOpenEmbellish", false)
        val embellish = Robolectric.buildActivity(EmbellishMapActivity::class.java).setup().get()
        val embellishPage = MapPage(embellish.mWebView)
        // The link is opened only after both screens exist, so both pages are there to receive the
        // pose.
        DeviceConnectManager.startConnect()
        try {
            val pose = """getWSRobotPose('{"x":1.5,"y":-0.5,"yaw":0.25}')"""
            waitFor(what = "pose on both pages") { page.last("getWSRobotPose") == pose && embellishPage.last("getWSRobotPose") == pose }
        } finally {
            // stopPingPang in finally keeps the link from running into later tests, even when the
            // wait fails.
            DeviceConnectManager.stopPingPang()
        }
    }
}
