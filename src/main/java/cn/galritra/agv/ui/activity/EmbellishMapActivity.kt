/*
 * Hosts a bundled web page in a WebView where the user edits a map with brushes, and relays
 * commands and results between native controls and that page's script. Native buttons, brush icons
 * and the thickness radio group send named bridge methods through
 * JsBridgeManager.evaluateJavascript, and the page answers by calling postMessage with a JSON
 * action that is dispatched by name. Saving merges the original and drawn images into one base64
 * bitmap for the view model, whose embellishMap result reloads the page and shows a toast. Exiting
 * depends on mapInitialized, set from the page's MAP_INITIALIZED message, and on the page's
 * EXIT_EMBELLISH_MAP reply. Robot poses from WebSocket events are forwarded to the page when they
 * change.
 */
package cn.galritra.agv.ui.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.bridge.AuboBridgeData.DeviceIP
import cn.galritra.agv.app.bridge.AuboBridgeData.EmbellishMapData
import cn.galritra.agv.app.bridge.AuboBridgeData.ExitEmbellishMap
import cn.galritra.agv.app.bridge.AuboBridgeData.JSPostData
import cn.galritra.agv.app.bridge.AuboBridgeData.MapInit
import cn.galritra.agv.app.bridge.AuboBridgeData.MapSourceData
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.ext.mmkv
import cn.galritra.agv.app.util.CombineImages
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityEmbellishMapBinding
import cn.galritra.agv.ui.viewmodel.EmbellishMapViewModel
import cn.galritra.agv.ui.widget.BottomConfirmCancelPopupView
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.getStringExt
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.Logger
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmbellishMapActivity : BaseActivity<EmbellishMapViewModel, ActivityEmbellishMapBinding>() {
    /**
     * Last pose pushed to the page, starting at the origin; each incoming pose is compared with it
     * so an unchanged pose is not sent again.
     */
    var lastSentPose: Pose = Pose(0.0, 0.0, 0.0)
    /**
     * Collapsed offset of a brush icon in pixels, computed lazily because it needs the display
     * density; for example 24dp at density 2.0 gives 48px. A translationY of 0 marks a raised
     * brush.
     */
    private val initialTranslationY: Float by lazy {
        dpToPx(24f)
    }
    /**
     * Holds the last message parsed in postMessage and is overwritten on every call.
     */
    var jsPostData: JSPostData? = null
    /**
     * Stays null until the first brush tap, then holds the index 0 to 2 of the last brush picked.
     */
    private var currentSelectedBrush: Int? = null
    /**
     * Assigned in initWeb once the web view exists; every evaluateJavascript call in this class
     * depends on that assignment.
     */
    lateinit var mWebView: WebView
    override fun showToolBar(): Boolean = false

    /**
     * Listeners are registered before initWeb assigns mWebView; they only use it when fired later.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.TRANSPARENT, false)
        initGuide()
        initBrush()
        initWeb()
    }


    var mWebChromeClient: WebChromeClient = WebChromeClient()
    var mWebViewClient: WebViewClient = WebViewClient()
    fun initWeb() {
        // Builds the web container inside linEmbellishWeb, loads the bundled page, then takes the
        // underlying WebView to attach the bridge; if getWebView returns null, mWebView is left
        // unassigned.
        AuboWeb.with(this)
            .setAuboWebParent(
                mBind.linEmbellishWeb,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .closeIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.auboweb_error_page, -1)
            .setSecurityType(AuboWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAuboWeb()
            .ready()
            .go("file:///android_asset/web/dist/index.html")
            .getWebCreator().getWebView()
            ?.apply {
                mWebView = this
                // The bridge registration reloads the page, so the page script sees
                // SteeringJsBridge after load.
                addJsBridge(mWebView)
            }
    }


    /**
     * When the page has reported initialization, the page decides through its EXIT_EMBELLISH_MAP
     * reply whether to finish or warn about unsaved edits; otherwise the activity finishes
     * directly.
     */
    fun exitMap() {
        if (mViewModel.mapInitialized) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EXIT_EMBELLISH_MAP.methodName,
                ""
            )
        } else {
            finish()
        }
    }

    fun initGuide() {
        mBind.ivEmbellishBack.setOnClickListener {
            exitMap()
        }
        // The page replies to this request with SAVE_EMBELLISH_MAP carrying both images, which
        // postMessage handles.
        mBind.ivEmbellishConfirm.setOnClickListener {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.SAVE_EMBELLISH_MAP.methodName,
                ""
            )
        }
        mBind.flEmbellishMapUndo.setOnClickListener {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.UNDO_EMBELLISH_MAP.methodName,
                ""
            )
        }

        // First-run hint; both buttons dismiss it and store false, so it appears only while
        // FirstOpenEmbellish decodes as true, which is the default when the key is missing.
        val popup = BottomConfirmCancelPopupView(
            this,
            getStringExt(R.string.tip),
            getStringExt(R.string.select_brush_to_finish_map_modification),
            true
        )
        popup.setOnPopupActionListener(object : BottomConfirmCancelPopupView.OnPopupActionListener {
            override fun onCancel() {
                popup.dismiss()
                mmkv.encode("FirstOpenEmbellish", false)
            }

            override fun onConfirm() {
                popup.dismiss()
                mmkv.encode("FirstOpenEmbellish", false)
            }
        })
        if (mmkv.decodeBool("FirstOpenEmbellish", true)) {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup)
                .show()
        }
        // Back presses go through exitMap so the page can require confirmation of unsaved changes.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitMap()
                }
            })
    }

    /**
     * Each brush sets brushType before handleBrushClick sends brushData, so the JSON carries the
     * new type.
     */
    fun initBrush() {
        mBind.brush1.setOnClickListener {
            mViewModel.brushData.brushType = 0
            handleBrushClick(0, mBind.brush1)
        }
        mBind.brush2.setOnClickListener {
            mViewModel.brushData.brushType = 1
            handleBrushClick(1, mBind.brush2)

        }
        mBind.brush3.setOnClickListener {
            mViewModel.brushData.brushType = 2
            handleBrushClick(2, mBind.brush3)
        }
        // Checked before the listener below is attached, so no SELECT_BRUSH is sent for this
        // default thickness.
        mBind.rb3.isChecked = true
        // Thickness index 0..4 follows rb1..rb5
        mViewModel.brushData.brushThickness = 2
        mBind.rgEmbellish.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                mBind.rb1.id -> mViewModel.brushData.brushThickness = 0
                mBind.rb2.id -> mViewModel.brushData.brushThickness = 1
                mBind.rb3.id -> mViewModel.brushData.brushThickness = 2
                mBind.rb4.id -> mViewModel.brushData.brushThickness = 3
                mBind.rb5.id -> mViewModel.brushData.brushThickness = 4
            }
            // Sends the whole brushData, so the current type and selectState travel with the new
            // thickness.
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.SELECT_BRUSH.methodName,
                GsonUtil.toJson(mViewModel.brushData)
            )
        }
        // On a successful save the page is reloaded so it shows the stored map; a failed save only
        // shows a toast.
        mViewModel.embellishMap.observe(this) {
            if (it) {
                runOnUiThread {
                    Logger.i("reloadUrl:file:///android_asset/web/dist/index.html")
                    mWebView.loadUrl("file:///android_asset/web/dist/index.html")
                }
                ToastUtils.show(
                    getString(R.string.save_success)
                )
            } else ToastUtils.show(
                getString(R.string.save_failed)
            )
        }
    }

    /**
     * A first or different brush collapses all icons, raises the chosen one and sends selectState
     * 0. Tapping the same brush toggles it: raised (translationY 0) goes down with selectState 1,
     * otherwise up with selectState 0. Example: tapping brush2 twice sends 0, then 1. A tap during
     * the 300 ms animation reads an intermediate offset and is treated as collapsed.
     */
    private fun handleBrushClick(selectedBrush: Int, brush: ImageView) {
        if (currentSelectedBrush == null || currentSelectedBrush != selectedBrush) {
            resetAllBrushes()
            expandBrush(brush)
            currentSelectedBrush = selectedBrush
            mViewModel.brushData.selectState = 0
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.SELECT_BRUSH.methodName,
                GsonUtil.toJson(mViewModel.brushData)
            )
        } else {
            // Same brush tapped again: toggle it between expanded (selected) and collapsed
            val isExpanded = brush.translationY == 0f
            animateBrush(brush, if (isExpanded) initialTranslationY else 0f)
            if (isExpanded) {
                mViewModel.brushData.selectState = 1
            } else {
                mViewModel.brushData.selectState = 0
            }
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.SELECT_BRUSH.methodName,
                GsonUtil.toJson(mViewModel.brushData)
            )

        }
    }

    private fun expandBrush(brush: ImageView) {
        animateBrush(brush, 0f)
    }

    private fun resetAllBrushes() {
        // Brushes already at the collapsed offset are skipped so their position is not animated
        // again.
        if (mBind.brush1.translationY != initialTranslationY) {
            animateBrush(mBind.brush1, initialTranslationY)
        }
        if (mBind.brush2.translationY != initialTranslationY) {
            animateBrush(mBind.brush2, initialTranslationY)
        }
        if (mBind.brush3.translationY != initialTranslationY) {
            animateBrush(mBind.brush3, initialTranslationY)
        }
    }

    private fun animateBrush(brush: ImageView, targetY: Float) {
        // Animates from the current translationY to the target, so repeated calls continue from
        // wherever the icon is.
        val animator = ObjectAnimator.ofFloat(brush, "translationY", targetY)
        animator.duration = 300
        animator.start()
    }

    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Guard so the interface is registered and the page reloaded just once.
     */
    var addJsBridge = false
    fun addJsBridge(webView: WebView) {
        if (addJsBridge) {
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Exposes this activity to page script as SteeringJsBridge; only methods annotated with
        // JavascriptInterface, here postMessage, are callable.
        webView.addJavascriptInterface(this, "SteeringJsBridge")
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        webView.reload()
    }


    /**
     * Called by page script on a WebView background thread rather than the main thread, which is
     * why UI work below goes through runOnUiThread. The JSON is parsed into JSPostData and
     * dispatched on its action; unknown actions do nothing.
     */
    @JavascriptInterface
    fun postMessage(queryAction: String) {
        Logger.d("postMessage, queryAction: $queryAction")
        if (mWebView == null) {
            Logger.d("webview = null")
            return
        }
        jsPostData = GsonUtil.fromJson(queryAction, JSPostData::class.java)

        when (jsPostData?.action) {
            BridgeMethod.GET_DEVICE_IP.methodName -> {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.GET_DEVICE_IP.methodName,
                    GsonUtil.toJson(DeviceIP(AMRSingle.amrIPAddress))
                )
            }

            // Replies with a MapSourceData built from a fixed value.
            BridgeMethod.GET_MAP_SOURCE.methodName -> {
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.GET_MAP_SOURCE.methodName,
                    GsonUtil.toJson(MapSourceData(4))
                )
            }

            BridgeMethod.SAVE_EMBELLISH_MAP.methodName -> {

                val mapData =
                    GsonUtil.fromJson(jsPostData?.data, EmbellishMapData::class.java)
                // The drawn layer is passed through processBitmapToTransparent before being
                // combined with the original, and the result is encoded as base64 for the view
                // model.
                val combinedBitmap = CombineImages.combineImages(
                    CombineImages.base64ToBitmap(mapData.originalMap),
                    CombineImages.processBitmapToTransparent(
                        CombineImages.base64ToBitmap(
                            mapData.drawMap
                        )
                    )
                )
                val base64 = CombineImages.bitmapToBase64(combinedBitmap)
                mViewModel.embellishMap(base64)
            }

            BridgeMethod.EXIT_EMBELLISH_MAP.methodName -> {
                val mapData = GsonUtil.fromJson(jsPostData?.data, ExitEmbellishMap::class.java)
                // When the page reports unsaved edits, a confirmation popup is shown on the UI
                // thread instead of finishing.
                if (mapData.isExitAllowed) finish() else runOnUiThread { exitEmbellishMapPopup() }
            }

            BridgeMethod.MAP_INITIALIZED.methodName -> {
                val mapData =
                    GsonUtil.fromJson(jsPostData?.data, MapInit::class.java)
                // Enables the page round trip in exitMap once the page reports completion.
                mViewModel.mapInitialized = mapData.isInitCompleted
            }
        }
    }

    /**
     * Confirm finishes without saving; cancel only dismisses and leaves the editor open.
     */
    fun exitEmbellishMapPopup(){
        val popup = BottomConfirmCancelPopupView(
            this@EmbellishMapActivity,
            getStringExt(R.string.exit_map_modification),
            getStringExt(R.string.exit_unsaved_map_modification_warning)
        )
        popup.setOnPopupActionListener(object : BottomConfirmCancelPopupView.OnPopupActionListener {
            override fun onCancel() {
                popup.dismiss()
            }

            override fun onConfirm() {
                finish()
            }
        })
        XPopup.Builder(this@EmbellishMapActivity)
            .dismissOnBackPressed(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Delivered by EventBus on the main thread; each event is parsed into WSRobotInfo and its pose
     * compared with lastSentPose using equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        val wsRobotInfo = Gson().fromJson<WSRobotInfo>(event.data, WSRobotInfo::class.java)
        if (!lastSentPose.equals(wsRobotInfo.pose)) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.GET_WS_ROBOT_POSE.methodName,
                Gson().toJson(wsRobotInfo.pose),
                false
            )
            lastSentPose = wsRobotInfo.pose
        }
        // Updated on every event, whether or not the pose was sent to the page.
        nowPose = wsRobotInfo.pose
    }

    /**
     * Most recent pose received from WebSocket events, starting at the origin.
     */
    var nowPose: Pose = Pose(0.0, 0.0, 0.0)
}
