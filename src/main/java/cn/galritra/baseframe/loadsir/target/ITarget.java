/*
 * Contract: replaceView turns an object and a reload listener into a LoadLayout; equals is
 * redeclared.
 */
package cn.galritra.baseframe.loadsir.target;

import cn.galritra.baseframe.loadsir.callback.Callback;
import cn.galritra.baseframe.loadsir.core.LoadLayout;

public interface ITarget {
    @Override
    boolean equals(Object o);

    LoadLayout replaceView(Object o, Callback.OnReloadListener listener);
}
