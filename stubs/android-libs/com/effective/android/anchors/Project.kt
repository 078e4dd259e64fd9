// Stand-in for the Anchors startup library (com.effective.android.anchors): only the members this app calls.
package com.effective.android.anchors

/** The tasks to start, in the order they were added; none depends on another here. */
class Project private constructor(val name: String, internal val tasks: List<Task>) {

    /** Makes each task once from its id through [creator]. */
    open class TaskFactory(private val creator: TaskCreator) {
        private val tasks = HashMap<String, Task>()

        @Synchronized
        fun getTask(id: String): Task = tasks.getOrPut(id) { creator.createTask(id) }
    }

    class Builder(private val name: String, private val factory: TaskFactory) {
        private val tasks = ArrayList<Task>()

        fun add(id: String) = apply { tasks += factory.getTask(id) }

        fun build() = Project(name, tasks.toList())
    }
}
