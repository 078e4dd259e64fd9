/*
 * Provides DataBinding adapters for layout attributes: a checkbox change listener, a
 * password-visibility switch for an EditText, a text-change callback and a click handler that
 * drops rapid repeats. Each adapter runs when binding applies its attribute and attaches a
 * listener or sets a property on the given view. Only the click handler keeps state, a two-slot
 * array of click times owned by its listener.
 */
package cn.galritra.agv.app.databinding

import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.databinding.BindingAdapter
import cn.galritra.baseframe.ext.textString

object CustomBindAdapter {

    /**
     * 自定义CheckedChange事件绑定DataBinding使用
     */
    @JvmStatic
    @BindingAdapter("checkChange")
    fun checkChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener?) {
        checkbox.setOnCheckedChangeListener(listener)
    }

    @JvmStatic
    @BindingAdapter("showPwd")
    fun showPwd(view: EditText, show: Boolean) {
        if (show)
            view.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        else
            view.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        // Puts the caret after the last character so typing continues at the end after the input
        // type changes.
        view.setSelection(view.textString().length)
    }

    /**
     * 自定义文本改变事件绑定DataBinding使用
     */
    @JvmStatic
    @BindingAdapter("afterTextChanged")
    fun EditText.afterTextChanged(action: (text: String) -> Unit) {
        // Each call adds another watcher rather than replacing one, so binding the attribute twice
        // runs the action twice per edit.
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The action runs from onTextChanged, so it fires on every edit with the full
                // current text.
                action(s.toString())
            }
        })
    }

    // 500ms 内的重复点击只响应一次
    @JvmStatic
    @BindingAdapter("noRepeatClick")
    fun setOnClick(view: View, clickListener: () -> Unit) {
        view.setOnClickListener(object : View.OnClickListener {
            // Slot 0 holds the previous click time and slot 1 the current one.
            val mDownTimes = LongArray(2)

            override fun onClick(v: View) {
                System.arraycopy(mDownTimes, 1, mDownTimes, 0, mDownTimes.size - 1)
                mDownTimes[mDownTimes.size - 1] = SystemClock.uptimeMillis()
                // Example: clicks at 1000 and 1300 ms leave slot 0 at 1000, which is not below
                // 800, so the second click is skipped. Skipped clicks still record their time, so
                // clicks every 400 ms never fire again after the first.
                if (mDownTimes[0] < SystemClock.uptimeMillis() - 500) {
                    clickListener.invoke()
                }
            }
        })
    }

}
