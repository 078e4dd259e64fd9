/*
 * A fragment with no behaviour of its own; it shows its binding's layout and is made by
 * newInstance.
 */
package cn.galritra.agv.ui.fragment

import android.os.Bundle
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.FragmentRobotAppBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel

/**
 * The robot's app tab; it shows only the layout bound in FragmentRobotAppBinding.
 */
class RobotAppFragment : BaseFragment<TestViewModel, FragmentRobotAppBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance(): RobotAppFragment {
            // The Bundle is empty; setting it means arguments is non-null for a fragment made
            // here.
            val args = Bundle()
            val fragment = RobotAppFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
