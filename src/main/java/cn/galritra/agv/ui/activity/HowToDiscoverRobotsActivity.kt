/*
 * Shows a help screen whose own title bar has a back arrow that closes the activity.
 * getTitleBarView inflates that bar and sets both mToolbar and backImage. It must therefore run
 * before initView, which attaches the click listener to backImage.
 */
package cn.galritra.agv.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.databinding.ActivityHowToDiscoverRobotsBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel
import cn.galritra.baseframe.ext.darkMode
import cn.galritra.baseframe.ext.immersive

class HowToDiscoverRobotsActivity :
    BaseActivity<TestViewModel, ActivityHowToDiscoverRobotsBinding>() {

    /**
     * Assigned only in getTitleBarView; because it is lateinit, reading it before that call
     * throws.
     */
    lateinit var backImage: ImageView

    override fun getTitleBarView(): View {
        val titleBarView = LayoutInflater.from(this@HowToDiscoverRobotsActivity)
            .inflate(R.layout.layout_titlebar_view, null)
        mToolbar = titleBarView.findViewById(R.id.customToolBar)
        backImage = titleBarView.findViewById(R.id.iv_titlebar_back)
        mToolbar.setCenterTitle("")
        return titleBarView
    }

    /**
     * Styles the bar only when showToolBar() is true, painting it white before applying immersive
     * mode with the showToolBarDark() flag.
     */
    override fun initImmersionBar() {
        if (showToolBar()) {
            mToolbar.setBackgroundResource(R.color.colorFFFFFFFF)
            immersive(this@HowToDiscoverRobotsActivity, mToolbar, showToolBarDark())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        darkMode(this@HowToDiscoverRobotsActivity, true)

        backImage.setOnClickListener {
            finish()
        }

    }


}
