/*
 * Turns a colour resource id into its colour value through the application context.
 */
package cn.galritra.baseframe.ext

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.galritra.baseframe.base.getAppContext

fun getColorExt(@ColorRes id: Int): Int = ContextCompat.getColor(getAppContext(), id)
