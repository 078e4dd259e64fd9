/*
 * Three Robolectric checks on shared helpers, each using views made in a bare Activity that is
 * built fresh for every test: escaping of JavaScript bridge arguments, password fields switched to
 * visible text, and the dimming of an alpha text view inflated disabled.
 */
package cn.galritra.agv.app

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.webkit.WebView
import android.widget.EditText
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.databinding.CustomBindAdapter
import cn.galritra.baseframe.widget.alpha.UIAlphaTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppCoreTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The page runs the URL percent-decoded: the argument stays one string literal, as sent. */
    @Test
    fun bridgeArgumentsWithLineBreaksAndPercentSignsStayInTheirString() {
        val web = WebView(activity).also { activity.setContentView(it) }
        JsBridgeManager.evaluateJavascript(web, "showName", "a\nb%27c")
        shadowOf(Looper.getMainLooper()).idle()
        // Decoding the URL gives what the page runs: the line break arrives as the escape \n, and
        // %27 stays literal instead of becoming a quote.
        assertEquals("javascript:showName('a\\nb%27c')", Uri.decode(shadowOf(web).lastLoadedUrl))
    }

    @Test
    fun shownPasswordIsStillTextInput() {
        val field = EditText(activity)
        CustomBindAdapter.showPwd(field, true)
        // Only the class bits are compared, so the variation flags may differ.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.inputType and InputType.TYPE_MASK_CLASS)
    }

    @Test
    fun alphaTextViewInflatedDisabledIsDimmed() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false").build()
        assertEquals(0.5f, UIAlphaTextView(activity, attrs).alpha)
    }
}
