package cn.galritra.agv.app.ext

import cn.galritra.agv.R
import cn.galritra.agv.app.widget.CustomToolBar

/**
 * Sets a centred title and a navigation icon on the toolbar, and makes the icon's click run onBack
 * with this toolbar as receiver. Returns the same toolbar so calls can be chained.
 */
fun CustomToolBar.initBack(titleStr:String = "标题",
                           backImg: Int = R.drawable.ic_back,
                           onBack: CustomToolBar.() -> Unit): CustomToolBar {
    setCenterTitle(titleStr)
    getBaseToolBar().setNavigationIcon(backImg)
    getBaseToolBar().setNavigationOnClickListener { onBack.invoke(this) }
    return this
}
