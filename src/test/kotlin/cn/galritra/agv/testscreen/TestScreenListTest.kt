/*
 * Checks the test screen's three tabs and the paged list on its first tab against a robot serving
 * 23 articles. The first page holds 10 rows and each load-more adds 10. A refresh drops the list
 * back to the first page, and the last load-more brings the remaining 3. Each pull waits for the
 * refresh layout to settle first, and the robot is stopped in finally.
 */
package cn.galritra.agv.testscreen

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galritra.agv.R
import cn.galritra.agv.pickRobot
import cn.galritra.agv.startRobot
import cn.galritra.agv.ui.activity.TestActivity
import cn.galritra.agv.waitFor
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestScreenListTest {

    @Test
    fun listTabsLoadFirstPageRefreshAndNextPage() {
        // With 23 articles there are two full pages of 10 and a last page of 3.
        val robot = startRobot("127.0.0.2", "name=Alpha", "articles=23")
        try {
            pickRobot("127.0.0.2", "Alpha")
            val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
            val tabs = activity.findViewById<TabLayout>(R.id.testTableLayout)
            assertEquals(listOf("页面1", "页面2", "页面3"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

            // The fragment tagged "f0" is the first tab's page, which holds the list and its
            // refresh layout.
            val page = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            val list = page.findViewById<RecyclerView>(R.id.listRecyclerView)
            val refresh = page.findViewById<SmartRefreshLayout>(R.id.listSmartRefresh)
            // Only laid-out rows have a view holder, so shown needs the row on screen first.
            fun shown(at: Int) = list.findViewHolderForAdapterPosition(at)!!.itemView
                .findViewById<TextView>(android.R.id.text1).text.toString()
            // Pulls as a user does once the list has settled.
            fun pull(more: Boolean) {
                // Waiting for None keeps a pull from overlapping the load or refresh that came
                // before it.
                waitFor(what = "list settled") { refresh.state == RefreshState.None }
                if (more) refresh.autoLoadMore() else refresh.autoRefresh()
            }

            waitFor(what = "first page") { list.adapter!!.itemCount == 10 }
            assertEquals("Article 1", shown(0))

            pull(more = true)
            waitFor(what = "second page") { list.adapter!!.itemCount == 20 }
            // Row 10 lies below the first screen, so it must be scrolled in before it can be read.
            list.scrollToPosition(10)
            waitFor(what = "item 11 laid out") { list.findViewHolderForAdapterPosition(10) != null }
            assertEquals("Article 11", shown(10))

            pull(more = false)
            // A refresh replaces the list with the first page, so the count falls back to 10
            // rather than growing.
            waitFor(what = "refresh") { list.adapter!!.itemCount == 10 }
            pull(more = true)
            waitFor(what = "second page after refresh") { list.adapter!!.itemCount == 20 }
            pull(more = true)
            // 20 + the last 3 = 23, and no page comes after it.
            waitFor(what = "last page") { list.adapter!!.itemCount == 23 }
        } finally {
            robot.stop()
        }
    }
}
