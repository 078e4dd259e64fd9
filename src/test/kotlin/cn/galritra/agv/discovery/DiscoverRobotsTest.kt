/*
 * Robolectric tests that drive the robot-discovery screen against simulated robots, each
 * announcing itself from its own loopback address. Most tests open AMRMainActivity, poll with
 * waitFor until rows appear, and then read the RecyclerView's attached child rows keyed by their
 * IP text. Every robot a test starts is also added to a shared list, and the @After method stops
 * them all whether the test passed or failed. The remaining tests check the help page, the
 * settings toast, the view model's polling lifecycle, and the adapter's battery colours on their
 * own.
 */
package cn.galritra.agv.discovery

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.galritra.agv.R
import cn.galritra.agv.app.api.NetUrl
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.response.DiscoverRobotsBean
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.AMRMainActivity
import cn.galritra.agv.ui.activity.HowToDiscoverRobotsActivity
import cn.galritra.agv.ui.activity.RobotMainActivity
import cn.galritra.agv.ui.adapter.DiscoverRobotsAdapter
import cn.galritra.agv.ui.viewmodel.DiscoverRobotsViewModel
import cn.galritra.agv.waitFor
import cn.galritra.connect.UDPDeviceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class DiscoverRobotsTest {
    /**
     * Holds every robot the current test started so stopRobots can stop it afterwards. A robot
     * that a test has already stopped stays in the list too.
     */
    private val robots = mutableListOf<Robot>()

    /**
     * Runs after each test even when an assertion failed, so no simulated robot keeps announcing
     * into the next test.
     */
    @After
    fun stopRobots() = robots.forEach { it.stop() }

    private fun openMain() = Robolectric.buildActivity(AMRMainActivity::class.java).setup().get()

    private fun AMRMainActivity.list() = findViewById<RecyclerView>(R.id.recycler_view_amr_discover_robot)

    /**
     * Reads only the row views currently attached as children, in child order, so a row scrolled
     * out of view would be missing.
     */
    private fun AMRMainActivity.ips() = (0 until list().childCount)
        .map { list().getChildAt(it).findViewById<TextView>(R.id.tv_robot_discover_ip).text.toString() }

    /**
     * Pairs each child's IP text with that child by index. toMap keeps only the last view when two
     * rows share an IP, which is why the duplicate check counts over ips() rather than this map.
     */
    private fun AMRMainActivity.rows(): Map<String, View> = ips().zip((0 until list().childCount).map { list().getChildAt(it) }).toMap()

    @Test
    fun eachAnnouncingRobotIsListedOnceWithNameIpAndBattery() {
        // Names of different lengths: each robot's announcement is a datagram of its own size.
        robots += startRobot("127.0.0.21", "name=Alpha", "battery=15", "batteryStatus=2")
        // The longer name gives this robot an announcement of a different size from the first
        // robot's.
        robots += startRobot("127.0.0.22", "name=Bravo-with-a-longer-name", "battery=80", "batteryStatus=1")
        val main = openMain()
        waitFor(what = "both robots") { main.rows().keys.containsAll(listOf("127.0.0.21", "127.0.0.22")) }
        // Several more announcements arrive; each robot still has one row.
        Thread.sleep(4500)
        waitFor { true }
        // Counts how many rows carry each IP; a result of [1, 1] means repeated announcements
        // updated the existing rows instead of adding new ones.
        assertEquals(listOf(1, 1), listOf("127.0.0.21", "127.0.0.22").map { ip -> main.ips().count { it == ip } })
        val rows = main.rows()
        val alpha = rows.getValue("127.0.0.21")
        assertEquals("Alpha", alpha.findViewById<TextView>(R.id.tv_robot_discover_name).text)
        // Alpha announced battery=15 and batteryStatus=2, so its row must show "15%" and the
        // charge icon. Bravo, with batteryStatus=1, must hide that icon.
        assertEquals("15%", alpha.findViewById<TextView>(R.id.tv_robot_discover_batteryLevel).text)
        assertEquals(View.VISIBLE, alpha.findViewById<View>(R.id.iv_battery_charge).visibility)
        val bravo = rows.getValue("127.0.0.22")
        assertEquals("Bravo-with-a-longer-name", bravo.findViewById<TextView>(R.id.tv_robot_discover_name).text)
        assertEquals(View.GONE, bravo.findViewById<View>(R.id.iv_battery_charge).visibility)

        val refresh = main.findViewById<SmartRefreshLayout>(R.id.smart_refresh_amr_discover_robot)
        // Starts pull-to-refresh from code; once it ends, both robots must still be listed.
        refresh.autoRefresh()
        waitFor(what = "refresh to end") { !refresh.isRefreshing }
        assertTrue(main.rows().keys.containsAll(listOf("127.0.0.21", "127.0.0.22")))
    }

    @Test
    fun aSilentRobotDropsOutAndTheNoRobotStateShows() {
        // Also kept in a local variable because this test stops the robot partway through.
        val robot = startRobot("127.0.0.23", "name=Charlie")
        robots += robot
        val main = openMain()
        waitFor(what = "the robot") { "127.0.0.23" in main.rows() }
        robot.stop()
        // Dropped after 6 s of silence, checked every 2 s.
        waitFor(12_000, "the robot to drop out") { main.findViewById<View>(R.id.lin_no_data).visibility == View.VISIBLE }
        // When the no-robot view shows, the refresh layout that holds the list must be hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.smart_refresh_amr_discover_robot).visibility)
    }

    @Test
    fun tappingARobotPicksItAndOpensItsScreen() {
        robots += startRobot("127.0.0.24", "name=Delta")
        val main = openMain()
        waitFor(what = "the robot") { "127.0.0.24" in main.rows() }
        // The tap must store the robot's IP and name in AMRSingle, point both NetUrl base URLs at
        // that IP on ports 8180 and 8185, and start RobotMainActivity.
        main.rows().getValue("127.0.0.24").findViewById<View>(R.id.lin_discover_robot_item).performClick()
        assertEquals("127.0.0.24", AMRSingle.amrIPAddress)
        assertEquals("Delta", AMRSingle.amrRobotName)
        assertEquals("http://127.0.0.24:8180", NetUrl.BASE_URL_8180)
        assertEquals("http://127.0.0.24:8185", NetUrl.BASE_URL_8185)
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity returns the recorded intent.
        assertEquals(RobotMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun robotCannotBeFoundOpensTheHelpPageWhoseBackArrowClosesIt() {
        val main = openMain()
        main.findViewById<View>(R.id.tv_robot_cannot_be_found).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HowToDiscoverRobotsActivity::class.java.name, intent.component!!.className)
        // Builds the help screen from the recorded intent, so it receives whatever extras the main
        // screen put in it.
        val help = Robolectric.buildActivity(HowToDiscoverRobotsActivity::class.java, intent).setup().get()
        help.findViewById<ImageView>(R.id.iv_titlebar_back).performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun theSoftwareSettingSaysItIsUnderDevelopment() {
        val main = openMain()
        main.findViewById<BottomNavigationView>(R.id.amrMainNavigation).selectedItemId = R.id.nv_amr_main_setting
        waitFor { true }
        main.findViewById<View>(R.id.item_app_set_software).performClick()
        waitFor { true }
        assertEquals(main.getString(R.string.under_development), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachRefreshIsANewListAndClearingTheModelStopsThePolling() {
        robots += startRobot("127.0.0.6", "name=Foxtrot")
        // A private store lets store.clear() clear the model without any activity being involved.
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[DiscoverRobotsViewModel::class.java]
        // Keeps a reference to the list instance that was published before the refresh.
        val shown = model.listData.value!!
        waitFor(what = "Foxtrot announced") { UDPDeviceManager.getDeviceWithIPs().any { it.first == "127.0.0.6" } }
        // Foxtrot is already known to UDPDeviceManager here. The previously published list staying
        // empty shows that getRobotList publishes a new list instead of filling the old one.
        model.getRobotList()
        assertTrue(shown.isEmpty())
        model.startFetchingRobotList()
        waitFor(what = "Foxtrot listed") { model.listData.value!!.any { it.ipAddress == "127.0.0.6" } }
        // Clearing the store clears the model. Golf is then started and waited for, so polling
        // that was still running would have 2.5 s to add it to listData.
        store.clear()
        robots += startRobot("127.0.0.7", "name=Golf")
        waitFor(what = "Golf announced") { UDPDeviceManager.getDeviceWithIPs().any { it.first == "127.0.0.7" } }
        val end = System.currentTimeMillis() + 2500
        // Used as a plain timed wait: the condition only turns true once the deadline has passed.
        waitFor { System.currentTimeMillis() > end }
        assertTrue(model.listData.value!!.none { it.ipAddress == "127.0.0.7" })
    }

    @Test
    fun batteryIsRedAtTwentyPercentAndGreenAbove() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The adapter is tested on its own; the RecyclerView only serves as the parent when
        // holders are created.
        val adapter = DiscoverRobotsAdapter()
        val parent = RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Replaces the list with a single bean at the given level, creates and binds a new holder
        // at position 0, and returns the battery icon as a layered drawable.
        fun battery(level: Int): LayerDrawable {
            adapter.setList(listOf(DiscoverRobotsBean(level, "127.0.0.9", "Echo", "IDLE", 1)))
            val holder = adapter.createViewHolder(parent, 0)
            adapter.bindViewHolder(holder, 0)
            return holder.getView<ImageView>(R.id.iv_battery_level).drawable as LayerDrawable
        }
        // The fill layer's colour filter, or null if none was set. assertEquals relies on filters
        // with the same colour and mode comparing equal.
        fun fillColour(level: Int) = battery(level).findDrawableByLayerId(R.id.battery_fill).colorFilter as PorterDuffColorFilter?
        val red = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorFFF53F3F), PorterDuff.Mode.SRC_IN)
        val green = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorFF00B42A), PorterDuff.Mode.SRC_IN)
        // The boundary case: level 20 is still red and level 21 is the first green one.
        assertEquals(red, fillColour(20))
        assertEquals(green, fillColour(21))
        // Each row strokes its own frame: a red row's frame state is not the green row's.
        val (low, high) = listOf(10, 80).map { battery(it).findDrawableByLayerId(R.id.battery_frame).constantState }
        assertNotSame(low, high)
    }
}
