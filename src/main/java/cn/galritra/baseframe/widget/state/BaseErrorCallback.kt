/*
 * Supplies the layout for the error state shown through the loadsir Callback.
 */
package cn.galritra.baseframe.widget.state

import cn.galritra.baseframe.R
import cn.galritra.baseframe.loadsir.callback.Callback

class BaseErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_base_error
}
