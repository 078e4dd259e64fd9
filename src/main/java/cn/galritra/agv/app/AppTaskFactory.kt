/*
 * Binds the anchors task factory to TaskCreator and provides doJob, which busy-waits on the CPU
 * for the given number of milliseconds.
 */
package cn.galritra.agv.app

import com.effective.android.anchors.Project
import java.util.Random

class AppTaskFactory : Project.TaskFactory(TaskCreator)

// 空转指定的毫秒数，模拟耗时任务
fun doJob(time: Long) {
    val startTime = System.currentTimeMillis()
    while (System.currentTimeMillis() < startTime + time) {
        Random().nextInt(99) % (99 - 9)
    }
}
