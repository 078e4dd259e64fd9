/*
 * Keeps one OkHttp WebSocket to the configured url, sending a JSON heartbeat every second while
 * open and reconnecting after failures. initialize must run first to set the lateinit url and
 * callback. start builds the socket, and its listener drives the rest: onOpen resets the failure
 * count and starts the heartbeat, onFailure schedules start again one second later, and onClosing
 * marks the link closed. isClosed is shared by callers and the listener and gates both sending and
 * reconnecting.
 */
package cn.galritra.agv.app.connect

import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.baseframe.util.Logger
import com.google.gson.JsonObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

object WebSocketPingPong {
    val TAG = "WebSocketPingPong"
    private val gson = GsonUtil.getGsonInstance()
    /**
     * Besides the app heartbeat, OkHttp sends protocol pings every second and fails the socket
     * when a pong is missed, which leads to onFailure.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(1000, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .connectTimeout(2, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()
    /**
     * With a single thread, scheduled reconnects run one at a time.
     */
    private val executorService = Executors.newSingleThreadScheduledExecutor()

    private lateinit var url: String
    var webSocket: WebSocket? = null
    /**
     * Counts consecutive failures since the last open, capped at 5.
     */
    var numFailure = 0
    /**
     * Set by close and cleared by start; while true, failures are not reported to the callback.
     */
    private var isManuallyClosing = false
    var isClosed = false
    private lateinit var callback: PingPongCallback
    private var heartBeatJob: Job? = null
    // 心跳包
    val heartMessage = """{"type":1,"data":{"source":"AMR"}}"""
    private val heartBeatInterval = 1000L  // 心跳包发送间隔，单位：毫秒

    fun setIsClosed(value: Boolean) {
        isClosed = value
    }

    fun initialize(
        url: String,
        callback: PingPongCallback
    ) {
        WebSocketPingPong.url = url
        WebSocketPingPong.callback = callback
    }


    /**
     * Checks only that the text starts with { and ends with }, allowing surrounding whitespace;
     * DOT_MATCHES_ALL lets multi-line bodies match. For example, "{\n}" passes and "[1]" does not.
     */
    fun isJsonFormat(text: String): Boolean {
        // 使用正则表达式检查字符串以 { 开头和以 } 结尾
        val regex = "^\\s*\\{.*\\}\\s*$".toRegex(RegexOption.DOT_MATCHES_ALL)
        return regex.matches(text)
    }

    fun start() {
        isManuallyClosing = false
        if (url.isEmpty()) {
            Logger.e("Url错误")
            return
        }

        val hasScheme = listOf("ws://", "wss://", "http://", "https://").any {
            url.startsWith(prefix = it, ignoreCase = true)
        }

        if (!hasScheme || !url.contains(".")) {
            Logger.e("WebSocket URL格式不合法: $url")
            return
        }

        // If OkHttp cannot parse the url, the exception is logged and no reconnect is scheduled.
        try {
            val request = Request.Builder()
                .url(url)
                .build()

            // 创建 WebSocket
            webSocket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    Logger.i("WebSocket opened")
                    callback.onOpen(webSocket)
                    numFailure = 0  // 重置失败计数
                    isClosed = false
                    startHeartBeat()  // 启动心跳包
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    if (!isJsonFormat(text)) {
                        return
                    }
                    val jsonObject = gson.fromJson(text, JsonObject::class.java)
                    val jsonType = jsonObject.get("type") ?: run {
                        Logger.e(TAG, "PingWebSocketListener onMessage, type == null, msg:$text")
                        return
                    }
                    // Only type 3 is handled; other types are dropped without a callback.
                    val type = jsonType.asInt
                    when (type) {
                        3 -> {
                            val dataElement = jsonObject.get("data") ?: run {
                                Logger.e(TAG, "PingWebSocketListener onMessage, data == null, msg:$text")
                                return
                            }
                            callback.onMessageData(dataElement)
                        }
                        else -> { }
                    }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    super.onMessage(webSocket, bytes)
                }

                // Trace from numFailure 0: failures one to five raise it to 5. From the sixth
                // failure on, 5 > 4, so the callback fires on each failure unless close was
                // called. A reconnect is scheduled every time while isClosed is false.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    if (!isClosed) {
                        stopHeartBeat()
                        Logger.i("WebSocket failed: " + t.message)
                        if (numFailure > 4) {
                            if (!isManuallyClosing) {
                                callback.onFailure(webSocket)
                            }
                        } else {
                            numFailure++
                            Logger.i("WebSocket numFailure++: $numFailure")
                        }
                        reconnect()
                    }
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    Logger.i("WebSocket onClosed: $reason")
                    stopHeartBeat()
                }

                // Setting isClosed here stops later failures from reconnecting and makes
                // sendMessage refuse; startConnect must clear it again.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    Logger.i("WebSocket  $code" + "onClosing: $reason")
                    callback.onClosed(webSocket, code, reason)
                    isClosed = true
                    stopHeartBeat()  // 停止心跳包
                }
            })
            // The callback gets the socket right after creation, before onOpen.
            callback.onWS(webSocket!!)
        } catch (e: Exception) {
            Logger.e("WebSocket URL不合法: $url - ${e.message}")
        }
    }


    private fun startHeartBeat() {
        heartBeatJob?.cancel()
        // Each loop sends one heartbeat and then waits 1000 ms. The job is kept so the next start
        // or stopHeartBeat can cancel it.
        heartBeatJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                sendMessage(heartMessage)
                delay(heartBeatInterval)
            }
        }
    }

    // 停止心跳包
    fun stopHeartBeat() {
        heartBeatJob?.cancel()
        heartBeatJob = null
    }

    private fun reconnect() {
        Logger.i(TAG, "WebSocket reconnect")
        // isClosed is checked again after the one-second delay, so a stop made in that second
        // prevents the restart.
        executorService.schedule({
            if (!isClosed) start()
        }, 1, TimeUnit.SECONDS)
    }

    fun close() {
        isManuallyClosing = true
        // Uses code 4002 and leaves isClosed to be set by onClosing.
        webSocket?.close(4002, "Closing Connection")
    }

    fun sendMessage(message: String) {
        // A null socket and a closed link both take the log path; the result of send is not
        // checked.
        if (webSocket != null && !isClosed) {
            webSocket?.send(message)
            return
        }
        Logger.e(TAG, "WebSocket is not open or is closed")
    }
}
