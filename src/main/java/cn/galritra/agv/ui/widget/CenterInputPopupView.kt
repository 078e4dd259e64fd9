/*
 * A centered dialog with an editable field prefilled from defaultStr and set to the given input
 * type. A clear icon follows whether the field holds text. Confirm hands the field's current text
 * to the listener, and cancel only notifies it; neither closes the dialog. onDestroy clears the
 * binding and the listener.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import cn.galritra.agv.R
import cn.galritra.agv.databinding.PopupCenterInputViewBinding
import com.lxj.xpopup.core.CenterPopupView

class CenterInputPopupView(
    context: Context,
    val title:String = "",
    val tips:String = "",
    val defaultStr:String = "",
    val inputType:Int = InputType.TYPE_CLASS_TEXT
    ) : CenterPopupView(context) {

    private var _binding: PopupCenterInputViewBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnPopupActionListener? = null

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        actionListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        _binding = PopupCenterInputViewBinding.bind(popupImplView)

        binding.tvCenterInputTitle.setText(title)
        binding.tvCenterInputTips.setText(tips)
        // The watcher is added further down, after this text is set. So the clear icon's first
        // state comes from the layout, not from defaultStr, until the user edits the field.
        binding.editCenterInput.setText(defaultStr)
        binding.editCenterInput.setInputType(inputType)

        // Puts the cursor after the last character. For example, a defaultStr of "map1" gives a
        // selection at index 4.
        binding.editCenterInput.setSelection(binding.editCenterInput.getText().length)

        binding.tvCenterInputCancel.setOnClickListener {
            actionListener?.onCancel()
        }

        binding.tvCenterInputConfirm.setOnClickListener {
            // Passes the text exactly as typed, without trimming, so an empty or blank string can
            // reach onConfirm.
            actionListener?.onConfirm(binding.editCenterInput.text.toString())
        }

        binding.editCenterInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                val inputText = text?.toString().orEmpty()
                // An empty or null text hides the icon, and one or more characters shows it.
                if (inputText.length > 0)
                    binding.ivCenterInputClear.visibility = VISIBLE
                else
                    binding.ivCenterInputClear.visibility = GONE
            }
        })

        binding.ivCenterInputClear.setOnClickListener {
            // Clearing the Editable fires afterTextChanged with empty text, which hides the icon
            // again.
            binding.editCenterInput.text.clear()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        actionListener = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_center_input_view
    }

    interface OnPopupActionListener {
        fun onCancel()
        fun onConfirm(inputText:String)
    }
}
