// Stand-in for the XPopup library (com.lxj:xpopup): only the members this app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A full-screen layer laid over the activity's content view, holding the popup's own view
 * ([popupImplView]). Its lifecycle is RESUMED while shown, CREATED while hidden, and DESTROYED
 * after a dismiss with isDestroyOnDismiss or when the activity is destroyed; a destroyed popup is
 * built afresh (inflate and onCreate) when shown again.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {

    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true
    internal var hasShadowBg = true
    internal var isDestroyOnDismiss = false
    internal var atView: View? = null

    lateinit var popupImplView: View
        private set

    var isShow = false
        private set

    private var registry = LifecycleRegistry(this)
    private var created = false
    private var hostLifecycle: Lifecycle? = null

    override val lifecycle: Lifecycle
        get() = registry

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (dismissOnBackPressed) dismiss()
        }
    }

    private val hostObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss()
            destroy()
        }
    }

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun onDismiss() {}

    protected open fun onDestroy() {}

    /** Builds the popup's own view; by default the layout [getImplLayoutId] names. */
    internal open fun createImplView(): View =
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)

    /** Where the popup's own view sits in the full-screen layer. */
    internal abstract fun placeImplView(params: LayoutParams)

    open fun show(): BasePopupView {
        if (isShow) return this
        val activity = findActivity(context) ?: throw IllegalStateException("A popup needs an Activity context")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        if (!created) {
            if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
            removeAllViews()
            popupImplView = createImplView()
            val params = popupImplView.layoutParams as? LayoutParams
                ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            placeImplView(params)
            addView(popupImplView, params)
            registry.currentState = Lifecycle.State.CREATED
            created = true
            onCreate()
            hostLifecycle = (activity as? LifecycleOwner)?.lifecycle?.also { it.addObserver(hostObserver) }
        }
        setBackgroundColor(if (hasShadowBg) SHADOW_COLOR else Color.TRANSPARENT)
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last, so it runs before the activity's own callbacks; with dismissOnBackPressed
        // off a back press does nothing while the popup shows.
        if (activity is ComponentActivity) activity.onBackPressedDispatcher.addCallback(backCallback)
        isShow = true
        registry.currentState = Lifecycle.State.RESUMED
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        backCallback.remove()
        (parent as? ViewGroup)?.removeView(this)
        registry.currentState = Lifecycle.State.CREATED
        onDismiss()
        if (isDestroyOnDismiss) destroy()
    }

    private fun destroy() {
        if (!created) return
        created = false
        hostLifecycle?.removeObserver(hostObserver)
        hostLifecycle = null
        registry.currentState = Lifecycle.State.DESTROYED
        onDestroy()
        removeAllViews()
    }

    /** Touches reach this layer only when nothing in the popup took them; the layer is modal. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            val rect = Rect()
            popupImplView.getHitRect(rect)
            if (!rect.contains(event.x.toInt(), event.y.toInt())) dismiss()
        }
        return true
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private companion object {
        const val SHADOW_COLOR = 0x7F000000
    }
}
