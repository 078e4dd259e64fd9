/*
 * Receives JSON messages from the page in a WebView and either answers them or forwards them.
 * postMessage parses each message into jsPostData and branches on its action. Device IP and map
 * source are sent straight back by calling the page function that has the same name as the action.
 * A picked pose and a toast text are parsed from the nested data string and posted on the
 * EventBus. Every reply goes through evaluateJavascript, which first runs the rate check that
 * shares timestamp and jsBridgeCallCounter, then builds a javascript: URL and loads it on the
 * WebView's own thread.
 */
package cn.galritra.agv.app.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.PositionPoseDataEvent
import cn.galritra.agv.data.ShowToastFromWebEvent
import cn.galritra.agv.data.response.Pose
import cn.galritra.baseframe.util.Logger
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("JavascriptInterface")
class AuboBridge(
    private var webView: WebView?, // 存储WebView实例的引用
    protected var context: Activity, // 存储Activity的上下文，用于启动其他Activity或进行其他操作
    var source: Int = 0, // 地图来源：0（舵轮-wifi已连接）、1（舵轮-wifi未连接）
) {

    /**
     * Start of the current 100 ms counting window; it is set at construction and moves only when a
     * window ends, not on every call.
     */
    private var timestamp: Long = System.currentTimeMillis()
    private val jsBridgeCallCounter = AtomicInteger(0)
    var jsPostData: AuboBridgeData.JSPostData? = null

    /**
     * Web前端交互
     *
     * @param queryAction 包含操作指令的JSON字符串
     */
    @JavascriptInterface
    fun postMessage(queryAction: String) {
        Logger.d("postMessage, queryAction: $queryAction")
        // Overwritten on every message; an action that matches no branch below is dropped without
        // a reply.
        jsPostData = GsonUtil.fromJson(queryAction, AuboBridgeData.JSPostData::class.java)
        when (jsPostData?.action) {
            BridgeMethod.GET_DEVICE_IP.methodName -> {
                val address = AMRSingle.getAmrIPAddress()
                evaluateJavascript(BridgeMethod.GET_DEVICE_IP.methodName, GsonUtil.toJson(AuboBridgeData.DeviceIP(address)))
            }

            BridgeMethod.CONFIRM_POINT_SELECTION_POSITION.methodName -> {
                val pose =
                    GsonUtil.fromJson(jsPostData?.data, Pose::class.java)
                // The !! turns a data string that parses to null into an exception rather than an
                // event.
                EventBus.getDefault().post(
                    PositionPoseDataEvent(pose!!)
                )
            }

            BridgeMethod.SHOW_TOAST.methodName -> {
                val str =
                    GsonUtil.fromJson(jsPostData?.data, AuboBridgeData.ToastMessageStr::class.java)
                EventBus.getDefault().post(
                    ShowToastFromWebEvent(str!!)
                )
            }

            BridgeMethod.GET_MAP_SOURCE.methodName -> {
                evaluateJavascript(BridgeMethod.GET_MAP_SOURCE.methodName, GsonUtil.toJson(AuboBridgeData.MapSourceData(this.source)))
            }
        }
    }

    /**
     * Activity finish和杀死进程并退出虚拟机
     */
    fun exitAPP() {
        context.finish()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }

    companion object {

        private const val TAG = "SteeringJsBridge"

        const val MAX_CALL_COUNT: Int = 50
        const val INTERVAL_UPDATE_TIMESTAMP: Int = 100
        private const val PICK_FILE_REQUEST = 1
    }

    private fun checkJsBridgeCallFrequency() {
        val timestamp = System.currentTimeMillis()
        // 两次JavaScript调用之间的时间间隔大于等于100ms
        if (timestamp - this.timestamp >= INTERVAL_UPDATE_TIMESTAMP) {
            // A call after the window ends opens a new window and is not counted. Later calls in
            // that window count 1, 2 and so on, so 50 calls pass and the 51st throws.
            jsBridgeCallCounter.set(0)
            this.timestamp = timestamp
            return
        }
        val count = jsBridgeCallCounter.incrementAndGet()
        if (count >= MAX_CALL_COUNT) {
            throw RuntimeException("调用频率过高")
        }
    }

    fun evaluateJavascript(callBack: String, parameter: String? = null, printLog: Boolean = true) {
        checkJsBridgeCallFrequency()
        webView?.let {
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again; for example it's becomes it\'s and 50% becomes 50%25.
            val loadUrl = if (parameter != null) {
                // 转义参数，防止其跳出JS字符串字面量; the URL is percent-decoded before it runs, so %
                // is encoded too, and line breaks become escapes.
                val escaped = parameter.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25")
                String.format("javascript:%s('%s')", callBack, escaped)
            } else {
                String.format("javascript:%s()", callBack)
            }
            // JavascriptInterface methods run off the UI thread, so loadUrl is posted to the view;
            // the log line below may be written before the script runs.
            it.post {
                it.loadUrl(loadUrl)
            }
            if (printLog) {
                Logger.d(TAG, String.format("evaluateJavascript， loadUrl=%s", loadUrl))
            }
        }
    }
}
