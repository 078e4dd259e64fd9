/*
 * Data-binding fragment base that inflates DB when the view is created, ties it to the view's
 * lifecycle and drops it in onDestroyView.
 */
package cn.galritra.baseframe.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import cn.galritra.baseframe.ext.inflateBinding

abstract class BaseDBFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVMFragment<VM>(), BaseIView {
    override var layoutId = 0
    private var _binding: DB? = null
    /**
     * Throws if read before initViewDataBind or after onDestroyView.
     */
    val mBind get() = _binding!!

    /**
     * 初始化ViewBinding
     */
    override fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false leaves the view unattached, and the fragment framework attaches the
        // returned root itself.
        _binding = inflateBinding(this, inflater, container, false)
        // Uses viewLifecycleOwner rather than the fragment, so bound LiveData stops updating once
        // the view is gone, even while the fragment lives.
        _binding?.lifecycleOwner = viewLifecycleOwner
        return mBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
