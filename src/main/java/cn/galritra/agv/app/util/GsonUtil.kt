package cn.galritra.agv.app.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One Gson for the app's JSON (requests, WebSocket and bridge messages).
 */
object GsonUtil {
    /**
     * Gson instances are thread-safe, so this one is shared by all callers.
     */
    private val gson = Gson()

    fun getGsonInstance(): Gson = gson

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
