package cn.galritra.baseframe.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.galritra.baseframe.base.MvvmHelper

/**
 * The activities alive now, kept by callbacks registered on the application.
 */
private val activityList = mutableListOf<Activity>()
private var trackedApp: Application? = null

/**
 * Starts tracking the activities of MvvmHelper's application; MvvmHelper.init calls it so that
 * every page is seen.
 */
internal fun trackActivities() {
    val app = MvvmHelper.app
    // A repeat init with the same app returns here, so callbacks are not registered twice.
    if (app === trackedApp) return
    trackedApp = app
    // A different app starts an empty list. Activities created before init are never listed.
    activityList.clear()
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activityList.add(activity) }
        override fun onActivityDestroyed(activity: Activity) { activityList.remove(activity) }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}

fun finishAllActivity() {
    // Iterates a copy, since the destroy callback removes activities from the list.
    activityList.toList().forEach { it.finish() }
}
