/*
 * Startup task with id "3" that initialises MMKV with the application context, which must happen
 * before any MMKV storage is opened.
 */
package cn.galritra.agv.app

import cn.galritra.baseframe.base.getAppContext
import com.effective.android.anchors.Task
import com.tencent.mmkv.MMKV

/**
 *@Describe 初始化工具类
 */
class InitUtils : Task(TASK_ID, true) {
    companion object {
        const val TASK_ID = "3"
    }

    override fun run(name: String) {
        MMKV.initialize(getAppContext())
    }

}
