package cn.galritra.baseframe.loadsir.callback

import android.content.Context
import android.view.View
import java.io.Serializable

/**
 * A page state (loading, empty, error ...) shown in place of a page: its layout and its reaction to a tap.
 */
abstract class Callback : Serializable {
    /**
     * The layout resource id of the state page; SuccessCallback returns 0.
     */
    abstract fun onCreateView(): Int

    /**
     * A tap on the state's view; true means handled here, so no reload is started.
     */
    open fun onReloadEvent(context: Context?, view: View?): Boolean = false

    /**
     * Serializable like Callback itself.
     */
    fun interface OnReloadListener : Serializable {
        fun onReload(v: View?)
    }
}
