// Stand-in for the Toaster/ToastUtils library (com.hjq.toast): only the members this app calls.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {

    /**
     * Shows [text] in a short Toast from the application context: a CharSequence as it is, an
     * Int as a string resource id, anything else as its toString(). Callable from any thread.
     */
    @JvmStatic
    fun show(text: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(text) }
            return
        }
        val app = currentApplication()
        val message: CharSequence = when (text) {
            is CharSequence -> text
            is Int -> app.getText(text)
            else -> text.toString()
        }
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
    }

    // The app never initialises this library, so the application is asked of the framework.
    private fun currentApplication(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
