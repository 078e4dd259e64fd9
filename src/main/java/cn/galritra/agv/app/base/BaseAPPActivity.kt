package cn.galritra.agv.app.base

import androidx.viewbinding.ViewBinding
import cn.galritra.baseframe.base.BaseVBActivity
import cn.galritra.baseframe.base.BaseViewModel

/**
 * Base of the app's pages that are not tied to a robot link (no reconnect popups).
 */
abstract class BaseAPPActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>()
