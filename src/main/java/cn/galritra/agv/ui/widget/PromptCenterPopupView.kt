/*
 * Shows a centered two-button prompt whose title, content and button labels come from the
 * constructor, defaulting to the cancel and confirm strings and empty text. onCreate binds the
 * layout and writes the texts, and each button calls its listener method before dismissing. A
 * listener set through setOnPopupActionListener is notified on click, and onDestroy drops both the
 * binding and the listener.
 */
package cn.galritra.agv.ui.widget

import android.content.Context

import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupCenterPositionviewBinding
import cn.galritra.baseframe.ext.getStringExt

import com.lxj.xpopup.core.CenterPopupView

class PromptCenterPopupView(
    context: Context,
    var leftText: String = getStringExt(R.string.cancel),
    var rightText: String = getStringExt(R.string.confirm),
    var contentText: String = "",
    var titleText: String = "",
) : CenterPopupView(context) {

    interface OnPopupActionListener {
        fun onLeft()
        fun onRight()
    }

    private var _binding: PopupCenterPositionviewBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnPopupActionListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_positionview
    }

    override fun onCreate() {
        super.onCreate()

        // The text vars are read only here, so changing them after onCreate does not update the
        // views.
        _binding = PopupCenterPositionviewBinding.bind(popupImplView)

        //设置文字
        binding.tvPopupRobotviewRight.text = rightText
        binding.tvPopupRobotviewLeft.text = leftText
        binding.tvCenterPopupTitle.text = titleText
        binding.tvCenterPopupContent.text = contentText

        binding.tvPopupRobotviewLeft.setOnClickListener {
            actionListener?.onLeft()
            dismiss()
        }
        binding.tvPopupRobotviewRight.setOnClickListener {
            actionListener?.onRight()
            dismiss()
        }
    }

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        this.actionListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        actionListener = null
    }
}
