/*
 * Hosts the robot main screen: a ViewPager2 filled by AMRRobotFragmentAdapter, with swiping turned
 * off so pages change through the bottom navigation, which also recolours the status bar for each
 * page. During setup it asks the view model to open the WS connection and passes on the current
 * system language. On destroy it stops DeviceConnectManager's ping-pong, which closes the
 * connection opened at setup.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.data.request.LanguageData
import cn.galritra.agv.databinding.ActivityRobotMainBinding
import cn.galritra.agv.ui.adapter.AMRRobotFragmentAdapter
import cn.galritra.agv.ui.viewmodel.RobotMainViewModel
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.Logger
import java.util.Locale

class RobotMainActivity : BaseActivity<RobotMainViewModel, ActivityRobotMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        immersive(this, Color.WHITE, isDarkMode = true)
        mBind.robotMainViewPager.adapter = AMRRobotFragmentAdapter(this)
        // The limit equals the adapter's page count so every page is kept once created instead of
        // being rebuilt on each tab switch; the adapter is set on the line above, so the non-null
        // assertion holds here.
        mBind.robotMainViewPager.offscreenPageLimit = mBind.robotMainViewPager.adapter!!.itemCount
        // Swiping is disabled so the visible page cannot drift out of step with the selected
        // navigation item.
        mBind.robotMainViewPager.isUserInputEnabled = false
        mBind.robotMainNavigation.setOnItemSelectedListener { item ->
            when(item.itemId){
                R.id.nv_amr_robot_home -> {
                    // Only the home page uses a white status bar; the other three pages use
                    // colorFFF2F3F5 to match their background.
                    immersive(this, Color.WHITE, isDarkMode = true)
                    // Passing false jumps straight to the page without the smooth-scroll animation
                    // through the pages in between.
                    mBind.robotMainViewPager.setCurrentItem(AMRRobotFragmentAdapter.PAGE_HOME, false)
                }
                R.id.nv_amr_robot_app -> {
                    immersive(this, ContextCompat.getColor(this, R.color.colorFFF2F3F5), isDarkMode = true)
                    mBind.robotMainViewPager.setCurrentItem(AMRRobotFragmentAdapter.PAGE_APP, false)
                }
                R.id.nv_amr_robot_task -> {
                    immersive(this, ContextCompat.getColor(this, R.color.colorFFF2F3F5), isDarkMode = true)
                    mBind.robotMainViewPager.setCurrentItem(AMRRobotFragmentAdapter.PAGE_TASK, false)
                }
                R.id.nv_amr_robot_setting -> {
                    immersive(this, ContextCompat.getColor(this, R.color.colorFFF2F3F5), isDarkMode = true)
                    mBind.robotMainViewPager.setCurrentItem(AMRRobotFragmentAdapter.PAGE_SET, false)
                }
            }
            // Returning true for every item lets the navigation view mark the tapped item as
            // selected.
            true
        }

        // The connection opened here is paired with stopPingPang in onDestroy.
        mViewModel.WSConnection()

        //获取初始的语言环境
        mViewModel.setLanguage(LanguageData(Locale.getDefault().language))

    }

    override fun onDestroy() {
        super.onDestroy()
        //断开ws连接
        DeviceConnectManager.stopPingPang()
        Logger.i("断开ws连接")
    }

    override fun showToolBar(): Boolean {
        return false
    }

}
