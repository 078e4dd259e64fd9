// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.param

import cn.galritra.agv.app.api.NetUrl
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.URLConnection
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.RxHttpPlugins
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

/**
 * One request: a GET with query parameters, a POST with a JSON object body, or a POST with a
 * form (multipart once files are added). A url without a scheme is joined to the default domain,
 * NetUrl.BASE_URL_8180, or to NetUrl.BASE_URL_8185 after [setDomainToBaseUrl8185IfAbsent]; the
 * domain is read when the request is sent.
 */
class RxHttp private constructor(private val kind: Kind, private val url: String) : BaseRxHttp() {

    private enum class Kind { GET, JSON, FORM }

    private var useBaseUrl8185 = false
    private val query = ArrayList<Pair<String, String?>>()
    private val json = JsonObject()
    /** Form fields (String values) and files (File values), in the order they were added. */
    private val form = ArrayList<Pair<String, Any>>()
    private var multipart = false

    /** A query parameter, a JSON field or a form field, as the request is a GET, JSON or form. */
    fun add(key: String, value: Any?): RxHttp = apply {
        when (kind) {
            Kind.GET -> query += key to value?.toString()
            Kind.JSON -> json.add(key, gson.toJsonTree(value))
            Kind.FORM -> form += key to value.toString()
        }
    }

    /** Adds every field of the JSON object [jsonObject] to a JSON body. */
    fun addAll(jsonObject: String): RxHttp = apply {
        // This stub checks at run time; the generated RxHttp has addAll only on its JSON-body
        // class and addFiles only on its form class, so misuse there fails to compile.
        check(kind == Kind.JSON) { "addAll(String) is for JSON bodies" }
        for ((key, value) in JsonParser.parseString(jsonObject).asJsonObject.entrySet()) json.add(key, value)
    }

    /** Adds each file as a multipart part named [key]. */
    fun addFiles(key: String, files: List<File>): RxHttp = apply {
        check(kind == Kind.FORM) { "addFiles is for form bodies" }
        multipart = true
        for (file in files) form += key to file
    }

    fun setDomainToBaseUrl8185IfAbsent(): RxHttp = apply { useBaseUrl8185 = true }

    /** The response's data parsed as [T] by the app's ResponseParser. */
    inline fun <reified T> asResponse(): Await<T> =
        toAwait(BaseRxHttp.wrapResponseParser<T>(object : TypeToken<T>() {}.type))

    /** The response's data parsed as a list of [T] by the app's ResponseParser. */
    inline fun <reified T> asResponseList(): Await<ArrayList<T>> =
        toAwait(BaseRxHttp.wrapResponseParser<ArrayList<T>>(object : TypeToken<ArrayList<T>>() {}.type))

    override fun newCall(): Call = RxHttpPlugins.getOkHttpClient().newCall(buildRequest())

    private fun buildRequest(): Request {
        val absolute = if (url.startsWith("http://") || url.startsWith("https://")) url else {
            join(if (useBaseUrl8185) NetUrl.BASE_URL_8185 else NetUrl.BASE_URL_8180, url)
        }
        return when (kind) {
            Kind.GET -> {
                val httpUrl = absolute.toHttpUrl().newBuilder()
                for ((key, value) in query) httpUrl.addQueryParameter(key, value)
                Request.Builder().url(httpUrl.build()).get().build()
            }
            Kind.JSON -> Request.Builder().url(absolute).post(gson.toJson(json).toRequestBody(JSON_TYPE)).build()
            Kind.FORM -> Request.Builder().url(absolute).post(formBody()).build()
        }
    }

    private fun formBody(): RequestBody {
        if (!multipart || form.isEmpty()) {
            val body = FormBody.Builder()
            for ((key, value) in form) body.add(key, value.toString())
            return body.build()
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in form) {
            if (value is File) {
                val type = (URLConnection.guessContentTypeFromName(value.name) ?: "application/octet-stream").toMediaType()
                body.addFormDataPart(key, value.name, value.asRequestBody(type))
            } else {
                body.addFormDataPart(key, value.toString())
            }
        }
        return body.build()
    }

    companion object {
        private val gson = Gson()
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

        /** [url] is formatted with [formatArgs] when there are any, e.g. ("list/%1$d/json", 2). */
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) = RxHttp(Kind.GET, format(url, formatArgs))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?) = RxHttp(Kind.JSON, format(url, formatArgs))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) = RxHttp(Kind.FORM, format(url, formatArgs))

        private fun format(url: String, args: Array<out Any?>) = if (args.isEmpty()) url else String.format(url, *args)

        private fun join(domain: String, path: String) = when {
            domain.endsWith("/") && path.startsWith("/") -> domain + path.substring(1)
            domain.endsWith("/") || path.startsWith("/") -> domain + path
            else -> "$domain/$path"
        }
    }
}
