// Stand-in for the XPopup library (com.lxj:xpopup): only the members this app calls.
package com.lxj.xpopup.interfaces

fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}
