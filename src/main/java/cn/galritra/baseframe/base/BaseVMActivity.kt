/*
 * Lays out each page inside a shared base layout, in this order: the optional title bar, the
 * content from layoutId or a subclass binding, and the ViewModel. The ViewModel's loadingChange
 * drives a loading view over the content. The immersion bar and initView come last.
 */
package cn.galritra.baseframe.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import cn.galritra.baseframe.databinding.ActivityBaseBinding
import cn.galritra.baseframe.databinding.LayoutLoadingViewBinding
import cn.galritra.baseframe.ext.findGenericClass

/**
 * Builds the page: the optional title bar above the content, the ViewModel named by the first type
 * argument, then the immersion bar and initView.
 */
abstract class BaseVMActivity<VM : BaseViewModel> : AppCompatActivity() {
    abstract val layoutId: Int
    lateinit var mViewModel: VM
    private lateinit var baseBinding: ActivityBaseBinding
    private var loadingBinding: LayoutLoadingViewBinding? = null

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        if (showToolBar()) {
            // Inserted at index 0, so the bar sits above the content in the base root view.
            getTitleBarView()?.let { baseBinding.baseRootView.addView(it, 0) }
        }
        // A layoutId of 0 asks the subclass to supply the content view through initViewDataBind.
        val content = if (layoutId == 0) initViewDataBind() else layoutInflater.inflate(layoutId, null)
        baseBinding.baseContentView.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(baseBinding.root)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[findGenericClass(this, BaseViewModel::class.java) as Class<VM>]
        mViewModel.loadingChange.observe(this) { showLoading(it) }
        initImmersionBar()
        initView(savedInstanceState)
    }

    /**
     * Shows the loading view over the content with the message, or removes it for null.
     */
    private fun showLoading(message: String?) {
        // Any earlier loading view is removed first, so at most one is shown; an empty message
        // keeps the layout's own text.
        loadingBinding?.let { baseBinding.baseContentView.removeView(it.root) }
        loadingBinding = null
        if (message != null) {
            loadingBinding = LayoutLoadingViewBinding.inflate(layoutInflater, baseBinding.baseContentView, true).apply {
                if (message.isNotEmpty()) loadingTips.text = message
            }
        }
    }

    open fun initViewDataBind(): View? = null

    open fun showToolBar(): Boolean = true

    open fun showToolBarDark(): Boolean = true

    open fun getTitleBarView(): View? = null

    open fun initImmersionBar() {}
}
