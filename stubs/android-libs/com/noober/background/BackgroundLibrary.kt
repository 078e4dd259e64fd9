// Stand-in for BackgroundLibrary (com.noober.background): only the members this app calls.
package com.noober.background

import android.content.Context

object BackgroundLibrary {

    /**
     * The library installs a LayoutInflater factory that builds backgrounds from bl_* layout
     * attributes. This app's layouts use none of them, so this stand-in installs nothing.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun inject(context: Context) {
    }
}
