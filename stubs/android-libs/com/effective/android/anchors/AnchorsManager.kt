// Stand-in for the Anchors startup library (com.effective.android.anchors): only the members this app calls.
package com.effective.android.anchors

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Starts a project's tasks and waits, before [start] returns, for those whose ids were given to
 * [addAnchor]; the other async tasks go on in the background.
 */
class AnchorsManager private constructor() {
    private var debuggable = false
    private val anchors = LinkedHashSet<String>()

    /** When true, each task's run time is logged under the tag "Anchors". */
    fun debuggable(value: Boolean) = apply { debuggable = value }

    fun addAnchor(vararg ids: String) = apply { anchors += ids }

    fun start(project: Project): AnchorsManager {
        val running = HashMap<String, Future<*>>()
        for (task in project.tasks) {
            if (task.isAsyncTask) {
                running[task.id] = executor.submit { runTask(project, task) }
            } else {
                runTask(project, task)
            }
        }
        for (id in anchors) {
            try {
                running[id]?.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        }
        anchors.clear()
        return this
    }

    private fun runTask(project: Project, task: Task) {
        if (!debuggable) return task.run(task.id)
        val begin = SystemClock.elapsedRealtime()
        task.run(task.id)
        val took = SystemClock.elapsedRealtime() - begin
        Log.d("Anchors", "${project.name}: task ${task.id} on ${Thread.currentThread().name} took $took ms")
    }

    companion object {
        private val instance = AnchorsManager()

        private val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "anchors-task").apply { isDaemon = true }
        }

        @JvmStatic
        fun getInstance() = instance
    }
}
