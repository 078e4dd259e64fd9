/*
 * Sets a view's alpha from its pressed and enabled state. The owner reports changes through
 * onPressedChanged and onEnabledChanged. The helper writes 0.5 while the view is pressed and
 * clickable, or while it is disabled, and 1 otherwise. The view is held weakly, so calls after it
 * is collected do nothing.
 */
package cn.galritra.baseframe.widget.alpha

import android.view.View
import java.lang.ref.WeakReference

/**
 * Lowers a view's alpha while it is pressed or disabled.
 */
class UIAlphaViewHelper(view: View) {
    private val target = WeakReference(view)
    private var changeAlphaWhenPress = true
    private var changeAlphaWhenDisable = true
    private val normalAlpha = 1f
    private val pressedAlpha = 0.5f
    private val disabledAlpha = 0.5f

    fun onPressedChanged(current: View, pressed: Boolean) {
        val view = target.get() ?: return
        if (current.isEnabled) {
            view.alpha = if (changeAlphaWhenPress && pressed && current.isClickable) pressedAlpha else normalAlpha
        } else if (changeAlphaWhenDisable) {
            view.alpha = disabledAlpha
        }
    }

    fun onEnabledChanged(current: View, enabled: Boolean) {
        val view = target.get() ?: return
        view.alpha = if (changeAlphaWhenDisable && !enabled) disabledAlpha else normalAlpha
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        this.changeAlphaWhenPress = changeAlphaWhenPress
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable
        // Re-applies the enabled rule at once, so switching the option off restores full alpha on
        // a view that is already disabled.
        target.get()?.let { onEnabledChanged(it, it.isEnabled) }
    }
}
