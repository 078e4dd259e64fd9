/*
 * Settings page whose software item only shows an under-development toast when tapped; the view
 * model is not used here.
 */
package cn.galritra.agv.ui.fragment

import android.os.Bundle
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.databinding.FragmentAppSetBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel
import com.hjq.toast.ToastUtils

/**
 * 页面设置
 */
class AppSetFragment : BaseFragment<TestViewModel, FragmentAppSetBinding>() {

    companion object {
        /**
         * Returns a new fragment with an empty argument bundle.
         */
        fun newInstance(): AppSetFragment {
            val args = Bundle()
            val fragment = AppSetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.itemAppSetSoftware.setOnClickListener {
            ToastUtils.show(getString(R.string.under_development))
        }
    }

}
