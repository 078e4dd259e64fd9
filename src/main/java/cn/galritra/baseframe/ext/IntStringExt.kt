/*
 * Reads the string that a resource id names, using the application context.
 */
package cn.galritra.baseframe.ext

import androidx.annotation.StringRes
import cn.galritra.baseframe.base.getAppContext

fun @receiver:StringRes Int.getStringExt(): String = getAppContext().getString(this)
