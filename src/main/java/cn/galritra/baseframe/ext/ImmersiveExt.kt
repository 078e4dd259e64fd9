package cn.galritra.baseframe.ext

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Colours the status bar; [isDarkMode] asks for dark status bar icons (for light backgrounds).
 */
fun immersive(activity: Activity, color: Int, isDarkMode: Boolean = false) {
    activity.window.statusBarColor = color
    darkMode(activity, isDarkMode)
}

/**
 * Without its own JVM name, this extension would clash with the top-level immersive(Activity, Int,
 * Boolean), because both compile to the same static signature.
 */
@JvmName("immersiveActivity")
fun Activity.immersive(color: Int, isDarkMode: Boolean = false) = immersive(this, color, isDarkMode)

fun Fragment.immersive(color: Int = Color.TRANSPARENT, isDarkMode: Boolean = false) =
    immersive(requireActivity(), color, isDarkMode)

/**
 * Draws the page under a transparent status bar and pads [view] (the title bar) by its height.
 */
fun immersive(activity: Activity, view: View, isDarkMode: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    immersive(activity, Color.TRANSPARENT, isDarkMode)
    // Captured once, so each inset pass adds the status bar height to the original padding, not to
    // padding that has already grown.
    val top = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
        insets
    }
}

fun darkMode(activity: Activity, isDarkMode: Boolean) {
    // A light status bar appearance means dark icons, so true here gives dark icons.
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = isDarkMode
}
