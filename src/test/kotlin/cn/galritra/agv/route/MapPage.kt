package cn.galritra.agv.route

import android.graphics.Bitmap
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf

/**
 * Plays the map page's part for a screen's WebView: what the app asks the page (the
 * "javascript:method('json')" URLs it loads) is kept in order, and the page's messages go to the
 * SteeringJsBridge object the screen registered.
 */
class MapPage(webView: WebView) {
    val calls = mutableListOf<String>()
    /**
     * The screen must already have registered "SteeringJsBridge" before this is built; otherwise
     * construction fails here.
     */
    private val bridge = shadowOf(webView).getJavascriptInterface("SteeringJsBridge")!!

    init {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Only "javascript:" loads are recorded, without the prefix, so [calls] reads as
                // "method('json')". Loads of other URLs are ignored.
                if (url.startsWith("javascript:")) calls += url.removePrefix("javascript:")
            }
        }
        // Reports a finished page load, as a real page would once it had loaded.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
    }

    /**
     * Posts {"action": action, "data": "<data as JSON>"} as the page does: on a thread of its own,
     * as a WebView calls its JavaScript interfaces.
     */
    fun post(action: String, data: Any? = null) {
        // With no data the field is "", never JSON null. The data is encoded twice: post("go",
        // listOf(1)) sends {"action":"go","data":"[1]"}.
        val text = if (data == null) "" else Gson().toJson(data)
        val message = Gson().toJson(mapOf("action" to action, "data" to text))
        var failure: Throwable? = null
        // The call runs on a thread of its own, and join() makes post() return only after the
        // bridge has returned.
        val thread = Thread {
            try {
                bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message)
            } catch (e: Throwable) {
                // Reflection wraps the bridge's exception in InvocationTargetException, so its
                // cause is what the test sees.
                failure = e.cause ?: e
            }
        }
        thread.start()
        thread.join()
        // An exception thrown on the other thread would not fail the test, so it is rethrown here
        // on the test's thread.
        failure?.let { throw it }
        // Runs whatever the bridge handed to the main thread, so its effects are visible once
        // post() returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The last call of [method], as "method('argument')". */
    fun last(method: String): String? = calls.lastOrNull { it.startsWith("$method(") }
}
