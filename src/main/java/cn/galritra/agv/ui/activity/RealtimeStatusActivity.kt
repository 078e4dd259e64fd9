/*
 * Shows the robot's live pose and running values from WebSocket messages. initView only sets up
 * the status bar and back button. Each WebSocketMessageDataEvent posted on the EventBus carries
 * JSON text, which the subscriber parses into WSRobotInfo and writes into the labels.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle

import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityRealtimeStatusBinding
import cn.galritra.agv.ui.viewmodel.TestViewModel
import cn.galritra.baseframe.ext.immersive

import com.google.gson.Gson

import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc: 实时状态
 */
class RealtimeStatusActivity : BaseActivity<TestViewModel, ActivityRealtimeStatusBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏透明和间距处理
        immersive(Color.WHITE, true)

        // 返回按钮扩大点击区域
        expand(mBind.ivRealtimeStatusBack, 50, 50)
        // 返回按钮
        mBind.ivRealtimeStatusBack.setOnClickListener {
            finish()
        }
    }

    /**
     * MAIN thread mode makes EventBus call this on the UI thread, which the text view updates
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        val robotInfo = Gson().fromJson(event.data, WSRobotInfo::class.java)
        // Default-locale formatting rounds to three decimals with the locale's decimal separator,
        // e.g. an x of 1.23456 shows as 1.235 m.
        mBind.tvRobotRealtimeX.text =String.format(Locale.getDefault(), "%.3f m", robotInfo.pose.x)
        mBind.tvRobotRealtimeY.text =String.format(Locale.getDefault(), "%.3f m", robotInfo.pose.y)
        mBind.tvRobotRealtimeYaw.text =String.format(Locale.getDefault(), "%.3f rad", robotInfo.pose.yaw)
        mBind.tvRobotRealtimeMapId.text =robotInfo.mapId.toString()
        // w arrives in radians per second and is converted for display, e.g. 0.5 rad/s becomes
        // about 28.65 °/s, while yaw above stays in radians.
        val angleVelocity = Math.toDegrees(robotInfo.runningInfo.w)
        mBind.tvRobotRealtimeAngularVelocity.text =String.format(Locale.getDefault(), "%.2f °/s", angleVelocity)
        mBind.tvRobotRealtimeSpeed.text =String.format(Locale.getDefault(), "%.2f m/s", robotInfo.runningInfo.v)
        mBind.tvRobotRealtimeMapCurrent.text =String.format(Locale.getDefault(), "%.2f A", robotInfo.runningInfo.current)
        mBind.tvRobotRealtimeMapVoltage.text =String.format(Locale.getDefault(), "%.2f V", robotInfo.runningInfo.voltage)
        mBind.tvRobotRealtimePositioningConfidence.text =robotInfo.runningInfo.locationScore.toString() + "%"

    }

    // 不显示默认的标题栏
    override fun showToolBar(): Boolean {
        return false
    }
}
