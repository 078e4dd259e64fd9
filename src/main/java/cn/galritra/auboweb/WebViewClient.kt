package cn.galritra.auboweb

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * The pages' WebViewClient: reports a failed main frame to AuboWeb and, when asked, keeps the
 * WebView from loading URLs of schemes it can't show.
 */
open class WebViewClient : android.webkit.WebViewClient() {
    var onMainFrameError: Runnable? = null
    var interceptUnknownUrl = false

    /**
     * This overload is called on API 23 and up only.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures show the error view. Failed sub-resources are ignored.
        if (request.isForMainFrame) onMainFrameError?.run()
    }

    /**
     * True cancels the load. A URL with no scheme is not in the set either, so it is refused too.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        interceptUnknownUrl && request.url.scheme !in DefaultWebClient.KNOWN_SCHEMES
}
