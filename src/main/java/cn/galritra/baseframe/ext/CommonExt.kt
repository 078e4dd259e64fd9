package cn.galritra.baseframe.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.Fragment
import cn.galritra.baseframe.base.getAppContext

/**
 * Opens [clz] from an activity or fragment, or from anything else (an adapter) through the
 * application context in a new task.
 */
fun Any.toStartActivity(clz: Class<*>, bundle: Bundle? = null) {
    val context: Context = when (this) {
        is Activity -> this
        is Fragment -> requireActivity()
        else -> getAppContext()
    }
    val intent = Intent(context, clz)
    bundle?.let { intent.putExtras(it) }
    // Starting an activity from a non-activity context requires a new task; without this flag
    // Android throws.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * versionName is null when the manifest sets none.
 */
fun getAppVersion(context: Context): String? =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName

/**
 * Application.getProcessName exists only from API 28, so older devices get null.
 */
fun getCurrentProcessName(): String? =
    if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null

fun EditText.textString(): String = text.toString()
