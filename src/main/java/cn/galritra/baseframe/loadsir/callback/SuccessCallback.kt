package cn.galritra.baseframe.loadsir.callback

/**
 * The loaded state: the page's own content, no layout of its own.
 */
class SuccessCallback : Callback() {
    /**
     * 0 is never a valid resource id, so it marks that the page keeps its own content.
     */
    override fun onCreateView(): Int = 0
}
