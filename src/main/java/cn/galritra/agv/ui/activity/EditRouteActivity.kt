/*
 * Hosts a local web map page for editing one route and bridges it with native code. initView loads
 * the route passed in the intent into the view model, then builds the WebView and registers this
 * activity as the page's JavaScript interface. The page reports back through postMessage as JSON
 * action messages. Once the map reports it is initialised, the route's shape seeds the selected
 * type and the bottom type buttons appear. Confirm asks the page to save; the page answers with
 * control points, which go to editRoute. The observed result then closes the screen. Robot poses
 * from WebSocket events are pushed to the page whenever they change.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.bridge.AuboBridgeData.DeviceIP
import cn.galritra.agv.app.bridge.AuboBridgeData.JSPostData
import cn.galritra.agv.app.bridge.AuboBridgeData.MapInit
import cn.galritra.agv.app.bridge.AuboBridgeData.MapSourceData
import cn.galritra.agv.app.bridge.AuboBridgeData.RefreshMapData
import cn.galritra.agv.app.bridge.BridgeMethod.GET_DEVICE_IP
import cn.galritra.agv.app.bridge.BridgeMethod.GET_MAP_SOURCE
import cn.galritra.agv.app.bridge.BridgeMethod.GET_WS_ROBOT_POSE
import cn.galritra.agv.app.bridge.BridgeMethod.MAP_INITIALIZED
import cn.galritra.agv.app.bridge.BridgeMethod.REFRESH_MAP
import cn.galritra.agv.app.bridge.BridgeMethod.SAVE_EDIT_ROUTE
import cn.galritra.agv.app.bridge.BridgeMethod.SELECT_ROUTE_TYPE
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.enum_.PathType.BEZIER
import cn.galritra.agv.data.enum_.PathType.LINE
import cn.galritra.agv.data.enum_.RefreshMapType
import cn.galritra.agv.data.response.CPList
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.SelectRouteData
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityEditRouteBinding
import cn.galritra.agv.ui.viewmodel.EditRouteViewModel
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient.OpenOtherPageWays
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.Logger

import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditRouteActivity : BaseActivity<EditRouteViewModel, ActivityEditRouteBinding>() {

    /**
     * Assigned only when AuboWeb yields a non-null WebView; every bridge call below reads it.
     */
    lateinit var mWebView: WebView
    var mWebChromeClient = WebChromeClient()
    var mWebViewClient = WebViewClient()
    /**
     * Guards addJsBridge so the interface is registered and the page reloaded at most once.
     */
    var addJsBridge: Boolean = false
    /**
     * Holds the most recently parsed page message; each postMessage call overwrites it.
     */
    var jsPostData: JSPostData? = null
    var nowPose: Pose = Pose(0.0, 0.0, 0.0)
    /**
     * Pose last pushed to the page, used to skip sending the same pose again.
     */
    var lastSentPose: Pose = Pose(0.0, 0.0, 0.0)

    override fun showToolBar(): Boolean {
        return false
    }

    /**
     * Order matters: the route must be in the view model before the page can request it, and the
     * web view must exist before the buttons send scripts to it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.TRANSPARENT, false)
        //初始化参数
        initData()

        initWeb()

        initGuide()
    }

    fun initData() {
        mViewModel.selectRouteInfoData.value =
            intent.getParcelableExtra("selectRouteInfoData")
    }

    fun initGuide() {
        mBind.ivEditRouteBack.setOnClickListener {
            finish()
        }

        mBind.ivEditRouteConfirm.setOnClickListener {
            JsBridgeManager.evaluateJavascript(mWebView, SAVE_EDIT_ROUTE.methodName, "")
        }
    }

    /**
     * Called only after the map reports initialisation, so selectRouteTypeData already exists when
     * a button writes its type. Each tap updates the type in place and resends the whole selection
     * to the page.
     */
    fun initBottom() {
        mBind.linEditRouteBottom.visibility = View.VISIBLE
        mBind.tvEditLine.setOnClickListener {
            setSelected(mBind.tvEditLine, true)
            setSelected(mBind.tvEditBazel, false)
            mViewModel.selectRouteTypeData.value?.type = LINE.type
            JsBridgeManager.evaluateJavascript(
                mWebView,
                SELECT_ROUTE_TYPE.methodName,
                GsonUtil.toJson(mViewModel.selectRouteTypeData.value)
            )
        }

        mBind.tvEditBazel.setOnClickListener {
            setSelected(mBind.tvEditLine, false)
            setSelected(mBind.tvEditBazel, true)
            mViewModel.selectRouteTypeData.value?.type = BEZIER.type
            JsBridgeManager.evaluateJavascript(
                mWebView,
                SELECT_ROUTE_TYPE.methodName,
                GsonUtil.toJson(mViewModel.selectRouteTypeData.value)
            )
        }
        // Any shape other than the line type, including a null route, highlights the Bezier
        // button.
        if (mViewModel.selectRouteInfoData.value?.shape == LINE.type) {
            setSelected(mBind.tvEditLine, true)
            setSelected(mBind.tvEditBazel, false)
        } else {
            setSelected(mBind.tvEditLine, false)
            setSelected(mBind.tvEditBazel, true)
        }
    }

    private fun setSelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.setBackgroundResource(R.drawable.bt_edit_route_selected)
            view.setTextColor(ContextCompat.getColor(this, R.color.black))
        } else {
            view.setBackgroundResource(R.drawable.bt_edit_route_unselected)
            view.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    fun initWeb() {
        // Wraps the page in a full-size web view inside the route container and loads the bundled
        // index page from the app assets.
        val webView = AuboWeb.with(this)
            .setAuboWebParent(
                mBind.linEditRouteWeb, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.auboweb_error_page, -1)
            .setSecurityType(AuboWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this)) // 自定义的栅格
            .setOpenOtherPageWays(OpenOtherPageWays.ASK) // 网页中含有需要打开其他APP的页面时，弹出弹窗让用户选择
            .interceptUnkownUrl()
            .createAuboWeb()
            .ready()
            .go("file:///android_asset/web/dist/index.html")
            .webCreator
            .webView

        if (webView != null) {
            mWebView = webView

            addJsBridge(webView)
        }

        // True means the save succeeded: the page redraws its route layer, then the screen closes.
        // False only shows a failure toast and keeps the editor open.
        mViewModel.editRouteBoolean.observe(this) {
            if (it) {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    REFRESH_MAP.methodName,
                    GsonUtil.toJson(RefreshMapData(RefreshMapType.ROUTE.value))
                )
                ToastUtils.show(getString(R.string.modify_success))
                finish()
            } else {
                ToastUtils.show(getString(R.string.modify_failure))
            }
        }
    }


    /**
     * An interface added with addJavascriptInterface is visible only to pages loaded afterwards,
     * so the page is reloaded to expose SteeringJsBridge.
     */
    fun addJsBridge(webView: WebView) {
        if (addJsBridge) return
        webView.settings.setJavaScriptEnabled(true)
        //设置可以打开Window
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webView.addJavascriptInterface(this, "SteeringJsBridge")
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        webView.reload()
    }

    /**
     * Delivered on the main thread, so the script call and the field writes happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        val info = Gson().fromJson(event.data, WSRobotInfo::class.java)
        // With repeated identical poses, only the first one reaches the page, while nowPose always
        // tracks the latest reading.
        if(lastSentPose != info.pose) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                GET_WS_ROBOT_POSE.methodName,
                Gson().toJson(info.pose),
                false
            )
            lastSentPose = info.pose
        }
        nowPose = info.pose
    }



    /**
     * js交互
     */
    @JavascriptInterface
    fun postMessage(queryAction: String) {
        // Called from the page's script with JSON carrying an action name and optional data.
        // WebView runs such interface methods on its own background thread, which is why view
        // model and view updates below are switched to the main thread.
        Logger.d("postMessage, queryAction: $queryAction")
        if (mWebView == null) {
            Logger.d("webview = null")
            return
        }
        jsPostData = GsonUtil.fromJson(queryAction, JSPostData::class.java)
        var action = jsPostData?.action
        if (action == GET_DEVICE_IP.methodName) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                GET_DEVICE_IP.methodName,
                GsonUtil.toJson(DeviceIP(AMRSingle.getAmrIPAddress()))
            )
        } else if (action == GET_MAP_SOURCE.methodName) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                GET_MAP_SOURCE.methodName,
                GsonUtil.toJson(MapSourceData(6))
            )
        } else if (action == SAVE_EDIT_ROUTE.methodName) {
            // The page's save reply: its control points replace the route's, and the shape comes
            // from the currently selected type. A null type becomes the text "null". If the data
            // cannot be parsed, the route is submitted unchanged.
            var cPList = GsonUtil.fromJson(jsPostData?.data, CPList::class.java)
            cPList?.let {
                mViewModel.selectRouteInfoData.value?.controlPoints = it.controlPoints
                mViewModel.selectRouteInfoData.value?.shape =
                    mViewModel.selectRouteTypeData.value?.type.toString()
                Logger.d(mViewModel.selectRouteInfoData.value?.controlPoints.toString())
            }
            // The outcome arrives through editRouteBoolean, observed in initWeb.
            mViewModel.selectRouteInfoData.value?.let { mViewModel.editRoute(it) }
        } else if (action == MAP_INITIALIZED.methodName) {
            // The page sends this flag once its map is ready; nothing about the selection or the
            // bottom bar happens before it is true.
            mViewModel.mapInitialized =
                GsonUtil.fromJson(jsPostData?.data, MapInit::class.java).isInitCompleted
            if (mViewModel.mapInitialized) {
                GlobalScope.launch {
                    // The selection is built on the main thread first, so the following script
                    // call serialises the new value. For a route whose shape is the line type, the
                    // page gets that type plus the route itself.
                    withContext(Dispatchers.Main) {
                        mViewModel.selectRouteTypeData.value =
                            mViewModel.selectRouteInfoData.value?.let {
                                SelectRouteData(
                                    it.shape,
                                    it
                                )
                            }
                    }
                    JsBridgeManager.evaluateJavascript(
                        mWebView,
                        SELECT_ROUTE_TYPE.methodName,
                        GsonUtil.toJson(mViewModel.selectRouteTypeData.value)
                    )
                }
                // The bottom bar touches views, so it is built on the main thread and tied to this
                // activity's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) {
                    initBottom()
                }
            }
        }
    }
}
