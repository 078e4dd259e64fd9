package cn.galritra.baseframe.util

import android.app.Application

/**
 * App-wide facts read from the package: init is called first in Application.onCreate.
 */
object AppUtil {
    /**
     * Reading before init throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    /**
     * Empty when the manifest sets no version name.
     */
    fun getVersionName(): String =
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
}
