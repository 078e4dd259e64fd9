/*
 * Maps each task id named in the startup project to a new task instance.
 */
package cn.galritra.agv.app

import com.effective.android.anchors.Task

/**
 *@Describe 根据taskName指定去创建task
 */
object TaskCreator : com.effective.android.anchors.TaskCreator {

    override fun createTask(taskName: String): Task {
        return when (taskName) {
            InitUtils.TASK_ID -> {
                InitUtils()
            }
            InitNetWork.TASK_ID -> {
                InitNetWork()
            }
            InitComm.TASK_ID -> {
                InitComm()
            }

            else -> {
                // Unknown ids, and "0" itself, get the no-op InitDefault, so an unmatched id runs
                // nothing instead of failing.
                InitDefault()
            }
        }
    }
}
