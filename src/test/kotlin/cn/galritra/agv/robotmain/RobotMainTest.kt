/*
 * Exercises the robot main screen: its four-tab pager, the WebSocket link it opens, the reconnect
 * popup shown when the link fails, and the home page's log and map bridge, plus the language
 * mapping and the 500 ms EventBus throttle. withRobot starts a simulated robot and wraps
 * withScreen, which picks the robot, builds the activity and tears it down afterwards. Tests that
 * need a robot that is missing or arrives later call withScreen directly on an address where no
 * robot runs. WebSocketPingPong.numFailure and the DeviceConnectManager link are static and
 * outlive a single test, so tests reset or stop them themselves.
 */
package cn.galritra.agv.robotmain

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.galritra.agv.R
import cn.galritra.agv.app.bridge.AuboBridge
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.app.connect.WebSocketPingPong
import cn.galritra.agv.app.util.EventBusThrottle500
import cn.galritra.agv.data.request.LanguageData
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.AMRMainActivity
import cn.galritra.agv.ui.activity.RobotMainActivity
import cn.galritra.agv.ui.activity.RobotViewActivity
import cn.galritra.agv.ui.fragment.RobotAppFragment
import cn.galritra.agv.ui.fragment.RobotHomeFragment
import cn.galritra.agv.ui.fragment.RobotSetFragment
import cn.galritra.agv.ui.fragment.RobotTaskFragment
import cn.galritra.agv.ui.viewmodel.RobotMainViewModel
import cn.galritra.agv.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class RobotMainTest {

    /** Opens the robot main screen on [address] as a tap in the robot list does, runs [block], then leaves it. */
    private fun withScreen(address: String, name: String, block: (ActivityController<RobotMainActivity>) -> Unit) {
        pickRobot(address, name)
        val controller = Robolectric.buildActivity(RobotMainActivity::class.java).setup()
        try {
            block(controller)
        } finally {
            // A block may already have destroyed the screen itself, so teardown runs only when it
            // has not.
            if (!controller.get().isDestroyed) controller.pause().stop().destroy()
        }
    }

    /**
     * Starts the robot under name with any extra key=value settings passed through to startRobot,
     * then opens the screen for it; the robot is stopped even if the block throws.
     */
    private fun withRobot(name: String, vararg settings: String, block: (Robot, ActivityController<RobotMainActivity>) -> Unit) {
        val robot = startRobot("127.0.0.2", "name=$name", *settings)
        try {
            withScreen("127.0.0.2", name) { block(robot, it) }
        } finally {
            robot.stop()
        }
    }

    private fun click(activity: RobotMainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling the main looper runs the work the click posted, so the asserts that follow see
        // the popups and activity starts it causes.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bottomNavigationSwitchesTheFourTabs() = withRobot("Alpha") { _, controller ->
        val activity = controller.get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.robotMainNavigation)
        val pager = activity.findViewById<ViewPager2>(R.id.robotMainViewPager)
        // Each entry is a menu item, the pager index it must show and the fragment class that must
        // be resumed; home comes last, so the loop also checks a switch back to index 0 from
        // another tab.
        val tabs = listOf(
            Triple(R.id.nv_amr_robot_app, 1, RobotAppFragment::class.java),
            Triple(R.id.nv_amr_robot_task, 2, RobotTaskFragment::class.java),
            Triple(R.id.nv_amr_robot_setting, 3, RobotSetFragment::class.java),
            Triple(R.id.nv_amr_robot_home, 0, RobotHomeFragment::class.java),
        )
        for ((item, index, page) in tabs) {
            nav.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index, pager.currentItem)
            // single fails if no fragment, or more than one, is resumed, so it also proves the
            // other tabs are not resumed.
            assertEquals(page, activity.supportFragmentManager.fragments.single { it.isResumed }.javaClass)
        }
    }

    @Test
    fun openingConnectsTheWebSocketAndLeavingStopsIt() = withRobot("Alpha", "battery=64") { robot, controller ->
        val battery = controller.get().findViewById<TextView>(R.id.tv_robot_home_battery)
        // At least two heartbeats show the ping keeps running, not only that a first message was
        // sent.
        waitFor(what = "heartbeats") { robot.heartbeats() >= 2 }
        // battery=64 reaches the home text as " 64.0%", the value printed with one decimal.
        waitFor(what = "status on screen") { battery.text.endsWith(" 64.0%") }
        waitFor(what = "language") { robot.language() == "en" }

        // Destroying the screen must close the socket; the 1.5 s sleep then checks that no
        // heartbeat arrives after the count was taken.
        controller.pause().stop().destroy()
        waitFor(what = "link closed") { robot.socketClients() == 0 }
        val beats = robot.heartbeats()
        Thread.sleep(1500)
        assertEquals(beats, robot.heartbeats())
    }

    @Test
    fun closedLinkShowsTheReconnectPopupThatAsksBeforeStopping() = withRobot("Alpha") { robot, controller ->
        val activity = controller.get()
        waitFor(what = "link open") { robot.socketClients() == 1 }
        robot.stop()
        // Stopping the robot closes the link from its side, and the screen answers with the
        // reconnect popup.
        waitFor(what = "reconnect popup") { activity.reconnectPopup!!.isShow }

        // Closing the popup does not stop at once: it swaps to a prompt, and the right button
        // (continue) brings the reconnect popup back.
        click(activity, R.id.iv_robot_loading_close)
        assertTrue(activity.promptPopupView!!.isShow)
        assertFalse(activity.reconnectPopup!!.isShow)
        click(activity, R.id.tv_popup_robotview_right)   // continue
        assertTrue(activity.reconnectPopup!!.isShow)
        assertFalse(activity.promptPopupView!!.isShow)

        click(activity, R.id.iv_robot_loading_close)
        // The left button (stop) finishes the screen and starts AMRMainActivity.
        click(activity, R.id.tv_popup_robotview_left)    // stop
        assertTrue(activity.isFinishing)
        assertEquals(AMRMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun popupComesAfterFiveFailuresAndClosesWhenTheLinkOpensWhichRestartsTheLog() {
        // numFailure is static and may hold counts from earlier tests, so it is reset before
        // counting.
        WebSocketPingPong.numFailure = 0
        var robot: Robot? = null
        try {
            withScreen("127.0.0.3", "Beta") { controller ->
                val popup = controller.get().reconnectPopup!!
                // No robot listens on this address, so every try fails; the popup must still be
                // hidden when the count reaches five and appear only after that.
                waitFor(what = "five failures") { WebSocketPingPong.numFailure == 5 }
                assertFalse(popup.isShow)
                waitFor(what = "reconnect popup") { popup.isShow }

                // A robot started on the same address lets a later retry connect, which must close
                // the popup and reset numFailure to 0.
                robot = startRobot("127.0.0.3", "name=Beta")
                waitFor(what = "popup closed") { !popup.isShow }
                assertEquals(0, WebSocketPingPong.numFailure)
                // The home page's log polling, stopped by the failures, starts again.
                val home = controller.get().supportFragmentManager.fragments.filterIsInstance<RobotHomeFragment>().single()
                val log = home.requireView().findViewById<RecyclerView>(R.id.recycle_robot_home)
                waitFor(what = "log") { log.adapter!!.itemCount > 0 }
            }
        } finally {
            robot?.stop()
        }
    }

    @Test
    fun leavingWhileTheLinkFailsStopsTheRetries() {
        // No robot runs here, so tries fail; leaving the block destroys the screen while retries
        // may still be pending.
        withScreen("127.0.0.4", "Gamma") {
            waitFor(what = "a failed try") { WebSocketPingPong.numFailure > 0 }
        }
        // A retry scheduled before leaving must not reopen the link once the robot answers.
        val robot = startRobot("127.0.0.4", "name=Gamma")
        try {
            // The 2.5 s covers any retry queued before leaving; the robot must see no client at
            // all.
            Thread.sleep(2500)
            assertEquals(0, robot.socketClients())
        } finally {
            robot.stop()
        }
    }

    @Test
    fun homePageShowsTheRobotItsLogAndTheMapPage() = withRobot("Alpha", "battery=64") { robot, controller ->
        val activity = controller.get()
        // single fails unless exactly one home fragment exists.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<RobotHomeFragment>().single()
        val view = home.requireView()
        assertEquals("Alpha", view.findViewById<TextView>(R.id.tv_robot_home_name).text)
        // Blanked first, so the wait proves a fresh status wrote the text rather than leftover
        // text from setup.
        val nav = view.findViewById<TextView>(R.id.tv_robot_home_navstatus).apply { text = "" }
        waitFor(what = "status") { nav.text == activity.getString(R.string.nav_status_none) }
        assertTrue(view.findViewById<TextView>(R.id.tv_robot_home_battery).text.endsWith(" 64.0%"))

        // The log: the newest 5 entries, asked again every 3 s.
        repeat(4) { activity.mViewModel.connectRobot() }
        val log = view.findViewById<RecyclerView>(R.id.recycle_robot_home)
        waitFor(what = "log") { log.adapter!!.itemCount == 5 }

        // The map page and its bridge.
        val web = view.findViewById<ViewGroup>(R.id.lin_robot_web).findViewById<WebView>(R.id.webView)
        // The last URL the home WebView loaded shows the screen asked the page to refresh with
        // refreshType 0.
        assertEquals("""javascript:refreshMap('{"refreshType":0}')""", shadowOf(web).lastLoadedUrl)
        // The interface registered as SteeringJsBridge is the page's route back into the app; each
        // action posted to it is answered by loading javascript:<action>('<json>'), as getDeviceIP
        // and getMapSource show.
        val bridge = shadowOf(web).getJavascriptInterface("SteeringJsBridge") as AuboBridge
        bridge.postMessage("""{"action":"getDeviceIP"}""")
        waitFor { shadowOf(web).lastLoadedUrl == """javascript:getDeviceIP('{"deviceIP":"127.0.0.2"}')""" }
        bridge.postMessage("""{"action":"getMapSource"}""")
        waitFor { shadowOf(web).lastLoadedUrl == """javascript:getMapSource('{"source":3}')""" }
        // The data field is itself a JSON string, hence the escaped quotes; the toast must show
        // its message, "Saved".
        bridge.postMessage("""{"action":"showMultilingualToast","data":"{\"message\":\"Saved\",\"message_en\":\"Saved\"}"}""")
        waitFor(what = "toast") { ShadowToast.getTextOfLatestToast() == "Saved" }

        // Both the robot-view link and the intercept button open RobotViewActivity.
        click(activity, R.id.lin_robot_go_robotview)
        assertEquals(RobotViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(activity, R.id.lin_robot_intercept)
        assertEquals(RobotViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(activity, R.id.iv_robot_home_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeViewRecreatedFromTheBackStackGetsTheStatusAndTheBridge() = withRobot("Alpha", "battery=64") { _, controller ->
        val fragments = controller.get().supportFragmentManager
        val home = fragments.fragments.filterIsInstance<RobotHomeFragment>().single()
        // Detaching and reattaching destroys and recreates the fragment's view, as a return from
        // the back stack does; the new view must again get status text and the bridge.
        fragments.beginTransaction().detach(home).commitNow()
        fragments.beginTransaction().attach(home).commitNow()
        val view = home.requireView()
        val battery = view.findViewById<TextView>(R.id.tv_robot_home_battery).apply { text = "" }
        waitFor(what = "status on the new view") { battery.text.endsWith(" 64.0%") }
        val web = view.findViewById<ViewGroup>(R.id.lin_robot_web).findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).getJavascriptInterface("SteeringJsBridge") is AuboBridge)
    }

    @Test
    fun languageCodesMapToTheRobotsCodes() {
        val robot = startRobot("127.0.0.2")
        try {
            pickRobot("127.0.0.2", "Alpha")
            // The view model is built directly, without a screen, and sends the language to the
            // picked robot.
            val model = RobotMainViewModel()
            // Pairs of app code and the code the robot must receive: ja and en pass through, zh
            // becomes zh_CN, and an unlisted code such as fr also ends up as zh_CN.
            for ((code, sent) in listOf("ja" to "ja", "zh" to "zh_CN", "en" to "en", "fr" to "zh_CN")) {
                model.setLanguage(LanguageData(code))
                waitFor(what = "language $sent") { robot.language() == sent }
            }
        } finally {
            robot.stop()
        }
    }

    /**
     * Event type used only by the throttle test's subscriber.
     */
    class Tick(val n: Int)

    @Test
    fun throttlePostsAtMostOneEventPer500msKeepingTheLatest() {
        val got = Collections.synchronizedList(mutableListOf<Int>())
        val listener = object {
            @Subscribe
            fun onTick(tick: Tick) {
                got.add(tick.n)
            }
        }
        EventBus.getDefault().register(listener)
        try {
            // No link left by an earlier test feeds the throttle; an event it still held goes out
            // within 500 ms, and the interval after that post is over 500 ms later.
            DeviceConnectManager.stopPingPang()
            Thread.sleep(1100)
            (1..3).forEach { EventBusThrottle500.post(Tick(it)) }
            assertEquals(listOf(1), got.toList())
            // 300 ms later there is still only 1, since nothing goes out before the 500 ms
            // interval ends.
            Thread.sleep(300)
            assertEquals(listOf(1), got.toList())
            // After the interval the held event, the latest (3), is delivered, so 2 never arrives.
            waitFor(what = "latest") { got.size == 2 }
            assertEquals(listOf(1, 3), got.toList())
        } finally {
            // Unregistered in finally, so the listener gets no events from later tests.
            EventBus.getDefault().unregister(listener)
        }
    }
}
