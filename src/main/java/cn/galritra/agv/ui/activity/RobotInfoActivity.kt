/*
 * Shows robot mileage, run time and identity details plus the app's own version. initView asks the
 * view model for the data once, and each robotInfoBean emission rewrites every label.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.app.util.formatTimeHMS
import cn.galritra.agv.databinding.ActivityRobotInfoBinding
import cn.galritra.agv.ui.viewmodel.RobotInfoViewModel
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.AppUtil

/**
 * @desc: 小车信息
 */
class RobotInfoActivity : BaseActivity<RobotInfoViewModel, ActivityRobotInfoBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏透明和间距处理
        immersive(Color.WHITE, true)

        // 返回按钮扩大点击区域
        expand(mBind.ivRobotInfoBack, 50, 50)
        // 返回按钮
        mBind.ivRobotInfoBack.setOnClickListener {
            finish()
        }

        // Requesting before observing works because the LiveData observer still receives the
        // latest value once the activity is started.
        mViewModel.getRobotInfo()
        mViewModel.robotInfoBean.observe(this) {
            mBind.tvRobotinfoCurrentMileage.text =it.mileage.toString() + getString(R.string.meter)
            mBind.tvRobotinfoCumulativeMileage.text =it.totalMileage.toString() + getString(R.string.meter)
            // Run times are formatted through formatTimeHMS, with this activity passed as the
            // context for its strings.
            mBind.tvRobotinfoCurrentRuntime.text =formatTimeHMS(this, it.runningTime)
            mBind.tvRobotinfoCumulativeRuntime.text =formatTimeHMS(this, it.totalRunningTime)
            mBind.tvRobotinfoRobotname.text =it.name.toString()
            mBind.tvRobotinfoPluginVersion.text =it.version.toString()
            mBind.tvRobotinfoProductionDate.text =it.manufactureDate.toString()
            mBind.tvRobotinfoSerialNumber.text =it.serialNo.toString()
            // The app version comes from AppUtil, not from the robot data.
            mBind.tvRobotinfoAppVersion.text =AppUtil.getVersionName()
        }
    }

    // 不显示默认的标题栏
    override fun showToolBar(): Boolean {
        return false
    }
}
