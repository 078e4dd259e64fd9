/*
 * Holds one app-wide state-page configuration. A Builder collects Callback instances and a default
 * callback class, and commit() publishes them as default. default stays null until the first
 * commit(), and a later commit replaces the earlier instance.
 */
package cn.galritra.baseframe.loadsir.core

import cn.galritra.baseframe.loadsir.callback.Callback

/**
 * The app-wide state pages, set once through beginBuilder()...commit().
 */
class LoadSir private constructor(val builder: Builder) {

    class Builder {
        val callbacks = mutableListOf<Callback>()
        var defaultCallback: Class<out Callback>? = null
            private set

        /**
         * The error, empty and loading setters each append to the same list, so call order gives
         * list order, and a repeated call adds a second entry.
         */
        fun setErrorCallBack(callback: Callback) = apply { callbacks.add(callback) }
        fun setEmptyCallBack(callback: Callback) = apply { callbacks.add(callback) }
        fun setLoadingCallBack(callback: Callback) = apply { callbacks.add(callback) }
        fun setDefaultCallback(callback: Class<out Callback>) = apply { defaultCallback = callback }

        fun commit() {
            // The committed LoadSir keeps this Builder itself, so later calls on the builder
            // change the published configuration.
            default = LoadSir(this)
        }
    }

    companion object {
        @Volatile
        var default: LoadSir? = null
            private set

        @JvmStatic
        fun beginBuilder() = Builder()
    }
}
