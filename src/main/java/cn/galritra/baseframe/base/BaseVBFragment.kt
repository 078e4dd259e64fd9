/*
 * View-binding fragment base: it inflates VB in initViewDataBind and clears it in onDestroyView,
 * so the binding lives only as long as the fragment's view.
 */
package cn.galritra.baseframe.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import cn.galritra.baseframe.ext.inflateBinding

abstract class BaseVBFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVMFragment<VM>(), BaseIView {
    private var _binding: VB? = null
    override var layoutId = 0
    /**
     * Throws a NullPointerException when read outside that window, for example from a callback
     * that arrives after onDestroyView.
     */
    val mBind get() = _binding!!

    override fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = inflateBinding(this, inflater, container, false)
        return mBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
