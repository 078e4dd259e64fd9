/*
 * Single callback that receives a Context and a View.
 */
package cn.galritra.baseframe.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {

    void order(Context context, View view);
}
