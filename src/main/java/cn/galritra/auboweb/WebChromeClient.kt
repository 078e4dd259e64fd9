package cn.galritra.auboweb

/**
 * The pages' WebChromeClient.
 */
open class WebChromeClient : android.webkit.WebChromeClient()
