// Stand-in for the XPopup library (com.lxj:xpopup): only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** A popup whose layout sits at the bottom of the screen, across its width. */
open class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun placeImplView(params: LayoutParams) {
        params.width = LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
    }
}
