/*
 * A bottom sheet with cancel and confirm buttons. Each button first notifies the listener and then
 * dismisses the sheet itself.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupBottomBuildmapBinding
import cn.galritra.agv.ui.viewmodel.BuildMapViewModel
import com.lxj.xpopup.core.BottomPopupView

class BuildMapBottomPopupView(context: Context,private val mViewModel: BuildMapViewModel) : BottomPopupView(context) {

    private var _binding: PopupBottomBuildmapBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnBuildMapPopupActionListener? = null

    fun setOnBuildMapPopupActionListener(listener: OnBuildMapPopupActionListener) {
        actionListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        _binding = PopupBottomBuildmapBinding.bind(popupImplView)
        binding.tvPopupBuildmapCancel.setOnClickListener {
            // The listener runs while the sheet is still showing. The dismiss happens even when no
            // listener is set.
            actionListener?.onCancel()
            dismiss()
        }
        binding.tvPopupBuildmapConfirm.setOnClickListener {
            actionListener?.onConfirm()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the binding is cleared here. The listener stays registered, so one set once still
        // applies when this instance is shown again.
        _binding = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_buildmap
    }

    interface OnBuildMapPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }
}
