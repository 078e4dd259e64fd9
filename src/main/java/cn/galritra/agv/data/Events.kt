package cn.galritra.agv.data

import cn.galritra.agv.app.bridge.AuboBridgeData
import cn.galritra.agv.data.response.Pose
import com.google.gson.JsonElement
import okhttp3.WebSocket

/**
 * EventBus events of the robot's WebSocket link and of the map page.
 */
class WebSocketOpenEvent(val webSocket: WebSocket)

/**
 * The close code and reason the socket reported.
 */
class WebSocketClosedEvent(val code: Int, val reason: String)

/**
 * Carries the socket that failed.
 */
class WebSocketFailureEvent(val webSocket: WebSocket)

/**
 * The message as parsed JSON.
 */
class WebSocketMessageDataEvent(val data: JsonElement)

class PositionPoseDataEvent(val data: Pose)

class ShowToastFromWebEvent(val data: AuboBridgeData.ToastMessageStr)
