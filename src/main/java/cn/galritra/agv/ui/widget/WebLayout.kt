/*
 * Gives AuboWeb the container and the WebView from web_container, inflated once at construction
 * without a parent; AuboWeb adds the root to its parent itself.
 */
package cn.galritra.agv.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import cn.galritra.agv.databinding.WebContainerBinding
import cn.galritra.auboweb.IWebLayout

/**
 * The map page's container, inflated from web_container.
 */
class WebLayout(activity: Activity?) : IWebLayout {
    private val binding = WebContainerBinding.inflate(LayoutInflater.from(activity))

    override fun getLayout(): ViewGroup = binding.root

    override fun getWebView(): WebView = binding.webView
}
