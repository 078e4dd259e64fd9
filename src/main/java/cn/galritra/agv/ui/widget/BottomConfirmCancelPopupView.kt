/*
 * A bottom sheet that shows a title and tips, with either a cancel/confirm pair or a single
 * confirm button. Every button only forwards to the listener; the sheet never dismisses itself, so
 * closing it is the listener's job. onDestroy drops both the binding and the listener, so a caller
 * must register the listener again before showing this instance after it is destroyed.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupBottomConfirmViewBinding
import com.lxj.xpopup.core.BottomPopupView

class BottomConfirmCancelPopupView(
    context: Context,
    val title:String = "",
    val tips:String = "",
    val isShowOnly:Boolean = false
) : BottomPopupView(context) {

    private var _binding: PopupBottomConfirmViewBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnPopupActionListener? = null

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        actionListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        _binding = PopupBottomConfirmViewBinding.bind(popupImplView)

        binding.tvCenterInputTitle.setText(title)
        binding.tvCenterInputTips.setText(tips)
        // For example, isShowOnly = true hides the pair row and shows the lone confirm button.
        // Both confirm buttons call onConfirm, so the listener cannot tell which one was tapped.
        if (isShowOnly)
        {
            binding.linBottomConfirmCancel.visibility = GONE
            binding.tvCenterOnlyBottomConfirm.visibility = VISIBLE
        }
        else
        {
            binding.linBottomConfirmCancel.visibility = VISIBLE
            binding.tvCenterOnlyBottomConfirm.visibility = GONE

        }

        binding.tvCenterInputCancel.setOnClickListener {
            // With no listener registered, a tap does nothing and the sheet stays open.
            actionListener?.onCancel()
        }

        binding.tvCenterInputConfirm.setOnClickListener {
            actionListener?.onConfirm()
        }

        binding.tvCenterOnlyBottomConfirm.setOnClickListener {
            actionListener?.onConfirm()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        actionListener = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_confirm_view
    }

    interface OnPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }
}
