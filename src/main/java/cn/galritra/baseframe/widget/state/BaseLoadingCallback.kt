package cn.galritra.baseframe.widget.state

import android.content.Context
import android.view.View
import cn.galritra.baseframe.R
import cn.galritra.baseframe.loadsir.callback.Callback

/**
 * Loading-state page; returning true from onReloadEvent swallows taps so no reload starts while
 * loading.
 */
class BaseLoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_base_loading

    /**
     * 点击重试事件拦截
     *
     * @param context 上下文
     * @param view    控件
     * @return true表示内部处理
     */
    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        // 不执行任何操作，静默处理
        return true
    }
}
