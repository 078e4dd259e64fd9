// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp

import okhttp3.OkHttpClient

object RxHttpPlugins {
    @Volatile
    private var client: OkHttpClient? = null

    /** Sets the client every request is sent with. */
    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        client = okHttpClient
        return this
    }

    /** The client given to [init], or a default one when init was not called. */
    @JvmStatic
    @Synchronized
    fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }
}
