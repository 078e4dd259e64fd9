/*
 * Shows the current software version and opens the USB upgrade screen. initView requests the
 * version, fills tvSoftwareVersion from amrVersionData, and starts UsbUpgradeActivity when the
 * upgrade row is tapped.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.databinding.ActivityVersionUpgradeBinding
import cn.galritra.agv.ui.viewmodel.VersionUpgradeViewModel
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.ext.toStartActivity

/**
 * 版本升级
 */
class VersionUpgradeActivity : BaseActivity<VersionUpgradeViewModel, ActivityVersionUpgradeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 设置沉浸式,状态栏颜色为白色
        immersive(Color.WHITE, true)

        // 查询版本号
        mViewModel.getCurrentVersion()

        mViewModel.amrVersionData.observe(this) {
            // When softwareVersion is null, the label reads "v --".
            mBind.tvSoftwareVersion.text = "v${it.softwareVersion ?: " --"}"
        }

        mBind.linVersionUpgrade.setOnClickListener {
            // 进入U盘升级页面
            toStartActivity(UsbUpgradeActivity::class.java)
        }


        mBind.ivVersionUpgradeBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The toolbar is hidden, and ivVersionUpgradeBack serves as the back control.
     */
    override fun showToolBar(): Boolean = false
}
