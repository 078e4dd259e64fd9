/*
 * Holds the robot task screen as a fragment with an empty initView, so it only shows its bound
 * layout, with no listeners or view model calls.
 */
package cn.galritra.agv.ui.fragment

import android.os.Bundle
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.FragmentRobotTaskBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel

class RobotTaskFragment : BaseFragment<TestViewModel, FragmentRobotTaskBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance(): RobotTaskFragment {
            val args = Bundle()
            val fragment = RobotTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
