/*
 * Startup task with id "1" that builds an OkHttp client from NetHttpClient's freshly created
 * builder and installs it as RxHttp's global client.
 */
package cn.galritra.agv.app

import cn.galritra.agv.app.api.NetHttpClient
import com.effective.android.anchors.Task
import rxhttp.RxHttpPlugins

/**
 *@Describe  初始化网络请求
 */
class InitNetWork : Task(TASK_ID, true) {
    companion object {
        const val TASK_ID = "1"
    }

    override fun run(name: String) {
       RxHttpPlugins.init(NetHttpClient.defaultOkHttpClient.build())
    }
}
