// Stand-in for the XPopup library (com.lxj:xpopup): only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * A plain vertical list of texts (each with its icon when one is given) under the anchor view,
 * its right edge on the anchor's right edge, or above the anchor when there is no room below.
 * A tap reports the row and dismisses the popup.
 */
class AttachListPopupView(
    context: Context,
    private val data: Array<String>,
    private val iconIds: IntArray?,
    private val listener: OnSelectListener?,
) : BasePopupView(context) {

    override fun createImplView(): View {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        list.elevation = dp(4f)
        data.forEachIndexed { position, text ->
            val item = TextView(context)
            item.text = text
            item.setTextColor(Color.DKGRAY)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            item.gravity = Gravity.CENTER_VERTICAL
            item.setPadding(dp(16f).toInt(), dp(10f).toInt(), dp(16f).toInt(), dp(10f).toInt())
            iconIds?.getOrNull(position)?.let {
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
                item.compoundDrawablePadding = dp(8f).toInt()
            }
            item.setOnClickListener {
                listener?.onSelect(position, text)
                dismiss()
            }
            list.addView(item, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        return list
    }

    override fun placeImplView(params: LayoutParams) {
        params.gravity = Gravity.TOP or Gravity.START
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val anchor = atView ?: return
        val list = popupImplView
        val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
        val layerAt = IntArray(2).also { getLocationInWindow(it) }
        val anchorLeft = anchorAt[0] - layerAt[0]
        val anchorTop = anchorAt[1] - layerAt[1]
        val x = (anchorLeft + anchor.width - list.width).coerceIn(0, maxOf(0, width - list.width))
        var y = anchorTop + anchor.height
        if (y + list.height > height) y = maxOf(0, anchorTop - list.height)
        list.layout(x, y, x + list.width, y + list.height)
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
