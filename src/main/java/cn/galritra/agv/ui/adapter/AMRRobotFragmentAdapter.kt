/*
 * Backs a ViewPager2 with four robot pages: home, apps, tasks and settings. Each fragment is
 * created once in the constructor and stored in a SparseArray under its PAGE_ constant.
 * createFragment returns the stored instance for a position, and getItemCount reports how many
 * were stored, so the constants must stay contiguous from 0.
 */
package cn.galritra.agv.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galritra.agv.ui.fragment.RobotAppFragment
import cn.galritra.agv.ui.fragment.RobotHomeFragment
import cn.galritra.agv.ui.fragment.RobotSetFragment
import cn.galritra.agv.ui.fragment.RobotTaskFragment

class AMRRobotFragmentAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val fragments: SparseArray<Fragment> = SparseArray()

    companion object {
        const val PAGE_HOME = 0
        const val PAGE_APP = 1
        const val PAGE_TASK = 2
        const val PAGE_SET = 3

    }

    init {
        fragments.put(PAGE_HOME, RobotHomeFragment.newInstance())
        fragments.put(PAGE_APP, RobotAppFragment.newInstance())
        fragments.put(PAGE_TASK, RobotTaskFragment.newInstance())
        fragments.put(PAGE_SET, RobotSetFragment.newInstance())
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 3 map straight to the keys put in init.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }
}
