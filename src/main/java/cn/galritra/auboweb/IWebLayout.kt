package cn.galritra.auboweb

import android.view.ViewGroup
import android.webkit.WebView

/**
 * The views a page is shown in: the layout goes into the parent, the WebView (inside it) loads the page.
 */
interface IWebLayout {
    /**
     * Must not already have a parent, because AuboWeb adds it to its own.
     */
    fun getLayout(): ViewGroup
    /**
     * Must sit inside getLayout(), so it shows wherever the layout does.
     */
    fun getWebView(): WebView
}
