/*
 * Resolves a colour resource id, used as the receiver, through the application context.
 */
package cn.galritra.baseframe.ext

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.galritra.baseframe.base.getAppContext

fun @receiver:ColorRes Int.getColorExt(): Int = ContextCompat.getColor(getAppContext(), this)
