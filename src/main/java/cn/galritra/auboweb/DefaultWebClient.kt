package cn.galritra.auboweb

/**
 * How links are opened from a page.
 */
object DefaultWebClient {
    /**
     * Schemes left to the WebView when unknown URLs are intercepted.
     */
    val KNOWN_SCHEMES = setOf("http", "https", "file", "javascript", "about", "data")

    /**
     * What to do with a link to another app: open it, ask first, or refuse.
     */
    enum class OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
