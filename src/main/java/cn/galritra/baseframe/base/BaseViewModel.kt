package cn.galritra.baseframe.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel of every page; the base page shows a loading view while [loadingChange] holds a message
 * and hides it when the value turns null.
 */
open class BaseViewModel : ViewModel() {
    /**
     * setValue only on the main thread. Use postValue from other threads.
     */
    val loadingChange = MutableLiveData<String?>()
}
