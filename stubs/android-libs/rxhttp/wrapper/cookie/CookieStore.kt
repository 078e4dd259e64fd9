// Stand-in for the RxHttp library (rxhttp, with the classes its annotation processor generates): only the members this app calls.
package rxhttp.wrapper.cookie

import java.io.File
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps cookies per host in memory and in [directory], one file per host holding one Set-Cookie
 * line per cookie; expired cookies are dropped.
 */
class CookieStore(private val directory: File) : CookieJar {
    private val hosts = HashMap<String, MutableList<Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val stored = cookiesOf(url.host)
        for (cookie in cookies) {
            stored.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            stored += cookie
        }
        stored.removeAll { it.expiresAt <= System.currentTimeMillis() }
        write(url.host, stored)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val stored = cookiesOf(url.host)
        if (stored.removeAll { it.expiresAt <= System.currentTimeMillis() }) write(url.host, stored)
        return stored.filter { it.matches(url) }
    }

    private fun cookiesOf(host: String): MutableList<Cookie> = hosts.getOrPut(host) {
        val file = File(directory, host)
        if (!file.isFile) return@getOrPut ArrayList()
        val url = HttpUrl.Builder().scheme("http").host(host).build()
        file.readLines().mapNotNullTo(ArrayList()) { Cookie.parse(url, it) }
    }

    private fun write(host: String, cookies: List<Cookie>) {
        directory.mkdirs()
        File(directory, host).writeText(cookies.joinToString("\n"))
    }
}
