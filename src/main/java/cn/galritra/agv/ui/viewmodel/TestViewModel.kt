package cn.galritra.agv.ui.viewmodel

import cn.galritra.baseframe.base.BaseViewModel

/**
 * ViewModel of the pages that request nothing.
 */
class TestViewModel : BaseViewModel()
