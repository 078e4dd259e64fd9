/*
 * Supplies the content view for data-binding activities: it inflates DB, injects
 * BackgroundLibrary, makes the activity the binding's lifecycle owner so bound LiveData updates,
 * and returns the root.
 */
package cn.galritra.baseframe.base

import android.view.View

import androidx.databinding.ViewDataBinding

import cn.galritra.baseframe.ext.inflateBinding

import com.noober.background.BackgroundLibrary

abstract class BaseDBActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVMActivity<VM>(), BaseIView {
    override var layoutId = 0
    lateinit var mBind: DB

    /**
     * 初始化ViewBinding
     */
    override fun initViewDataBind(): View {
        mBind = inflateBinding(this)
        BackgroundLibrary.inject(this)
        mBind.lifecycleOwner = this
        return mBind.root
    }
}
