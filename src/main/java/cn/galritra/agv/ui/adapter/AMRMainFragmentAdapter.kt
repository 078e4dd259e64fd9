/*
 * Backs a ViewPager2 with two pages, home and settings, whose fragments are created once in the
 * constructor and stored in a SparseArray keyed by the page constants. createFragment hands back
 * those stored instances, and the page count is the array size.
 */
package cn.galritra.agv.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.galritra.agv.ui.fragment.AMRMainHomeFragment
import cn.galritra.agv.ui.fragment.AppSetFragment

class AMRMainFragmentAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    private val fragments: SparseArray<Fragment> = SparseArray()

    companion object {
        const val PAGE_HOME = 0
        const val PAGE_SET = 1
    }

    init {
        fragments.put(PAGE_HOME, AMRMainHomeFragment.newInstance())
        fragments.put(PAGE_SET, AppSetFragment.newInstance())

    }

    override fun createFragment(position: Int): Fragment {
        // The position is used as the SparseArray key, so it has to match one of the PAGE_
        // constants.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }
}
