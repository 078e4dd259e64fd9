/*
 * Maps each state value of type T to a Callback subclass.
 */
package cn.galritra.baseframe.loadsir.core;

import cn.galritra.baseframe.loadsir.callback.Callback;

public interface Convertor<T> {

    Class<? extends Callback> map(T state);
}
