/*
 * Runs a robot map-building screen. Buttons start, cancel, complete or quick-save a mapping
 * session through the view model, and a direction pad jogs the robot by starting motion on key
 * down and stopping it on key up. A bundled web page in a WebView draws the map. The activity
 * registers itself as that page's JavaScript interface, answers its postMessage requests, and
 * pushes build-map data and robot poses back through JsBridgeManager. WebSocket events on the main
 * thread refresh the battery gauge and forward the pose only when it has changed. The screen
 * switches between an idle layout (start and back shown) and a building layout (close and check
 * shown, back hidden, back gesture disabled).
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.bridge.AuboBridgeData
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityBuildMapBinding
import cn.galritra.agv.ui.viewmodel.BuildMapViewModel
import cn.galritra.agv.ui.widget.BuildMapBottomPopupView
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.Logger

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuildMapActivity : BaseActivity<BuildMapViewModel, ActivityBuildMapBinding>() {

    /**
     * Assigned only in initWeb, and only if the web creator yields a WebView; every
     * evaluateJavascript call in this class reads it.
     */
    lateinit var mWebView: WebView
    /**
     * Guards addJsBridge so the interface is injected and the page reloaded at most once.
     */
    var addJsBridge: Boolean = false
    var mWebChromeClient: WebChromeClient = WebChromeClient()
    var mWebViewClient: WebViewClient = WebViewClient()

    lateinit var backImage: ImageView

    /**
     * Updated from every WebSocket message, whether or not the pose changed.
     */
    var nowPose = Pose(0.0, 0.0, 0.0)
    /**
     * Last pose actually sent to the page; incoming poses are compared against it to suppress
     * repeated sends.
     */
    var lastSentPose: Pose = Pose(0.0, 0.0, 0.0)
    /**
     * Holds the most recently decoded page request and is overwritten by each postMessage call.
     */
    var jsPostData: AuboBridgeData.JSPostData? = null

    /**
     * The idle layout and key listeners are set up first, then button handlers and observers, and
     * initWeb runs last. LiveData delivers only once the activity is started, so observers that
     * touch mWebView fire after it has been assigned.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.WHITE, true)

        resetMapKeyStatus()
        initDirectionKey()

        mBind.ivBuildMapBack.expand(50, 50)

        mBind.ivBuildMapBack.setOnClickListener {
            finish()
        }

        // Switches to the building layout and disables the back gesture, so the screen is left
        // only through close or check, which restore the idle layout via resetMapKeyStatus.
        mBind.tvStartBuildMap.setOnClickListener {
            mViewModel.startBuildMap()
            // 开始建图，关闭返回键
            mBind.ivBuildMapClose.visibility = View.VISIBLE
            mBind.ivBuildMapCheck.visibility = View.VISIBLE
            mBind.ivBuildMapBack.visibility = View.GONE
            mBind.tvStartBuildMap.visibility = View.GONE
            mBind.ivBuildMapBack.isClickable = false
            disableBackGesture()
        }

        // Opens a confirmation popup; only onConfirm cancels the session and resets the layout,
        // while onCancel merely dismisses and stays in building mode.
        mBind.ivBuildMapClose.setOnClickListener {
            BuildMapBottomPopupView(this, mViewModel).apply {
                this.setOnBuildMapPopupActionListener(object : BuildMapBottomPopupView.OnBuildMapPopupActionListener {
                    override fun onCancel() {
                        // 关闭取消建图的弹窗
                        dismiss()
                    }

                    override fun onConfirm() {
                        // Qualified with this@BuildMapActivity because inside apply and the
                        // listener object, plain this refers to the popup or the listener.
                        this@BuildMapActivity.mViewModel.cancelBuildMap()
                        this@BuildMapActivity.resetMapKeyStatus()
                        dismiss()
                    }
                })
            }.let {
                XPopup.Builder(this)
                    .asCustom(it)
                    .show()
            }
        }

        // Completes and resets the layout at once, without waiting for the isCompleteRobot result.
        mBind.ivBuildMapCheck.setOnClickListener {
            mViewModel.completeBuildMap()
            resetMapKeyStatus()
        }

        this.mViewModel.isCompleteRobot.observe(this) {
            Logger.i("it${it}")
            // A true result shows the localized completion message.
            if (it) {
                ToastUtils.show(getString(R.string.mapping_completed))
            } else {
                ToastUtils.show(it)
            }
        }

        // Each new build-map value is serialized to JSON and handed to the page under the
        // START_BUILD_MAP method name.
        this.mViewModel.buildMapData.observe(this) {
            JsBridgeManager.evaluateJavascript(
                mWebView, BridgeMethod.START_BUILD_MAP.methodName,
                GsonUtil.toJson(it)
            )
        }

        mBind.linBuildMapQuickSave.setOnClickListener {
            // Uses the map id of the current build data; if no build data has arrived yet, an
            // empty id is passed.
            mViewModel.quickSaveMap(mViewModel.buildMapData.value?.mapId.orEmpty())
        }

        this.mViewModel.quickSaveData.observe(this) {
            if (it) {
                ToastUtils.show(getString(R.string.save_success))
            } else {
                ToastUtils.show(getString(R.string.save_failed))
            }
        }

        initWeb()
    }

    fun initWeb() {
        // Creates the web container filling linBuildMapWeb and loads the page bundled in the app's
        // assets.
        val auboWeb = AuboWeb.with(this) // 第一个参数是承载WebView的容器，第二个是其布局参数
            .setAuboWebParent(
                mBind.linBuildMapWeb,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )  //关闭进度条
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.auboweb_error_page, -1)
            .setSecurityType(AuboWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this@BuildMapActivity))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAuboWeb()
            .ready()
            .go("file:///android_asset/web/dist/index.html")

        // If no WebView was created, mWebView stays unassigned and no bridge is added.
        auboWeb.webCreator.webView?.let {
            mWebView = it
            addJsBridge(it)
        }
    }

    /**
     * Enables JavaScript and exposes this activity to the page as SteeringJsBridge, whose
     * postMessage is the page's entry point. The reload is needed because an injected object
     * becomes visible to the page only after the next load.
     */
    fun addJsBridge(webView: WebView) {
        //添加注入代码
        if (addJsBridge) return
        //noinspection SetJavaScriptEnabled
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.addJavascriptInterface(this@BuildMapActivity, "SteeringJsBridge")
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        webView.reload()
    }

    // WebSocket消息处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        // Every message is parsed in full. Battery is refreshed each time, but the pose is
        // forwarded only on change.
        val wsRobotInfo = Gson().fromJson(event.data, WSRobotInfo::class.java)

        // 更新电量信息
        updateBattery(wsRobotInfo.runningInfo.capacity)

        // Sending only differing poses avoids re-evaluating JavaScript for a stationary robot on
        // every message.
        if (!lastSentPose.equals(wsRobotInfo.pose)) {
            // 发送当前小车位置给Web端
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.GET_WS_ROBOT_POSE.methodName,
                Gson().toJson(wsRobotInfo.pose),
                false
            )

            lastSentPose = wsRobotInfo.pose
        }

        nowPose = wsRobotInfo.pose
    }

    @JavascriptInterface
    fun postMessage(queryAction: String) {
        Logger.d("postMessage, queryAction: $queryAction")
        if (mWebView == null) {
            Logger.d("webview = null")
            return
        }
        // Replies reuse the request's method name, so the page can match a reply to its request.
        jsPostData = GsonUtil.fromJson(queryAction, AuboBridgeData.JSPostData::class.java)

        when (jsPostData?.action) {
            // Answers with the robot address held in AMRSingle.amrIPAddress.
            BridgeMethod.GET_DEVICE_IP.methodName -> {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.GET_DEVICE_IP.methodName,
                    GsonUtil.toJson(AuboBridgeData.DeviceIP(AMRSingle.amrIPAddress)),
                )
            }

            BridgeMethod.GET_MAP_SOURCE.methodName -> {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.GET_MAP_SOURCE.methodName,
                    GsonUtil.toJson(AuboBridgeData.MapSourceData(1)),
                )
            }
        }
    }

    /**
     * Requires the image drawable to be a layer list whose battery_fill layer is a ClipDrawable;
     * the casts throw otherwise. The label shows the raw value followed by a percent sign.
     */
    fun updateBattery(batteryLevel: Double) {
        mBind.tvBuildMapBatteryLevel.text = "$batteryLevel%"

        val layerDrawable = mBind.ivBuildMapBatteryLevel.drawable as LayerDrawable
        val fillDrawable = layerDrawable.findDrawableByLayerId(R.id.battery_fill) as ClipDrawable
        val frameDrawable = layerDrawable.findDrawableByLayerId(R.id.battery_frame)

        // ClipDrawable levels run from 0 to 10000, so a percentage times 100 fills proportionally;
        // for example, 45.5 gives level 4550, which shows 45.5% of the fill.
        fillDrawable.level = (batteryLevel * 100).toInt()

        // At 20 or below, including exactly 20.0, both fill and frame turn red; above 20 they turn
        // green. The 3-pixel frame stroke is recoloured only when the frame layer is a
        // GradientDrawable.
        if (batteryLevel <= 20) {
            // 设置电池填充为红色
            fillDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorFFF53F3F),
                PorterDuff.Mode.SRC_IN
            )
            // 设置电池边框为红色
            val redColor = ContextCompat.getColor(this, R.color.colorFFF53F3F)
            if (frameDrawable is GradientDrawable) {
                frameDrawable.setStroke(3, redColor)
            }
        } else {
            // 设置电池填充为绿色
            fillDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorFF00B42A),
                PorterDuff.Mode.SRC_IN
            )
            // 设置电池边框为绿色
            val greenColor = ContextCompat.getColor(this, R.color.colorFF00B42A)
            if (frameDrawable is GradientDrawable) {
                frameDrawable.setStroke(3, greenColor)
            }
        }
    }

    /**
     * Pressing any of the four keys starts motion in that direction; other directions are ignored.
     */
    fun initDirectionKey() {
        // 方向键监听
        mBind.directionKeyBuildMapView.setOnDirectionKeyListener(object : DirectionKeyView.OnDirectionKeyListener {
            override fun onKeyDown(direction: DirectionKeyView.Direction) {
                when (direction) {
                    DirectionKeyView.Direction.UP -> {
                        // 上键按下时的逻辑
                        Logger.i("上键按下时的逻辑")
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.UP)
                    }

                    DirectionKeyView.Direction.DOWN -> {
                        // 下键按下时的逻辑
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.DOWN)
                    }

                    DirectionKeyView.Direction.LEFT -> {
                        // 左键按下时的逻辑
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.LEFT)
                    }

                    DirectionKeyView.Direction.RIGHT -> {
                        // 右键按下时的逻辑
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.RIGHT)
                    }

                    else -> {
                        // 其他方向不处理
                    }
                }
            }

            // Releasing any of the four keys sends the same stop command, whichever direction was
            // moving.
            override fun onKeyUp(direction: DirectionKeyView.Direction) {
                when (direction) {
                    DirectionKeyView.Direction.UP -> {
                        // 上键抬起时停止移动
                        mViewModel.stopMoveRobot()
                    }

                    DirectionKeyView.Direction.DOWN -> {
                        // 下键抬起时停止移动
                        mViewModel.stopMoveRobot()
                    }

                    DirectionKeyView.Direction.LEFT -> {
                        // 左键抬起时停止移动
                        mViewModel.stopMoveRobot()
                    }

                    DirectionKeyView.Direction.RIGHT -> {
                        // 右键抬起时停止移动
                        mViewModel.stopMoveRobot()
                    }

                    else -> {
                        // 其他方向不处理
                    }
                }
            }
        })
    }

    /**
     * Restores the idle layout and re-enables the back gesture. It is called at startup, after a
     * confirmed cancel and after completion.
     */
    fun resetMapKeyStatus() {
        mBind.linBuildingMap.visibility = View.GONE
        mBind.tvStartBuildMap.visibility = View.VISIBLE
        mBind.ivBuildMapClose.visibility = View.GONE
        mBind.ivBuildMapCheck.visibility = View.GONE
        mBind.ivBuildMapBack.visibility = View.VISIBLE
        mBind.tvStartBuildMap.visibility = View.VISIBLE
        mBind.ivBuildMapBack.isClickable = true
        enableBackGesture()
    }

    /**
     * This screen supplies its own back and close icons, so the base toolbar is hidden.
     */
    override fun showToolBar(): Boolean = false
}
