/*
 * A FrameLayout that inflates the title-bar layout into itself when constructed and gives callers
 * its Toolbar and its centred title view.
 */
package cn.galritra.agv.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import cn.galritra.agv.databinding.ToolbarLayoutCustomBinding

/**
 * The title bar: a Toolbar with a centred title.
 */
class CustomToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child while the
     * property initialiser runs during construction.
     */
    private val binding = ToolbarLayoutCustomBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCenterTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    fun getBaseToolBar(): Toolbar = binding.toolBar
}
