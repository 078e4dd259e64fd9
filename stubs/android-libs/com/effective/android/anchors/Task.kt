// Stand-in for the Anchors startup library (com.effective.android.anchors): only the members this app calls.
package com.effective.android.anchors

/**
 * One startup step, named by [id]. An async task runs on a worker thread, any other on the
 * thread that starts the project.
 */
abstract class Task(val id: String, val isAsyncTask: Boolean = false) {
    /** Does the step; [name] is the task's id. */
    abstract fun run(name: String)
}
