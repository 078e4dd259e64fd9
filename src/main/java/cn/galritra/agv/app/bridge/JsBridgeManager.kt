/*
 * Runs a page function from native code for any WebView passed in, behind a call-rate limit.
 * Because this is a single object, its window start and counter are shared by every caller and
 * every WebView in the process. When the limit is hit, checkJsBridgeCallFrequency throws before
 * any URL is built, so that call loads nothing.
 */
package cn.galritra.agv.app.bridge

import android.webkit.WebView
import cn.galritra.baseframe.util.Logger
import java.util.concurrent.atomic.AtomicInteger

/**
 * 统一管理JavaScript接口, 控制JavaScript调用频率
 */
object JsBridgeManager {

    private const val MAX_CALL_COUNT: Int = 50
    private const val INTERVAL_UPDATE_TIMESTAMP: Long = 100;
    private var timestamp: Long = System.currentTimeMillis()
    private val jsBridgeCallCounter = AtomicInteger(0)

    private fun checkJsBridgeCallFrequency() {
        val timestamp = System.currentTimeMillis()
        // 两次JavaScript调用之间的时间间隔大于等于100ms
        if (timestamp - this.timestamp >= INTERVAL_UPDATE_TIMESTAMP) {
            jsBridgeCallCounter.set(0)
            this.timestamp = timestamp
            return
        }
        // A call that opens a new window returns without being counted; with MAX_CALL_COUNT at 50,
        // the 51st call inside one 100 ms window throws.
        val count = jsBridgeCallCounter.incrementAndGet()
        if (count >= MAX_CALL_COUNT) {
            throw RuntimeException("调用频率过高")
        }
    }

    fun evaluateJavascript(webView: WebView, callBack: String, parameter: String? = null, printLog: Boolean = true) {
        checkJsBridgeCallFrequency()
        val loadUrl = if (parameter != null) {
            // 转义参数，防止其跳出JS字符串字面量; the URL is percent-decoded before it runs, so % is
            // encoded too, and line breaks become escapes.
            val escaped = parameter.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25")
            String.format("javascript:%s('%s')", callBack, escaped)
        } else {
            String.format("javascript:%s()", callBack)
        }
        // loadUrl is posted to the view's thread, so the script runs later on that thread, not
        // within this call.
        webView.post {
            webView.loadUrl(loadUrl)
        }
        if (printLog) {
            Logger.d("JsBridgeManager", String.format("evaluateJavascript， loadUrl=%s", loadUrl))
        }
    }

}
