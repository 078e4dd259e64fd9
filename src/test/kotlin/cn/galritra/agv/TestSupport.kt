package cn.galritra.agv

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import cn.galritra.agv.app.api.NetUrl
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.ui.widget.DirectionKeyView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robot.Robot

/**
 * Starts a robot stand-in on [address] with extra KEY=VALUE settings; stop it after the test.
 */
fun startRobot(address: String = "127.0.0.2", vararg settings: String): Robot =
    Robot.start(Robot.Settings.parse(arrayOf("address=$address", *settings)))

/**
 * Picks the robot as a tap in the robot list does: the app's requests and WebSocket go to it.
 */
fun pickRobot(address: String, name: String) {
    AMRSingle.amrIPAddress = address
    AMRSingle.amrRobotName = name
    // Both base URLs follow the picked address, so the 8180 and 8185 requests reach the same
    // robot.
    NetUrl.BASE_URL_8180 = "http://$address:8180"
    NetUrl.BASE_URL_8185 = "http://$address:8185"
}

/**
 * Lets both the main looper's clock and real time run (requests and sockets run on real threads)
 * until [done] holds; fails after [timeoutMs] of real time.
 */
fun waitFor(timeoutMs: Long = 10_000, what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each round gives the looper 50 ms of its own clock and real threads about 50 ms of real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        // Checked after done(), so a condition met right at the deadline still passes.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(50)
    }
}

/**
 * Closes a screen that held the robot link, stops the link and the robot, and lets the last
 * throttled status message go out now rather than into the next test.
 */
fun closeLinkedScreen(controller: ActivityController<*>, robot: Robot) {
    controller.pause().stop().destroy()
    DeviceConnectManager.stopPingPang()
    robot.stop()
    // Real time for the throttled last message to be sent; idle() then runs whatever it posted to
    // the main thread.
    Thread.sleep(600)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Holds the up key of [keys] until the robot moves, then clears the screen's view models as
 * leaving the screen does: no move command may follow, though the key is still held.
 */
fun assertMovesStopWhenTheModelIsCleared(screen: ComponentActivity, keys: DirectionKeyView, robot: Robot) {
    waitFor(what = "keys laid out") { keys.width > 0 }
    val t = SystemClock.uptimeMillis()
    // Pressed at half the width and a sixth of the height: the spot of the up key.
    keys.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, keys.width / 2f, keys.height / 6f, 0))
    // Pose x growing shows that holding up drives the robot forward along x.
    waitFor(what = "moving") { robot.pose().x > 0 }
    screen.viewModelStore.clear()
    Thread.sleep(300)   // a command already on its way
    // The pose after the command already on its way; from here x must not change for one second.
    val x = robot.pose().x
    val end = System.currentTimeMillis() + 1000
    // Keeps the looper running through the second, so any move it would schedule gets its chance.
    waitFor { System.currentTimeMillis() > end }
    // The 1e-9 tolerance allows rounding only, not a move.
    assertEquals(x, robot.pose().x, 1e-9)
}
