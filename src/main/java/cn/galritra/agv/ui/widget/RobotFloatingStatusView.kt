/*
 * A FrameLayout that inflates its status layout into itself once, then shows a message with an
 * icon and background or hides itself.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.galritra.agv.databinding.RobotFloatingStatusBinding

/**
 * 机器人状态的浮动窗口
 */
class RobotFloatingStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mBinding: RobotFloatingStatusBinding = RobotFloatingStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * iconRes and backgroundDrawable are resource ids applied to the icon and the inflated root,
     * and the view becomes visible even if it was hidden.
     */
    fun showStatus(message: String, iconRes: Int, backgroundDrawable: Int) {
        mBinding.statusText.text = message
        mBinding.statusIcon.setImageResource(iconRes)
        mBinding.root.setBackgroundResource(backgroundDrawable)
        this.visibility = View.VISIBLE
    }

    fun hideStatus() {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        this.visibility = View.GONE
    }
}
