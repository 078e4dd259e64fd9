/*
 * No-op startup task with id "0"; TaskCreator returns it for any id it does not recognise.
 */
package cn.galritra.agv.app

import com.effective.android.anchors.Task

/**
 *@Describe  方便启动无用task
 */
class InitDefault : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "0"
    }

    override fun run(name: String) {

    }

}
