package cn.galritra.baseframe.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.galritra.baseframe.base.MvvmHelper

/**
 * The activities alive now, kept by callbacks registered on the application on first use.
 */
private val activityList: MutableList<Activity> by lazy {
    val list = mutableListOf<Activity>()
    MvvmHelper.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { list.add(activity) }
        override fun onActivityDestroyed(activity: Activity) { list.remove(activity) }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
    list
}

/**
 * Starts tracking activities; MvvmHelper.init calls it so that every page is seen.
 */
internal fun trackActivities() {
    activityList.size
}

fun finishAllActivity() {
    activityList.toList().forEach { it.finish() }
}
