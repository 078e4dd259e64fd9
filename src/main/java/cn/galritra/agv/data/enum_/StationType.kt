/*
 * Station kinds, each labelled with text taken from string resources.
 */
package cn.galritra.agv.data.enum_

import cn.galritra.agv.R
import cn.galritra.baseframe.ext.getStringExt

enum class StationType(val description: String) {
    ST(getStringExt(R.string.normal_site)),
    CP(getStringExt(R.string.charging_site));

    companion object {
        /**
         * Maps a shown label back to its constant name, or null when none matches.
         */
        fun fromDescription(description: String): String? {
            return values().find { it.description == description }?.name
        }
    }
}
