/*
 * Startup task with id "2" that installs process-wide defaults: the layout settings, header and
 * footer used by SmartRefreshLayout, and the LoadSir state pages.
 */
package cn.galritra.agv.app

import cn.galritra.agv.R
import cn.galritra.agv.app.widget.callback.LoadingCallback
import cn.galritra.baseframe.ext.getColorExt
import cn.galritra.baseframe.loadsir.callback.SuccessCallback
import cn.galritra.baseframe.loadsir.core.LoadSir
import cn.galritra.baseframe.widget.state.BaseEmptyCallback
import cn.galritra.baseframe.widget.state.BaseErrorCallback
import com.effective.android.anchors.Task
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 *@Describe 公共依赖
 */
class InitComm : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "2"
    }

    override fun run(name: String) {
        // These static defaults only reach layouts created after this runs; a footer trigger rate
        // of 0.6 starts loading once the footer is pulled to 60% of its height.
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableScrollContentWhenLoaded(true)
            layout.setFooterTriggerRate(0.6f)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context).setAccentColor(getColorExt(R.color.black))
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setAccentColor(getColorExt(R.color.black))
        }
        // Registers the error, empty and loading pages globally; with SuccessCallback as the
        // default, a registered view starts out showing its content.
        LoadSir.beginBuilder()
            .setErrorCallBack(BaseErrorCallback())
            .setEmptyCallBack(BaseEmptyCallback())
            .setLoadingCallBack(LoadingCallback())
            .setDefaultCallback(SuccessCallback::class.java) //设置默认加载状态页
            .commit()
    }
}
