/*
 * A bottom sheet whose station-name icon opens a centered text-input dialog. The first onCreate
 * builds that dialog with the rename-map title and prompt, unless one is already set. Each tap
 * shows the dialog through XPopup with back-press and outside-touch dismissal turned off.
 * Confirming shows the entered text as a toast and then closes the dialog.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupBottomAddstationBinding
import cn.galritra.baseframe.ext.getStringExt
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class AddStationBottomPopupView(context: Context) : BottomPopupView(context) {

    /**
     * Public and nullable. An instance set by a caller before onCreate, or built by an earlier
     * onCreate, is reused for every tap and never replaced.
     */
    var centerInputPopupView: CenterInputPopupView? = null
    private var _binding: PopupBottomAddstationBinding? = null
    /**
     * Throws if read before onCreate or after onDestroy. Those two methods bound the only time the
     * views exist.
     */
    private val binding get() = _binding!!
    private var actionListener: OnAddStationPopupActionListener? = null

    fun setOnAddStationPopupActionListener(listener: OnAddStationPopupActionListener) {
        actionListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        // This must run first, because every later step in onCreate reaches the views through it.
        _binding = PopupBottomAddstationBinding.bind(popupImplView)

        binding.myPowerSpinner.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
        }

        if (centerInputPopupView == null)
            centerInputPopupView =
                CenterInputPopupView(
                    context,
                    getStringExt(R.string.rename_map),
                    getStringExt(R.string.enter_new_map_name)
                ).apply {
                    setOnPopupActionListener(object :
                        CenterInputPopupView.OnPopupActionListener {
                        override fun onCancel() {
                            // Cancel and confirm are the only ways this dialog closes, since back
                            // presses and outside touches are disabled when it is shown.
                            centerInputPopupView!!.dismiss()
                        }

                        override fun onConfirm(inputText: String) {
                            ToastUtils.show(inputText)

                            centerInputPopupView!!.dismiss()
                        }
                    })
                }
        binding.ivAddStationName.setOnClickListener {

            // Each tap builds a new builder but wraps the same dialog instance.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_addstation
    }

    interface OnAddStationPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }
}
