package cn.galritra.baseframe.net.interception

import cn.galritra.baseframe.util.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, and the answer's code and time.
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Uses nanoTime rather than the wall clock, so clock changes cannot skew the duration;
        // dividing by 1_000_000 gives ms.
        val start = System.nanoTime()
        // If proceed throws, nothing is logged.
        val response = chain.proceed(request)
        Logger.d("${request.method} ${request.url} -> ${response.code} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
