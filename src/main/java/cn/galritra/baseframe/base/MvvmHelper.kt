package cn.galritra.baseframe.base

import android.app.Application
import android.content.Context
import cn.galritra.baseframe.ext.trackActivities

/**
 * Holds the application for the framework; init is called once from Application.onCreate.
 */
object MvvmHelper {
    lateinit var app: Application
    var isDebug = false

    /**
     * Must run before app is read. lateinit throws until then, and getAppContext reads it.
     */
    fun init(application: Application, debug: Boolean) {
        app = application
        isDebug = debug
        trackActivities()
    }
}

fun getAppContext(): Context = MvvmHelper.app
