/*
 * Starts and stops the device WebSocket link, forwarding WebSocketPingPong events to EventBus.
 * startConnect must call initialize before start, because start reads the url and callback that
 * initialize sets. stopPingPang marks the link closed before closing it, so the failure handler
 * does not schedule a reconnect.
 */
package cn.galritra.agv.app.connect

import cn.galritra.agv.app.util.EventBusThrottle500
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketClosedEvent
import cn.galritra.agv.data.WebSocketFailureEvent
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.WebSocketOpenEvent
import cn.galritra.baseframe.util.Logger
import com.google.gson.JsonElement
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus

object DeviceConnectManager {
    fun startConnect() {
        // The address is read from AMRSingle on every call, so a changed IP takes effect on the
        // next startConnect.
        val url = "ws://${AMRSingle.getAmrIPAddress()}:8186"
        WebSocketPingPong.initialize(url, object : PingPongCallback {
            override fun onMessageData(data: JsonElement) {
                // Only the data field of type-3 messages arrives here. It goes through
                // EventBusThrottle500, while open, failure and close events go to the default
                // EventBus.
                EventBusThrottle500.post(WebSocketMessageDataEvent(data))
            }

            override fun onUnknownType(type: String, data: JsonElement) {

            }

            override fun onOpen(webSocket: WebSocket) {
                EventBus.getDefault().post(WebSocketOpenEvent(webSocket))
            }

            override fun onFailure(webSocket: WebSocket) {
                EventBus.getDefault().post(WebSocketFailureEvent(webSocket))
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                EventBus.getDefault().post(WebSocketClosedEvent(code, reason))
            }

            override fun onWS(webSocket: WebSocket) {

            }

        })
        // Clears a closed flag left by an earlier stop or close; while it is true, sendMessage
        // drops messages and failures do not reconnect.
        WebSocketPingPong.setIsClosed(false)
        WebSocketPingPong.start()
    }

    fun stopPingPang(){
        WebSocketPingPong.webSocket?.apply {
            // Set before close and cancel so that a failure reported after cancel skips the
            // reconnect.
            WebSocketPingPong.isClosed = true
            close(4000, "")
            cancel()
        } ?:Logger.e("WebSocket","WebSocket 无法关闭")
        // Runs even when no socket exists, so a heartbeat left running is still stopped.
        WebSocketPingPong.stopHeartBeat()
    }
}
