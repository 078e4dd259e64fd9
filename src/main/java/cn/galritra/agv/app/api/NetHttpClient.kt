/*
 * Supplies the OkHttp client setup. It sets cookie persistence, 15-second connect, read and write
 * timeouts, and logging. It also adds an interceptor that reports every HTTP status as 200. The
 * getter builds a new builder on each access.
 */
package cn.galritra.agv.app.api

import cn.galritra.baseframe.base.getAppContext
import cn.galritra.baseframe.net.interception.LogInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import rxhttp.wrapper.cookie.CookieStore

/**
 * 网络配置文件
 */
object NetHttpClient {


    /**
     * 配置默认的OkHttpClient
     */
    val defaultOkHttpClient: OkHttpClient.Builder
        get() = OkHttpClient.Builder()
            .cookieJar(CookieStore(File(getAppContext().externalCacheDir,"RxHttpCookie")) )
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            //日志拦截器
            .addInterceptor(LogInterceptor())
            .addInterceptor(object : Interceptor {
                // Added after LogInterceptor, this runs inside it, so the log already shows the
                // rewritten status.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val response = chain.proceed(chain.request())
                    /**
                     *  非200的状态码统一改为200
                     */
                    return if (response.code != 200) {
                        // A 404 or 500, for example, becomes 200 with message OK but keeps its
                        // body, so failures surface only through the code field that
                        // ResponseParser checks.
                        response.newBuilder().code(200).message("OK").build()
                    } else response
                }
            })
}
