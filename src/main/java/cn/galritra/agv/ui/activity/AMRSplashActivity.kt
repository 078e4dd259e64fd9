/*
 * Shows the version name on the splash screen, then after one second opens AMRMainActivity and
 * finishes itself, so Back does not return to the splash.
 */
package cn.galritra.agv.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.databinding.ActivityAmrsplashBinding
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.darkMode
import cn.galritra.baseframe.util.AppUtil

/**
 * 闪屏页
 */
class AMRSplashActivity : BaseActivity<BaseViewModel, ActivityAmrsplashBinding>() {

    /**
     * Bound to the main looper so the delayed jump runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initView(savedInstanceState: Bundle?) {
        handler.postDelayed({
            jumpToMainActivity()
        }, 1000)

        mBind.splashRobotText.text = AppUtil.getVersionName()

        darkMode(this, true)
    }

    override fun showToolBar(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending jump, so a splash destroyed within the second never starts the main
        // screen.
        handler.removeCallbacksAndMessages(null)
    }

    private fun jumpToMainActivity() {
        val intent = Intent(this, AMRMainActivity::class.java)
        startActivity(intent)
        finish()
    }

}
