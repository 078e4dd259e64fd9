/*
 * Splits a second count into hours, minutes and seconds and fills them into a string resource
 * format. Example: 3725 gives 1, 2, 5; hours are not wrapped at 24.
 */
package cn.galritra.agv.app.util

import android.content.Context
import cn.galritra.agv.R
import java.util.concurrent.TimeUnit

fun formatTimeHMS(context: Context, seconds: Long): String {
    val hours = TimeUnit.SECONDS.toHours(seconds)
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60
    val secs = seconds % 60
    val format = context.getString(R.string.time_format_hms)
    return String.format(format, hours, minutes, secs)
}
