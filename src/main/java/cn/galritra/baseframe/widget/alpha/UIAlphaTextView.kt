package cn.galritra.baseframe.widget.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可以在按下、不可用时改变透明度的TextView。
 */
open class UIAlphaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), UIAlphaViewInf {
    /**
     * 使用按下、不可用时改变透明度的作用类
     */
    private var alphaViewHelper: UIAlphaViewHelper? = null
    private val mAlphaViewHelper: UIAlphaViewHelper
        // Built on first use, which can be during the super constructor's own setPressed or
        // setEnabled calls, before any delegate or initializer of this class has run.
        get() = alphaViewHelper ?: UIAlphaViewHelper(this).also { alphaViewHelper = it }

    /**
     * 状态改变中。
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Runs after super so the helper sees the view already in its new pressed state.
        mAlphaViewHelper.onPressedChanged(this, pressed)
    }

    /**
     * 是否启用，不启用状态也会改变。
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Runs after super so the alpha change matches the enabled state just applied.
        mAlphaViewHelper.onEnabledChanged(this, enabled)
    }

    /**
     * 更新是否可以在按下状态下改变透明度，引用类更新。
     */
    override fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        mAlphaViewHelper.setChangeAlphaWhenPress(changeAlphaWhenPress)
    }

    /**
     * 更新是否可以在不可用状态下改变透明度，引用类更新。
     */
    override fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        mAlphaViewHelper.setChangeAlphaWhenDisable(changeAlphaWhenDisable)
    }
}
