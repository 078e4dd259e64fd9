package cn.galritra.agv.app.widget.callback

import cn.galritra.agv.R
import cn.galritra.baseframe.loadsir.callback.Callback

/**
 * The app's loading state page.
 */
class LoadingCallback : Callback() {
    /**
     * The layout this state page is built from.
     */
    override fun onCreateView(): Int = R.layout.layout_loading_view
}
