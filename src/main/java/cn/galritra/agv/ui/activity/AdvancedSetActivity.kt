/*
 * Sets up the advanced settings menu: a white immersive status bar, a back arrow that closes the
 * screen, and two rows that open the robot info and realtime status screens.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.databinding.ActivityAdvancedSetBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel
import cn.galritra.baseframe.ext.toStartActivity
import cn.galritra.baseframe.ext.immersive

class AdvancedSetActivity : BaseActivity<TestViewModel, ActivityAdvancedSetBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        //immersive 沉浸式状态栏
        //expand 扩大View的触摸区域
        immersive(this, Color.WHITE, true)
        // The same value is passed to expand for both arguments, which widens the small back
        // icon's touch area.
        val scale = 50
        mBind.ivAdvancedSetBack.expand(scale, scale)


        mBind.ivAdvancedSetBack.setOnClickListener {
            // Closes only this screen and returns to the one that opened it.
            finish()
        }
        mBind.linRobotInfo.setOnClickListener {
            toStartActivity(RobotInfoActivity::class.java)
        }
        mBind.linRealtimeStatus.setOnClickListener {
            toStartActivity(RealtimeStatusActivity::class.java)
        }
    }

    override fun showToolBar(): Boolean = false
}
