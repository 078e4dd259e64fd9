/*
 * Test screen with three tabs, each holding a new ListFragment inside a ViewPager2. The tabs are
 * linked to the pager by a TabLayoutMediator that takes each label from titles. The toolbar's back
 * action finishes the activity.
 */
package cn.galritra.agv.ui.activity

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.ext.initBack
import cn.galritra.agv.databinding.ActivityTestBinding
import cn.galritra.agv.ui.fragment.ListFragment
import cn.galritra.baseframe.base.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator

class TestActivity : BaseActivity<BaseViewModel, ActivityTestBinding>() {

    /**
     * The size of this array sets both the page count and the tab labels, so adding an entry adds
     * a page.
     */
    val titles = arrayOf("页面1", "页面2", "页面3")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("测试Fragment") {
            finish()
        }
        mBind.testViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titles.size
            }

            // The position is ignored, so every page is an identical ListFragment.
            override fun createFragment(position: Int): ListFragment {
                return ListFragment()
            }

        }
        // attach needs the pager's adapter to be set first, which is why the adapter is assigned
        // above.
        TabLayoutMediator(mBind.testTableLayout, mBind.testViewPager){tab, position ->
            tab.text = titles[position]
        }.attach()

        // Keeps all three pages alive so switching tabs does not recreate them.
        mBind.testViewPager.offscreenPageLimit = titles.size
    }
}
