/*
 * Gives each fragment its view from layoutId or a subclass binding, then, in onViewCreated, its
 * ViewModel scoped to the fragment, and then calls initView.
 */
package cn.galritra.baseframe.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.galritra.baseframe.ext.findGenericClass

/**
 * Builds the fragment's view from the binding (or layoutId) and its ViewModel from the first type
 * argument, then calls initView.
 */
abstract class BaseVMFragment<VM : BaseViewModel> : Fragment() {
    abstract val layoutId: Int
    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layoutId of 0 hands view creation to initViewDataBind; the inflated layout is not
        // attached, because the fragment manager adds it.
        return if (layoutId == 0) initViewDataBind(inflater, container) else inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[findGenericClass(this, BaseViewModel::class.java) as Class<VM>]
        initView(savedInstanceState)
    }
}
