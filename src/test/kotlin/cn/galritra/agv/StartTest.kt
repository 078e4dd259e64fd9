/*
 * Checks start-up end to end under Robolectric. The launcher intent opens the splash screen, which
 * shows the version name. One second of looper time later, the splash screen has started the main
 * screen and is finishing. The main screen opens on its home tab, and its pager moves to the
 * settings page when the bottom navigation's setting item is selected.
 */
package cn.galritra.agv

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import cn.galritra.agv.app.App
import cn.galritra.agv.ui.activity.AMRMainActivity
import cn.galritra.agv.ui.activity.AMRSplashActivity
import cn.galritra.agv.ui.fragment.AMRMainHomeFragment
import cn.galritra.agv.ui.fragment.AppSetFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensTheMainScreenWithBothTabs() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The start-up tasks ran: MMKV is ready.
        assertNotNull(MMKV.defaultMMKV())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(AMRSplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(AMRSplashActivity::class.java, launch).setup().get()
        assertEquals(BuildConfig.VERSION_NAME, splash.findViewById<TextView>(R.id.splash_robot_text).text)

        // Advancing the looper's clock by 1 s is what lets the splash screen start its successor;
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(AMRMainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main: FragmentActivity = Robolectric.buildActivity(AMRMainActivity::class.java, next).setup().get()
        // Runs tasks posted during setup, such as fragment transactions, so the home fragment is
        // attached and resumed before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.findViewById<ViewPager2>(R.id.amrMainViewPager)
        val home = main.supportFragmentManager.fragments.filterIsInstance<AMRMainHomeFragment>().single()
        assertTrue(home.isResumed)
        assertEquals(0, pager.currentItem)

        // Selecting the item fires the navigation listener, which moves the pager; the idle then
        // lets the settings fragment reach resumed.
        main.findViewById<BottomNavigationView>(R.id.amrMainNavigation).selectedItemId = R.id.nv_amr_main_setting
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<AppSetFragment>().single().isResumed)
    }
}
