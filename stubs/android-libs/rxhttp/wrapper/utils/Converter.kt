// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response

private val gson = Gson()

/**
 * Reads the body as JSON into [rawType] with the type arguments [types], e.g.
 * (ApiResponse::class, JsonElement) gives an ApiResponse<JsonElement>; null for an empty body.
 */
fun Response.convertTo(rawType: KClass<*>, vararg types: Type): Any? {
    val type: Type = if (types.isEmpty()) rawType.java else TypeToken.getParameterized(rawType.java, *types).type
    val json = body?.string() ?: return null
    return gson.fromJson<Any?>(json, type)
}
