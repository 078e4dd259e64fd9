/*
 * Navigation states, each labelled with text taken from string resources when the enum first
 * loads.
 */
package cn.galritra.agv.data.enum_

import cn.galritra.agv.R
import cn.galritra.baseframe.ext.getStringExt

enum class AGVNavigationStatus(val status: String) {
    NONE(getStringExt(R.string.nav_status_none)),
    FINISHED(getStringExt(R.string.nav_status_finished)),
    FAILED(getStringExt(R.string.nav_status_failed)),
    RUNNING(getStringExt(R.string.nav_status_running)),
    PAUSED(getStringExt(R.string.nav_status_paused)),
    CANCELED(getStringExt(R.string.nav_status_canceled));

    companion object {
        /**
         * Matches on that text, not the name; returns null when nothing matches, and the first
         * declared match wins.
         */
        fun fromStatus(status: String): AGVNavigationStatus? {
            return AGVNavigationStatus.values().find { it.status == status }
        }
    }
}
