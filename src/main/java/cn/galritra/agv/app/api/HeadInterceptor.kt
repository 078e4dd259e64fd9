/*
 * OkHttp interceptor that copies each outgoing request, adds a fixed token header and a device
 * header set to Android, and passes the copy down the chain.
 */
package cn.galritra.agv.app.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求头拦截器
 */
class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("token", "token123456").build()
        builder.addHeader("device", "Android").build()
        return chain.proceed(builder.build())
    }
}
