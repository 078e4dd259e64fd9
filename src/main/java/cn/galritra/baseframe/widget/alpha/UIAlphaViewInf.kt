package cn.galritra.baseframe.widget.alpha

/**
 * 可以改变不同状态下改变透明度的方法
 */
interface UIAlphaViewInf {
    /**
     * 改变点击状态下的透明度
     */
    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean)

    /**
     * 改变不可用状态下的透明度
     */
    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean)
}
