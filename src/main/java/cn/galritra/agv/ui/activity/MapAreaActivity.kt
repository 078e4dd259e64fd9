/*
 * Hosts a bundled web page in a WebView that draws the map, and lets the user add deceleration
 * zones or virtual walls on it. Native buttons push commands into the page through
 * JsBridgeManager.evaluateJavascript. The page answers through postMessage, which branches on the
 * message's action. Saving takes a round trip: the confirm button asks the page for its areas, the
 * page posts them back, the view model stores them, and its addVirtualAreaBoolean result triggers
 * a toast and a map refresh. WebSocket events stream the robot pose into the page.
 */
package cn.galritra.agv.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.bridge.AuboBridgeData.DeviceIP
import cn.galritra.agv.app.bridge.AuboBridgeData.JSPostData
import cn.galritra.agv.app.bridge.AuboBridgeData.MapSourceData
import cn.galritra.agv.app.bridge.AuboBridgeData.RefreshMapData
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.enum_.RefreshMapType
import cn.galritra.agv.data.request.AreaSpeed
import cn.galritra.agv.data.request.SelectAreaData
import cn.galritra.agv.data.request.SelectNowAreaData
import cn.galritra.agv.data.request.VirtualAreaData
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityMapAreaBinding
import cn.galritra.agv.ui.viewmodel.MapAreaViewModel
import cn.galritra.agv.ui.widget.CenterInputPopupView
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapAreaActivity : BaseActivity<MapAreaViewModel, ActivityMapAreaBinding>() {

    override fun showToolBar(): Boolean {
        return false
    }

    /**
     * Assigned only in initWeb, and only when AuboWeb returns a WebView; every evaluateJavascript
     * call in this class reads it.
     */
    lateinit var mWebView: WebView
    var mWebChromeClient = WebChromeClient()
    var mWebViewClient = WebViewClient()
    /**
     * Guard so the JavaScript interface is registered and the page reloaded at most once.
     */
    var addJsBridge = false
    /**
     * Holds the last message parsed from the page; each postMessage call overwrites it.
     */
    var jsPostData: JSPostData? = null

    var nowPose = Pose(0.0,0.0,0.0)
    var lastSentPose = Pose(0.0,0.0,0.0)

    /**
     * Click listeners and the view-model observer are registered here, but their handlers read
     * mWebView only when they run, after initWeb has assigned it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.TRANSPARENT, false)
        initGuide()
        initWeb()
        initArea()
    }

    fun initArea() {
        // The shared areaData object is changed in place, so the area type set by the last click
        // stays in it for later serializations.
        mBind.linDecelerationArea.setOnClickListener {
            // 减速区
            mViewModel.areaData.areaType = 1
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.ADD_AREA.methodName,
                GsonUtil.toJson(mViewModel.areaData)
            )
        }

        mBind.linWallArea.setOnClickListener {
            // 虚墙
            mViewModel.areaData.areaType = 0
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.ADD_AREA.methodName,
                GsonUtil.toJson(mViewModel.areaData)
            )
        }

        // The popup is built again on every click, prefilled with the speed currently shown. The
        // signed decimal input type lets negative numbers reach the range check below.
        mBind.editAreaSpeed.setOnClickListener {
            var popup: CenterInputPopupView? = null
            if (popup == null) {
                popup = CenterInputPopupView(
                    this,
                    getString(R.string.deceleration_zone_max_speed),
                    getString(R.string.enter_max_speed),
                    mBind.editAreaSpeed.text.toString(),
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                )

                popup?.setOnPopupActionListener(object :
                    CenterInputPopupView.OnPopupActionListener {
                    override fun onCancel() {
                        popup!!.dismiss()
                    }

                    override fun onConfirm(inputText: String) {
                        // Non-numeric input returns without a message and leaves the popup open.
                        if (inputText.toDoubleOrNull() == null) {
                            return
                        }
                        val speed = inputText.toDouble()
                        // Accepted speeds lie strictly between 0 and 1.5: 1.5 or 0 shows the range
                        // toast and keeps the popup open, while 1.49 is accepted.
                        if (speed >= 1.5) {
                            ToastUtils.show(getString(R.string.deceleration_zone_max_speed_range))
                            return
                        }
                        if (speed <= 0.0) {
                            ToastUtils.show(getString(R.string.deceleration_zone_max_speed_range))
                            return
                        }
                        popup!!.dismiss()
                        // The field shows the raw input text, and the page receives the same text
                        // parsed again as a Double inside AreaSpeed.
                        mBind.editAreaSpeed.setText(inputText)
                        // js
                        JsBridgeManager.evaluateJavascript(
                            mWebView,
                            BridgeMethod.EDIT_AREA.methodName,
                            GsonUtil.toJson(AreaSpeed(inputText.toDouble()))
                        )
                    }
                })
            }
            // Back presses and outside touches are disabled, so only the listener's cancel or
            // confirm closes the popup.
            XPopup.Builder(this@MapAreaActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show()

        }

        // Receives the outcome of addVirtualArea. On success the page is told to reload its area
        // layer so the saved zones are redrawn.
        mViewModel.addVirtualAreaBoolean.observe(this) {
            if (it) {
                ToastUtils.show(getString(R.string.modify_success))
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.REFRESH_MAP.methodName,
                    GsonUtil.toJson(RefreshMapData(RefreshMapType.AREA.value))
                )
            } else {
                ToastUtils.show(getString(R.string.modify_failure))
            }
        }
    }

    /**
     * 初始化 web
     */
    fun initWeb() {

        // Loads the page from the app's assets into linMapAreaWeb, then takes the underlying
        // WebView from the creator.
        val webView = AuboWeb.with(this@MapAreaActivity)
            .setAuboWebParent(mBind.linMapAreaWeb, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.auboweb_error_page, -1)
            .setSecurityType(AuboWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this@MapAreaActivity))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) ///打开第三方应用时 的弹窗拦截
            .interceptUnkownUrl()
            .createAuboWeb()
            .ready()
            .go("file:///android_asset/web/dist/index.html")
            .getWebCreator().webView
        // When no WebView is returned, mWebView stays unassigned and no bridge is added.
        if (webView != null) {
            mWebView = webView
            addJsBridge(webView)
        }
    }

    fun initGuide() {
        mBind.ivMapAreaBack.setOnClickListener {
            finish()
        }
        // Confirm does not save directly. It asks the page for its areas, and the page answers
        // with a SAVE_ADD_AREA message that postMessage turns into a save request.
        mBind.ivMapAreaConfirm.setOnClickListener {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.SAVE_ADD_AREA.methodName,
                ""
            )
        }
    }


    /**
     * 添加 JsBridge
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun addJsBridge(webView: WebView) {
        if (addJsBridge) {
            return
        }
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        // The page reaches this activity's @JavascriptInterface methods, here postMessage, under
        // the name "SteeringJsBridge".
        webView.addJavascriptInterface(this, "SteeringJsBridge")
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        // The page was already loading from go() before the interface existed, so it is reloaded
        // to run again with the bridge present.
        webView.reload()
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, not the UI thread, so view
     * changes below are posted to Dispatchers.Main.
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    fun postMessage(queryAction: String) {
        Logger.d("postMessage, queryAction: $queryAction")
        if (mWebView == null) {
            Logger.d("webview = null")
            return
        }
        // The message is JSON carrying an action and a data string. The action is matched against
        // BridgeMethod names, and each reply uses the same name so the page can pair it with its
        // request.
        jsPostData = GsonUtil.fromJson(queryAction, JSPostData::class.java)
        when (jsPostData?.action) {
            BridgeMethod.GET_DEVICE_IP.methodName -> {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.GET_DEVICE_IP.methodName,
                    GsonUtil.toJson(DeviceIP(AMRSingle.amrIPAddress))
                )
            }
            BridgeMethod.GET_MAP_SOURCE.methodName -> {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.GET_MAP_SOURCE.methodName,
                    GsonUtil.toJson(MapSourceData(5))
                )
            }
            BridgeMethod.SAVE_ADD_AREA.methodName -> { // add area
                // A TypeToken is needed because the element type of List is erased at runtime, and
                // Gson needs it to build SelectAreaData items.
                val listType = object : TypeToken<List<SelectAreaData>>() {}.type
                val selectAreaData =
                    GsonUtil.fromJson<List<SelectAreaData>>(jsPostData?.data, listType)
                // The parsed list is wrapped and handed to the view model. The result arrives
                // later through addVirtualAreaBoolean.
                val addArea = VirtualAreaData(selectAreaData)
                mViewModel.addVirtualArea(addArea)
            }
            BridgeMethod.SELECT_AREA.methodName -> { // select area type
                val selectNowAreaData = GsonUtil.fromJson<SelectNowAreaData>(
                    jsPostData?.data,
                    SelectNowAreaData::class.java
                )
                // Views may only be touched on the main thread, and this method runs on the
                // WebView's bridge thread.
                GlobalScope.launch(Dispatchers.Main) {
                    // Only a "SLOW_DOWN" selection shows the speed editor, prefilled with that
                    // area's widthSpeed. Any other type hides the editor.
                    if (selectNowAreaData.type == "SLOW_DOWN") {
                        mBind.lineEditSpeed.visibility = View.VISIBLE
                        mBind.editAreaSpeed.setText(selectNowAreaData.widthSpeed.toString())
                    } else {
                        mBind.lineEditSpeed.visibility = View.GONE
                    }
                }
            }
            else->{}
        }
    }

    /**
     * ws
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        //Handle the event
        val wsRobotInfo = Gson().fromJson(event.data, WSRobotInfo::class.java)
        // pose
        if (lastSentPose != wsRobotInfo.pose) {
            // The pose is sent only when it differs from the last one sent, so repeated identical
            // poses cause no JavaScript calls. The handler runs on the main thread because of
            // ThreadMode.MAIN.
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.GET_WS_ROBOT_POSE.methodName,
                Gson().toJson(wsRobotInfo.pose),
                false
            )
            lastSentPose = wsRobotInfo.pose
        }
        // nowPose is updated on every message, unlike lastSentPose, which only changes when a new
        // pose is sent to the page.
        nowPose = wsRobotInfo.pose
    }
}
