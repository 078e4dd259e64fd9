/*
 * Shows a centered reconnect popup whose only action is a close icon that reports onCancel to the
 * listener set through setOnPopupActionListener.
 */
package cn.galritra.agv.ui.widget

import android.content.Context

import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupReconnectRobotViewBinding

import com.lxj.xpopup.core.CenterPopupView

class ReconnectRobotPopupView(context: Context) : CenterPopupView(context) {

    interface OnPopupActionListener {
        fun onCancel()
    }

    private var _binding: PopupReconnectRobotViewBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnPopupActionListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_reconnect_robot_view
    }

    override fun onCreate() {
        super.onCreate()

        _binding = PopupReconnectRobotViewBinding.bind(popupImplView)

        // The click does not dismiss the popup; closing it is left to whoever handles onCancel.
        binding.ivRobotLoadingClose.setOnClickListener {
            actionListener?.onCancel()
        }
    }

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        this.actionListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any use of binding throws because _binding is null.
        _binding = null
        actionListener = null
    }
}
