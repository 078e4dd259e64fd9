/*
 * A centered dialog with a title, tips and two buttons whose labels and text colors the caller can
 * choose. By default the labels are the cancel and confirm strings, and the colors come from two
 * app color resources. The buttons only forward to the listener and never close the dialog.
 * onDestroy clears the listener along with the binding.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import androidx.core.content.ContextCompat
import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupCenterCommonViewBinding
import cn.galritra.baseframe.base.getAppContext
import cn.galritra.baseframe.ext.getStringExt
import com.lxj.xpopup.core.CenterPopupView

class CenterCommonPopupView(
    context: Context,
    val title:String = "",
    val tips:String = "",
    val leftStr:String = getStringExt(R.string.cancel),
    val rightStr:String = getStringExt(R.string.confirm),
    val leftStrColor:Int = ContextCompat.getColor(getAppContext(),R.color.colorFF86909C),
    val rightStrColor:Int = ContextCompat.getColor(getAppContext(),R.color.colorFF165DFF),
) : CenterPopupView(context) {

    private var _binding: PopupCenterCommonViewBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnPopupActionListener? = null

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        actionListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        _binding = PopupCenterCommonViewBinding.bind(popupImplView)

        binding.tvCenterInputTitle.setText(title)
        binding.tvCenterInputTips.setText(tips)
        // The left button keeps its cancel role whatever label it is given. It always calls
        // onCancel, and the right button always calls onConfirm.
        binding.tvCenterInputCancel.setText(leftStr)
        binding.tvCenterInputCancel.setTextColor(leftStrColor)
        binding.tvCenterInputConfirm.setText(rightStr)
        binding.tvCenterInputConfirm.setTextColor(rightStrColor)

        binding.tvCenterInputCancel.setOnClickListener {
            actionListener?.onCancel()
        }

        binding.tvCenterInputConfirm.setOnClickListener {
            actionListener?.onConfirm()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        actionListener = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_common_view
    }

    interface OnPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }
}
