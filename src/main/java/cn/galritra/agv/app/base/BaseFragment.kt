/*
 * Fragment counterpart that fixes BaseVBFragment's view-model and view-binding type parameters
 * without adding behaviour.
 */
package cn.galritra.agv.app.base

import androidx.viewbinding.ViewBinding
import cn.galritra.baseframe.base.BaseVBFragment
import cn.galritra.baseframe.base.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVBFragment<VM, VB>()
