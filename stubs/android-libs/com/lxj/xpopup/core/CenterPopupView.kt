// Stand-in for the XPopup library (com.lxj:xpopup): only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** A popup whose layout sits in the middle of the screen. */
open class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun placeImplView(params: LayoutParams) {
        params.gravity = Gravity.CENTER
    }
}
