/*
 * Reads the string of a resource id through the application context.
 */
package cn.galritra.baseframe.ext

import androidx.annotation.StringRes
import cn.galritra.baseframe.base.getAppContext

fun getStringExt(@StringRes id: Int): String = getAppContext().getString(id)
