// Stand-in for the Anchors startup library (com.effective.android.anchors): only the members this app calls.
package com.effective.android.anchors

interface TaskCreator {
    fun createTask(taskName: String): Task
}
