/*
 * Supplies the content view for plain view-binding activities: it inflates VB, injects
 * BackgroundLibrary and returns the root; unlike the data-binding variant, no lifecycle owner is
 * set.
 */
package cn.galritra.baseframe.base

import android.view.View

import androidx.viewbinding.ViewBinding

import cn.galritra.baseframe.ext.inflateBinding

import com.noober.background.BackgroundLibrary

abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVMActivity<VM>(), BaseIView {
    override var layoutId = 0
    lateinit var mBind: VB

    /**
     * 初始化ViewBinding
     */
    override fun initViewDataBind(): View {
        mBind = inflateBinding(this)
        BackgroundLibrary.inject(this)
        return mBind.root
    }
}
