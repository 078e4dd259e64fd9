/*
 * Receives WebSocketPingPong events: the data of type-3 messages, open, failure, closing, and each
 * socket as soon as it is created.
 */
package cn.galritra.agv.app.connect

import com.google.gson.JsonElement
import okhttp3.WebSocket

interface PingPongCallback {
    fun onMessageData(data: JsonElement)
    fun onUnknownType(type: String, data: JsonElement)

    fun onOpen(webSocket: WebSocket)
    fun onFailure(webSocket: WebSocket)
    fun onClosed(webSocket: WebSocket, code: Int, reason: String)

    fun onWS(webSocket: WebSocket)
}
