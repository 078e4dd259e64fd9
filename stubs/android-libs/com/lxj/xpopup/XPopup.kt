// Stand-in for the XPopup library (com.lxj:xpopup): only the members this app calls.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

class XPopup private constructor() {

    /**
     * Collects the options and hands them to the popup it returns; the popup is shown by its
     * own show().
     */
    class Builder(private val context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true
        private var hasShadowBg = true
        private var isDestroyOnDismiss = false
        private var atView: View? = null

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        /** Kept for the call sites only: this stand-in has no drag-to-dismiss. */
        @Suppress("UNUSED_PARAMETER")
        fun enableDrag(value: Boolean) = this

        fun hasShadowBg(value: Boolean) = apply { hasShadowBg = value }

        fun isDestroyOnDismiss(value: Boolean) = apply { isDestroyOnDismiss = value }

        /** The view an attach popup is placed next to. */
        fun atView(view: View) = apply { atView = view }

        fun asCustom(popupView: BasePopupView?): BasePopupView {
            val popup = requireNotNull(popupView) { "asCustom needs a popup view" }
            popup.dismissOnBackPressed = dismissOnBackPressed
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.hasShadowBg = hasShadowBg
            popup.isDestroyOnDismiss = isDestroyOnDismiss
            popup.atView = atView
            return popup
        }

        /** A list of [data] placed at [atView]; a tap reports its position and text to [listener]. */
        fun asAttachList(data: Array<String>, iconIds: IntArray?, listener: OnSelectListener?): AttachListPopupView =
            asCustom(AttachListPopupView(context, data, iconIds, listener)) as AttachListPopupView
    }
}
