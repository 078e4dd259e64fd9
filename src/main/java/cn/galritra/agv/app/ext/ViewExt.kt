package cn.galritra.agv.app.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Widens the touch area of [view] by [width] px left and right and [height] px above and below.
 */
fun expand(view: View, width: Int, height: Int) {
    val parent = view.parent as? View ?: return
    // Posted so the hit rect is read after layout. A parent holds one delegate, so a later call
    // for another child replaces this one.
    parent.post {
        val rect = Rect()
        view.getHitRect(rect)
        // Negative insets grow the rect: width 10 and height 5 turn a 100x40 rect into 120x50.
        rect.inset(-width, -height)
        parent.touchDelegate = TouchDelegate(rect, view)
    }
}

@JvmName("expandView")
fun View.expand(width: Int, height: Int) = expand(this, width, height)
