/*
 * Offers two log sources and opens LogExportUSBListActivity for the chosen one. The choice goes
 * under the key extra_source, which that screen reads with app as its fallback, so both sides must
 * keep the same key.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle

import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.databinding.ActivityLogExportBinding
import cn.galritra.agv.ui.viewmodel.LogExportViewModel
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.ext.toStartActivity

class LogExportActivity : BaseActivity<LogExportViewModel, ActivityLogExportBinding>() {
    /**
     * Returns false, so the base toolbar is not used; the layout's own back image handles closing.
     */
    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive(this@LogExportActivity, Color.WHITE, true)
        mBind.ivLogExportBack.setOnClickListener {
            finish()
        }
        mBind.clLogExportApp.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("extra_source", "app")
            toStartActivity(
                LogExportUSBListActivity::class.java,
                bundle
            )
        }
        // The backend entry sends robot, which the list screen stores as logExportType and later
        // passes to the upload popup.
        mBind.clLogExportBackend.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("extra_source", "robot")
            toStartActivity(
                LogExportUSBListActivity::class.java,
                bundle
            )
        }
    }
}
