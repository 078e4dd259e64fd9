package cn.galritra.agv.map

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galritra.agv.R
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.MapManagementActivity
import cn.galritra.agv.waitFor
import com.lxj.xpopup.impl.AttachListPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import robot.Robot

@RunWith(RobolectricTestRunner::class)
class MapManagementTest {

    private lateinit var robot: Robot
    private lateinit var screen: MapManagementActivity

    @Before
    fun open() {
        robot = startRobot("127.0.0.2", "name=Alpha")
        pickRobot("127.0.0.2", "Alpha")
        screen = Robolectric.buildActivity(MapManagementActivity::class.java).setup().get()
        // This wait is the starting state every test depends on.
        waitFor(what = "map list") { maps() == mapOf("Map 1" to "In use", "Map 2" to "Apply") }
    }

    @After
    fun stop() = robot.stop()

    /** Each row's name and its button text. */
    private fun maps(): Map<String, String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_map_list)
        // Covers only attached rows. associate keeps the last button text when two rows share a
        // name.
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.tv_map_item_name).text.toString() to
                it.findViewById<TextView>(R.id.tv_map_item_button).text.toString()
        }
    }

    private fun row(name: String): View {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_map_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_map_item_name).text == name }
    }

    /** Taps the row's more icon, then the attach list's entry [entry]. */
    private fun more(name: String, entry: String) {
        row(name).findViewById<View>(R.id.iv_map_item_more).performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // The attach popup is added inside the activity's content view; single fails if none or
        // several are found.
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AttachListPopupView>().single()
        // Cast as a ViewGroup whose children are TextView entries; a child of another type makes
        // the cast below fail.
        val items = popup.popupImplView as ViewGroup
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.single { it.text == entry }.performClick()
        // Waits until the menu has closed, so the dialog opened by the entry is what later lookups
        // find.
        waitFor { !popup.isShow }
    }

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()

    @Test
    fun listShowsTimeAndImageAndPullToRefreshReloads() {
        assertTrue(row("Map 1").findViewById<TextView>(R.id.tv_map_item_time).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // Glide replaced the placeholder shape with the map's decoded image.
        waitFor(what = "map image") { row("Map 2").findViewById<ImageView>(R.id.iv_map_item).drawable is BitmapDrawable }

        // The map is deleted behind the screen's back, and the list changes only after the
        // refresh.
        post("/api/map/delete", """{"id":"map-2"}""")
        screen.findViewById<SmartRefreshLayout>(R.id.smart_refresh_map_list).autoRefresh()
        waitFor(what = "refreshed list") { maps() == mapOf("Map 1" to "In use") }
    }

    @Test
    fun applyMakesTheMapTheOneInUse() {
        row("Map 2").findViewById<View>(R.id.tv_map_item_button).performClick()
        waitFor(what = "applied") { maps() == mapOf("Map 1" to "Apply", "Map 2" to "In use") }
        assertEquals("Map applied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renameCancelChangesNothingAndConfirmRenames() {
        more("Map 1", "Rename")
        // The rename dialog starts filled in with the current name.
        assertEquals("Map 1", screen.findViewById<EditText>(R.id.edit_center_input).text.toString())
        click(R.id.tv_center_input_cancel)
        // The input field disappearing shows that cancel closed the dialog.
        waitFor { screen.findViewById<View>(R.id.edit_center_input) == null }
        assertEquals(setOf("Map 1", "Map 2"), maps().keys)

        more("Map 1", "Rename")
        screen.findViewById<EditText>(R.id.edit_center_input).setText("Dock")
        click(R.id.tv_center_input_confirm)
        waitFor(what = "renamed") { maps().keys == setOf("Dock", "Map 2") }
        assertEquals("Changed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAsksThenRemovesTheMap() {
        more("Map 2", "Delete")
        assertEquals("Delete map", screen.findViewById<TextView>(R.id.tv_center_input_title).text)
        click(R.id.tv_center_input_confirm)
        waitFor(what = "deleted") { maps().keys == setOf("Map 1") }
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failureToastsAndBackCloses() {
        // Map 2 is deleted on the robot but still listed, so applying it must fail and show the
        // failure toast.
        post("/api/map/delete", """{"id":"map-2"}""")
        row("Map 2").findViewById<View>(R.id.tv_map_item_button).performClick()
        waitFor(what = "failure toast") { ShadowToast.getTextOfLatestToast() == "Failed to apply the map" }

        click(R.id.iv_map_management_back)
        assertTrue(screen.isFinishing)
    }

    /** A change made on the robot by someone else. */
    private fun post(path: String, json: String) {
        val body = json.toRequestBody("application/json".toMediaType())
        // The call runs synchronously and close releases the response. The response status is not
        // checked.
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.2:8180$path").post(body).build()).execute().close()
    }
}
