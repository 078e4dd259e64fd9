/*
 * Shows the user screen as a fragment whose layout gets no listeners; its one behaviour is calling
 * immersive() each time it resumes.
 */
package cn.galritra.agv.ui.fragment

import android.os.Bundle
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.FragmentUserBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel
import cn.galritra.baseframe.ext.immersive

class UserFragment : BaseFragment<TestViewModel, FragmentUserBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once in initView, so it is applied again each time the
        // fragment returns to the foreground, for example after another activity closes.
        immersive()
    }

    companion object {
        fun newInstance(): UserFragment {
            val args = Bundle()
            val fragment = UserFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
