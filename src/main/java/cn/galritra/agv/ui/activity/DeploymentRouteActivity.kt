/*
 * Hosts a map page loaded from the app's assets in a WebView and keeps it in step with native
 * bottom panels for adding stations, connecting routes, moving the robot and editing a selected
 * station or route. Native to web, JsBridgeManager.evaluateJavascript sends bridge methods:
 * EDIT_MAP START/END to enter or leave edit modes, REFRESH_MAP after view-model results, and robot
 * poses from WebSocket events. Web to native, the page calls postMessage on the interface
 * registered as "SteeringJsBridge". That method dispatches on the action to fill tempPose or the
 * view model's selected station and route LiveData, which drive the panel labels. Fields shared
 * across these paths are tempPose, lastSentPose, isStationMove, isRefreshRoute and a 200 ms
 * polling coroutine. mWebView must be assigned by initWeb before any handler sends to the page.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.bridge.AuboBridgeData.DeviceIP
import cn.galritra.agv.app.bridge.AuboBridgeData.EditMapData
import cn.galritra.agv.app.bridge.AuboBridgeData.JSPostData
import cn.galritra.agv.app.bridge.AuboBridgeData.MapSourceData
import cn.galritra.agv.app.bridge.AuboBridgeData.RefreshMapData
import cn.galritra.agv.app.bridge.AuboBridgeData.StationInfo
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.enum_.MapEditStatus
import cn.galritra.agv.data.enum_.MapEditType
import cn.galritra.agv.data.enum_.RefreshMapType
import cn.galritra.agv.data.enum_.RouteDirection
import cn.galritra.agv.data.enum_.StationType
import cn.galritra.agv.data.request.AddStationData
import cn.galritra.agv.data.request.DeleteId
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.RouteOriginData
import cn.galritra.agv.data.response.StationInfoData
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityDeploymentRouteBinding
import cn.galritra.agv.ui.viewmodel.DeploymentRouteViewModel
import cn.galritra.agv.ui.widget.CenterInputPopupView
import cn.galritra.agv.ui.widget.ConnectRoutePopupView
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.ext.toStartActivity
import cn.galritra.baseframe.util.Logger
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 部署路线
 */
class DeploymentRouteActivity : BaseActivity<DeploymentRouteViewModel, ActivityDeploymentRouteBinding>() {

    /**
     * Assigned only in initWeb, and only when AuboWeb yields a WebView. Every bridge call reads
     * it, so if initWeb returned early, any later access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWebView: WebView
    var mWebChromeClient: WebChromeClient = WebChromeClient()
    var mWebViewClient: WebViewClient = WebViewClient()
    /**
     * Overwritten by every postMessage call and read only inside that call, so its value always
     * belongs to the latest message from the page.
     */
    var jsPostData: JSPostData? = null

    /**
     * Filled by each GET_SELECTION_POINT_POSITION reply in postMessage, which arrive while the
     * add-station polling runs. The confirm button sends it as the new station's pose. It is
     * written on the bridge thread and read on the main thread.
     */
    var tempPose = Pose(0.0, 0.0, 0.0)          // 添加站点时临时存储位姿
    /**
     * Compared with each incoming pose using !=, so Pose.equals decides whether labels are redrawn
     * and the pose is pushed to the page again.
     */
    var lastSentPose = Pose(0.0, 0.0, 0.0)          // 机器人状态更新时临时存储位姿
    var nowPose = Pose(0.0, 0.0, 0.0)                   // 机器人状态更新时 存储最新位姿
    /**
     * Holds the spinner's displayed text, not an index. It stays empty until the user picks an
     * item, and in that case the confirm button falls back to type "ST".
     */
    var stationTypeTemp = ""                            // 添加站点时所属类型
    /**
     * Guard for addJsBridge so the interface is registered and the page reloaded at most once per
     * activity.
     */
    var addJsBridge: Boolean = false
    var isInitializedSelectRoute = false
    /**
     * True only while the move-robot panel was opened from the add-station panel. It tells the
     * move panel's close button to also send the STATION_MOVE_ROBOT END message.
     */
    var isStationMove = false
    /**
     * Set when EditRouteActivity is launched and cleared by the first onResume after that, so the
     * route layer is refreshed exactly once on return.
     */
    var isRefreshRoute = false
    /**
     * Runs the selection-point polling loop off the main thread. Only getPointJob is cancelled, in
     * stopGetPointPositionTimer.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Null or cancelled means no polling is running. startGetPointPositionTimer relies on this to
     * avoid launching a second loop.
     */
    private var getPointJob: Job? = null

    /**
     * Panel handlers are wired first and the web view is created last. This works because handlers
     * and LiveData observers only fire later, after user input or emissions, by which time
     * mWebView is set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.WHITE, true)
        mBind.ivDeploymentRouteBack.expand(50, 50)
        mBind.ivDeploymentRouteBack.setOnClickListener {
            finish()
        }
        initAddStationBottomView()  // 添加站点界面逻辑
        initConnectRoute()      // 连接路线逻辑
        initMoveRobot()     // 移动机器人逻辑
        initSelectStation()     // 选中站点逻辑
        initSelectRoute()       // 路线详情逻辑

        initWeb()   // Web端逻辑
    }

    /**
     * Builds the AuboWeb container filling linRobotWeb, with custom clients, an error layout and
     * strict security. It asks before opening other pages and loads the bundled index page. If no
     * WebView comes back, it returns without assigning mWebView or adding the bridge.
     */
    fun initWeb() {
        val webView = AuboWeb.with(this)
            .setAuboWebParent(mBind.linRobotWeb, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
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
            .webCreator.webView ?: return

        this.mWebView = webView
        // 加载js桥
        addJsBridge(webView)
    }

    /**
     * ViewCompat keeps a single insets listener per view, so each call replaces the previous one.
     * The listener pads the view by the system-bar insets, for example a 24 px status bar gives a
     * top padding of 24, or sets zero padding. It returns the insets unconsumed.
     * requestApplyInsets makes the new padding take effect right away instead of waiting for the
     * next insets pass.
     */
    fun setFitsSystemWindows(view: View, fitsSystemWindows: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            if (fitsSystemWindows) {
                val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            } else {
                v.setPadding(0, 0, 0, 0)
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun addJsBridge(webView: WebView) {
        if (addJsBridge) return
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.addJavascriptInterface(this, "SteeringJsBridge")
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        webView.reload()    // 加载JS桥后刷新网页
    }

    /**
     * 添加站点界面
     */
    fun initAddStationBottomView() {
        // 进入添加站点界面
        mBind.linDeploymentAddStation.setOnClickListener {
            // Entering the add-station screen only switches panels here. The EDIT_MAP STATION_EDIT
            // START message is sent later by the stationNameData observer, once the default name
            // has arrived.
            mBind.layoutBottomAddStation.visibility = View.VISIBLE
            mBind.linDeploymentRouteGuide.visibility = View.GONE
            mBind.linAdddStationTop.visibility = View.VISIBLE

            // 拉取默认站点名称
            mViewModel.fetchStationNameData()
            // Polling starts before the name arrives, so tempPose and the x/y/yaw labels begin
            // tracking the page's selection box at once.
            startGetPointPositionTimer()

            // The add-station screen uses a transparent status bar and removes the inset padding
            // so the map can extend under the system bars. The close button and a successful add
            // both restore the padding.
            immersive(Color.TRANSPARENT, false)
            setFitsSystemWindows(mBind.layoutDeploymentRoot, false)
        }

        // 收到默认站点名称
        mViewModel.stationNameData.observe(this) {
            // 通知Web进入修改站点界面
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_MAP.methodName,
                GsonUtil.toJson(
                    EditMapData(
                        MapEditType.STATION_EDIT.value,
                        MapEditStatus.START.value,
                        GsonUtil.toJson(it).replace("\"", "\\\"")
                    )
                )
            )
            // 更新添加站点界面 导航点名称
            mBind.includeBottomAddstation.tvAddStationName.text = it.nickname.toString()
        }
        // 退出添加站点界面
        mBind.rlDeploymentAddStationClose.setOnClickListener {
            // Undoes everything the entry click did, in reverse: white status bar with padding,
            // panels restored, web edit mode ended, polling stopped so tempPose stops changing,
            // and the spinner closed.
            immersive(Color.WHITE, true)
            setFitsSystemWindows(mBind.layoutDeploymentRoot, true)
            mBind.layoutBottomAddStation.visibility = View.GONE
            mBind.linDeploymentRouteGuide.visibility = View.VISIBLE
            mBind.linAdddStationTop.visibility = View.GONE

            // 通知Web退出站点Guide模式
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_MAP.methodName,
                (GsonUtil.toJson(EditMapData(MapEditType.STATION_EDIT.value, MapEditStatus.END.value)))
            )

            stopGetPointPositionTimer()
            closeSpinner()
        }
        // 添加站点 - 确定
        mBind.rlDeploymentAddStationCheck.setOnClickListener {
            // The confirm button uses the name from the station-name LiveData, together with the
            // nickname currently shown. That nickname may have been renamed locally. Until the
            // name has arrived, the tap does nothing.
            val addStationData = AddStationData(
                mViewModel.stationNameData.value?.name ?: return@setOnClickListener,
                mBind.includeBottomAddstation.tvAddStationName.text.toString(),
                tempPose,
                StationType.fromDescription(stationTypeTemp) ?: "ST"
            )

            // The result comes back through addStationBoolean below. StationType.fromDescription
            // maps the spinner text; an unknown or empty text gives "ST".
            mViewModel.addStation(addStationData)
        }
        // 添加站点结果
        mViewModel.addStationBoolean.observe(this) { result ->
            if (result) {
                // On success it performs the same teardown as the close button, then refreshes the
                // station layer so the new station is drawn. On failure it only shows a toast, and
                // the panel and polling stay active so the user can retry.
                immersive(Color.WHITE, true)
                setFitsSystemWindows(mBind.layoutDeploymentRoot, true)
                stopGetPointPositionTimer()

                closeSpinner()

                mBind.layoutBottomAddStation.visibility = View.GONE
                mBind.linDeploymentRouteGuide.visibility = View.VISIBLE
                mBind.linAdddStationTop.visibility = View.GONE

                // 通知Web退出站点Guide模式
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.EDIT_MAP.methodName,
                    (GsonUtil.toJson(
                        EditMapData(
                            MapEditType.STATION_EDIT.value,
                            MapEditStatus.END.value
                        )
                    ))
                )

                // 通知Web地图刷新
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.REFRESH_MAP.methodName,
                    (GsonUtil.toJson(RefreshMapData(RefreshMapType.STATION.value)))
                )

                ToastUtils.show(getString(R.string.add_site_success))
            } else {
                ToastUtils.show(getString(R.string.add_site_failed))
            }
        }
        // 站点类型选择 单选框
        mBind.includeBottomAddstation.myPowerSpinner.setItems(arrayListOf(getString(R.string.normal_site), getString(R.string.charging_site)))
        // Only the item text is kept; the other callback arguments (old index, old item, new
        // index) are ignored.
        mBind.includeBottomAddstation.myPowerSpinner.setOnSpinnerItemSelectedListener<String> { _, _, _, newItem ->
            stationTypeTemp = newItem
        }
        // 更改 站点名称
        mBind.includeBottomAddstation.linAddStationName.expand(50, 50)
        // The local starts as null, so the check always passes and each click builds a fresh popup
        // prefilled with the fetched nickname. Confirming changes only the displayed name. The
        // confirm button later reads that text as the station nickname, while the station name
        // still comes from the LiveData.
        mBind.includeBottomAddstation.linAddStationName.setOnClickListener {
            var centerInputPopupView: CenterInputPopupView? = null
            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    mBind.includeBottomAddstation.linAddStationName.context,
                    getString(R.string.rename_site),
                    getString(R.string.enter_new_site_name),
                    mViewModel.stationNameData.value?.nickname ?: ""
                )
                // The listener captures the local variable so that confirm and cancel can dismiss
                // the same popup they belong to.
                centerInputPopupView?.setOnPopupActionListener(object : CenterInputPopupView.OnPopupActionListener {
                    override fun onConfirm(text: String) {
                        centerInputPopupView?.dismiss()
                        mBind.includeBottomAddstation.tvAddStationName.text = text
                    }

                    override fun onCancel() {
                        centerInputPopupView?.dismiss()
                    }
                })
            }

            // Back press and outside touches are both disabled, so the popup closes only through
            // its confirm or cancel callbacks.
            XPopup.Builder(it.context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }
        // 移动机器人到Pose
        mBind.includeBottomAddstation.linAddStationMoveRobot.setOnClickListener {
            // 显示移动底部Dialog、并通知WEB地图进入编辑模式
            mBind.layoutBottomMoveRobot.visibility = View.VISIBLE
            // Marks that the move panel was opened from the add-station flow. Without this,
            // closing the move panel would leave the page in STATION_MOVE_ROBOT edit mode.
            isStationMove = true

            // 通知Web进入修改模式
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_MAP.methodName,
                (GsonUtil.toJson(EditMapData(MapEditType.STATION_MOVE_ROBOT.value, MapEditStatus.START.value)))
            )

            closeSpinner()
        }
        // 同步Pose到机器人位置
        mBind.includeBottomAddstation.tvUseRobotPosition.setOnClickListener {
            // Sends an empty payload and handles no reply here. tempPose changes only when the
            // next GET_SELECTION_POINT_POSITION message arrives in postMessage.
            JsBridgeManager.evaluateJavascript(mWebView, BridgeMethod.USE_ROBOT_POSITION.methodName, "")

            closeSpinner()
        }
        // 航向角手动输入
        mBind.includeBottomAddstation.linBottomAddstationYaw.setOnClickListener {
            // The popup is prefilled with the yaw label, which is in degrees, and uses a signed
            // decimal keyboard.
            var centerInputPopupView: CenterInputPopupView? = null

            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    this,
                    getString(R.string.modify_angle),
                    getString(R.string.enter_angle),
                    mBind.includeBottomAddstation.tvBottomAddstationYaw.text.toString(),
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                )

                centerInputPopupView?.setOnPopupActionListener(object : CenterInputPopupView.OnPopupActionListener {
                    override fun onConfirm(text: String) {
                        centerInputPopupView?.dismiss()

                        if (text.isNotEmpty() && text != " " && text != "-") {
                            try {
                                val jsonObject = JSONObject()
                                jsonObject.put("yaw", Math.toRadians(text.toDouble()))
                                JsBridgeManager.evaluateJavascript(
                                    mWebView,
                                    BridgeMethod.MOVE_ROBOT_CENTER_POSITION.methodName,
                                    jsonObject.toString()
                                )
                            } catch (e: Exception) {
                                ToastUtils.show(getString(R.string.input_data_error))
                            }
                        }
                    }

                    override fun onCancel() {
                        centerInputPopupView?.dismiss()
                    }
                })
            }

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }

    }

    /**
     * Launches at most one loop, because it only starts when there is no job or the job was
     * cancelled. Each pass asks the page for the selection point and then waits 200 ms, roughly
     * five requests a second. Replies come back asynchronously through postMessage. delay is a
     * cancellation point, so cancel stops the loop within one interval.
     */
    fun startGetPointPositionTimer(){
        if (getPointJob == null || getPointJob?.isCancelled == true) {
            getPointJob = coroutineScope.launch {
                while (isActive) {
                    // 通知WEB 获取框选点位置
                    JsBridgeManager.evaluateJavascript(mWebView, BridgeMethod.GET_SELECTION_POINT_POSITION.methodName, "")
                    delay(200)
                }
            }
        }
    }

    /**
     * Cancelling and then nulling the job lets a later start launch a new loop. With no job, the
     * call does nothing.
     */
    fun stopGetPointPositionTimer(){
        getPointJob?.cancel()
        getPointJob = null
    }

    /**
     * Dismisses the station-type dropdown so it does not stay open over the map when the panel
     * changes.
     */
    fun closeSpinner() {
        mBind.includeBottomAddstation.myPowerSpinner.dismiss()
    }

    /**
     * 连接路线
     */
    fun initConnectRoute() {
        // A new popup is built on each click, with the view model and this activity passed in. Its
        // actions go to ConnectRouteListener, and results surface through addRouteBoolean.
        mBind.linDeploymentConnectRoute.setOnClickListener {
            val connectRoutePopupView = ConnectRoutePopupView(mViewModel, this)
            connectRoutePopupView.setOnPopupActionListener(ConnectRouteListener(connectRoutePopupView, this))

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(connectRoutePopupView)
                .show()
        }

        // Only a successful add refreshes the route layer on the page; a failure just shows a
        // toast.
        mViewModel.addRouteBoolean.observe(this) { result ->
            if (result) {
                ToastUtils.show(getString(R.string.add_route_success))
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.REFRESH_MAP.methodName,
                    (GsonUtil.toJson(RefreshMapData(RefreshMapType.ROUTE.value)))
                )
            } else {
                ToastUtils.show(getString(R.string.add_route_failed))
            }
        }
    }

    /**
     * Hides every bottom panel and the add-station top bar. It changes visibility only: it sends
     * nothing to the web, leaves the guide bar, status bar and polling job as they are, and does
     * not reset isStationMove.
     */
    fun resetUI() {
        mBind.layoutBottomAddStation.visibility = View.GONE
        mBind.layoutBottomSelectRoute.visibility = View.GONE
        mBind.layoutBottomSelectPoint.visibility = View.GONE
        mBind.layoutBottomMoveRobot.visibility = View.GONE
        mBind.linAdddStationTop.visibility = View.GONE
    }

    /**
     * 移动机器人
     */
    fun initMoveRobot() {
        // 进入移动机器人界面
        mBind.linDeploymentMoveRobot.setOnClickListener {
            // Sends MOVE_ROBOT_CENTER_POSITION with an empty payload to center the map. The yaw
            // popup uses the same method with a yaw payload.
            mBind.layoutBottomMoveRobot.visibility = View.VISIBLE
            // 通知WEB 移动到机器人中心位置
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.MOVE_ROBOT_CENTER_POSITION.methodName,
                ""
            )
        }

        // 离开移动机器人界面
        mBind.ivMoveRobotClose.setOnClickListener {
            // Always hides the panel. The page's station-move edit mode is ended only when the
            // panel was opened from the add-station flow.
            mBind.layoutBottomMoveRobot.visibility = View.GONE
            if (isStationMove) {
                isStationMove = false

                // 通知Web退出修改模式
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.EDIT_MAP.methodName,
                    (GsonUtil.toJson(EditMapData(MapEditType.STATION_MOVE_ROBOT.value, MapEditStatus.END.value)))
                )
            }
        }
        // 移动机器人 +
        mBind.ivDeploymentPlus.setOnClickListener {

        }
        // 移动机器人 -
        mBind.ivDeploymentReduce.setOnClickListener {

        }

        // 方向键操作
        initDirectionKey()
    }

    /**
     * A key press starts moving in that direction and a key release stops the robot. The four
     * arrow branches behave the same, and any other direction is ignored on both press and
     * release.
     */
    fun initDirectionKey() {
        mBind.directionKeyMoveRobot.setOnDirectionKeyListener(object : DirectionKeyView.OnDirectionKeyListener {
            override fun onKeyDown(direction: DirectionKeyView.Direction) {
                when(direction){
                    DirectionKeyView.Direction.UP -> {
                        mViewModel.startMoveRobot(direction)
                    }
                    DirectionKeyView.Direction.DOWN -> {
                        mViewModel.startMoveRobot(direction)
                    }
                    DirectionKeyView.Direction.LEFT -> {
                        mViewModel.startMoveRobot(direction)
                    }
                    DirectionKeyView.Direction.RIGHT -> {
                        mViewModel.startMoveRobot(direction)
                    }
                    else -> {}
                }
            }

            override fun onKeyUp(direction: DirectionKeyView.Direction) {
                when(direction){
                    DirectionKeyView.Direction.UP -> {
                        mViewModel.stopMoveRobot()
                    }
                    DirectionKeyView.Direction.DOWN -> {
                        mViewModel.stopMoveRobot()
                    }
                    DirectionKeyView.Direction.LEFT -> {
                        mViewModel.stopMoveRobot()
                    }
                    DirectionKeyView.Direction.RIGHT -> {
                        mViewModel.stopMoveRobot()
                    }
                    else -> {}
                }
            }
        })
    }


    /**
     * Runs on the main thread, so the labels can be set directly. Each event's data is parsed into
     * WSRobotInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        val robotInfo = Gson().fromJson(event.data, WSRobotInfo::class.java)

        if (lastSentPose != robotInfo.pose) {
            // Yaw arrives in radians and is shown in degrees with two decimals, while x and y get
            // three. Example: yaw 3.14159 shows "180.00", and x 1.23456 shows "1.235".
            mBind.tvDeploymentMoveYaw.text = String.format("%.2f",Math.toDegrees(robotInfo.pose.yaw))
            mBind.tvDeploymentMoveY.text = String.format("%.3f",robotInfo.pose.y)
            mBind.tvDeploymentMoveX.text = String.format("%.3f", robotInfo.pose.x)
        }

        // Tested before lastSentPose is updated, so this condition has the same outcome as the one
        // above. A changed pose both redraws the labels and is pushed to the page once.
        if (lastSentPose != robotInfo.pose) {
            JsBridgeManager.evaluateJavascript(mWebView, BridgeMethod.GET_WS_ROBOT_POSE.methodName, Gson().toJson(robotInfo.pose),false)
            // lastSentPose holds the last pose pushed to the web page, and nowPose is always the
            // most recent one received.
            lastSentPose = robotInfo.pose
        }
        nowPose = robotInfo.pose
    }

    /**
     * Wires the selected-route panel. Its data lives in selectRouteInfoData, which postMessage
     * fills when the page reports a route selection.
     */
    fun initSelectRoute() {
        // 退出路线详情
        mBind.ivSelectRouteClose.setOnClickListener {
            // 通知Web退出编辑模式
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_MAP.methodName,
                (GsonUtil.toJson(EditMapData(MapEditType.ROUTE_EDIT.value, MapEditStatus.END.value)))
            )

            // Hides only the route panel after ending the page's route edit mode.
            mBind.layoutBottomSelectRoute.visibility = View.GONE
        }

        // 删除路线
        mBind.linSelectRouteDelete.setOnClickListener {
            // Uses the selected route's id, or an empty id when nothing is selected. The outcome
            // arrives through deleteRouteBoolean.
            mViewModel.deleteRoute(DeleteId(mViewModel.selectRouteInfoData.value?.id ?: ""))
        }

        // 删除路线后的结果
        mViewModel.deleteRouteBoolean.observe(this){ result ->
            if(result){
                // Only a successful delete refreshes the route layer. The panel is hidden whether
                // the delete succeeded or failed.
                ToastUtils.show(getString(R.string.delete_success))
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.REFRESH_MAP.methodName,
                    (GsonUtil.toJson(RefreshMapData(RefreshMapType.ROUTE.value)))
                )

            } else {
                ToastUtils.show(getString(R.string.delete_failure))
            }
            mBind.layoutBottomSelectRoute.visibility = View.GONE
        }
        // 更改路线名称、行进方向后的结果
        mViewModel.editRouteBoolean.observe(this){
            // A successful rename or direction change refreshes the route layer so the page shows
            // the new data.
            if(it){
                JsBridgeManager.evaluateJavascript(
                    mWebView,
                    BridgeMethod.REFRESH_MAP.methodName,
                    (GsonUtil.toJson(RefreshMapData(RefreshMapType.ROUTE.value)))
                )

                ToastUtils.show(getString(R.string.modify_success))
            } else {
                ToastUtils.show(getString(R.string.modify_failure))
            }
        }

        // Maps the stored direction to one of three radio buttons; an unmatched or null direction
        // leaves the current check as it is. These programmatic checks are not pressed, so the
        // change listener below ignores them and no edit is sent.
        mViewModel.selectRouteInfoData.observe(this){
            mBind.tvSelectRouteName.text = it?.nickname
            when(it?.direction){
                RouteDirection.BOTH.value -> mBind.rbSelectRoute0.isChecked = true
                RouteDirection.END_START.value -> mBind.rbSelectRoute1.isChecked = true
                RouteDirection.START_END.value -> mBind.rbSelectRoute2.isChecked = true
            }
        }

        // 更改路线名称
        mBind.linSelectRouteName.setOnClickListener {
            // Confirming copies the selected route with the new nickname and stores it, which
            // redraws the name label through the observer above. It then calls editRoute. If
            // nothing is selected the copy is null and nothing is sent.
            var centerInputPopupView: CenterInputPopupView? = null

            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    this,
                    getString(R.string.rename_route),
                    getString(R.string.enter_new_route_name),
                    mBind.tvSelectRouteName.text.toString()
                )

                centerInputPopupView?.setOnPopupActionListener(object : CenterInputPopupView.OnPopupActionListener {
                    override fun onConfirm(text: String) {
                        centerInputPopupView?.dismiss()
                        val routeInfoData = mViewModel.selectRouteInfoData.value?.copy(
                            nickname = text
                        )
                        mViewModel.selectRouteInfoData.value = routeInfoData
                        routeInfoData?.let { mViewModel.editRoute(it) }
                    }

                    override fun onCancel() {
                        centerInputPopupView?.dismiss()
                    }
                })
            }

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }

        // 编辑路线
        mBind.tvSelectRouteEditRoute.setOnClickListener {
            // Hands the selected route, possibly null, to EditRouteActivity. isRefreshRoute is set
            // right after launch, so the onResume that follows the return sees it and refreshes
            // the map.
            val bundle = Bundle()
            bundle.putParcelable("selectRouteInfoData", mViewModel.selectRouteInfoData.value)
            toStartActivity(EditRouteActivity::class.java, bundle)

            // 返回时刷新路线
            isRefreshRoute = true
        }
        // 设置路线部署位置
        mBind.tvSelectRoutePosition.setOnClickListener {

        }

        // 路线方向选择 RadioGroup
        mBind.rgSelectRoute.setOnCheckedChangeListener(null)
        // The listener is removed before the default selection, so selecting BOTH at startup does
        // not run the handler.
        mBind.rgSelectRoute.check(mBind.rbSelectRoute0.id)
        // isPressed lets only user taps through. For each button, the selected route is copied
        // with the matching direction, stored, and sent with editRoute. The result arrives through
        // editRouteBoolean.
        mBind.rgSelectRoute.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId)
            // 只响应用户点击
            if (radioButton is RadioButton && radioButton.isPressed) {
                if (checkedId == mBind.rbSelectRoute1.id) {
                    mViewModel.selectRouteInfoData.value = mViewModel.selectRouteInfoData.value?.copy(
                        direction = RouteDirection.END_START.value
                    )
                    mViewModel.selectRouteInfoData.value?.let { mViewModel.editRoute(it) }
                } else if (checkedId == mBind.rbSelectRoute2.id) {
                    mViewModel.selectRouteInfoData.value = mViewModel.selectRouteInfoData.value?.copy(
                        direction = RouteDirection.START_END.value
                    )
                    mViewModel.selectRouteInfoData.value?.let { mViewModel.editRoute(it) }
                } else if (checkedId == mBind.rbSelectRoute0.id) {
                    mViewModel.selectRouteInfoData.value = mViewModel.selectRouteInfoData.value?.copy(
                        direction = RouteDirection.BOTH.value
                    )
                    mViewModel.selectRouteInfoData.value?.let { mViewModel.editRoute(it) }
                }
            }
        }
    }

    /**
     * Wires the selected-station panel. Its data lives in selectStationInfoData, which postMessage
     * fills when the page reports a station selection.
     */
    fun initSelectStation() {
        // 选中点 连接路线
        mBind.linSelectPointConnectRoute.setOnClickListener {
            // Same popup as the connect-route button, but its actions go to
            // SelectStationConnectListener.
            val connectRoutePopupView = ConnectRoutePopupView(mViewModel, this)
            connectRoutePopupView.setOnPopupActionListener(SelectStationConnectListener(connectRoutePopupView, this))

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(connectRoutePopupView)
                .show()
        }
        // 退出选中点
        mBind.ivSelectPointClose.setOnClickListener {
            // 通知Web退出 选中点编辑模式
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_MAP.methodName,
                (GsonUtil.toJson(EditMapData(MapEditType.STATION_EDIT.value, MapEditStatus.END.value)))
            )
            // Ends the page's station edit mode, then hides only the point panel.
            mBind.layoutBottomSelectPoint.visibility = View.GONE
        }
        // 删除点
        mBind.linSelectPointDelete.setOnClickListener {
            // Deletes by the selected station's id, or an empty id when nothing is selected.
            mViewModel.deleteStation(DeleteId(mViewModel.selectStationInfoData.value?.id ?: ""))
        }
        // 删除站点后 响应结果
        mViewModel.deleteStationBoolean.observe(this) { result ->
            if (result) {
                // Unlike route deletion, the station layer is refreshed and the panel hidden
                // whether or not the delete succeeded.
                ToastUtils.show(getString(R.string.delete_success))
            } else {
                ToastUtils.show(getString(R.string.delete_failure))
            }
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.REFRESH_MAP.methodName,
                (GsonUtil.toJson(RefreshMapData(RefreshMapType.STATION.value)))
            )

            mBind.layoutBottomSelectPoint.visibility = View.GONE
        }

        // 更新UI
        mViewModel.selectStationInfoData.observe(this){
            // Missing station or pose values become 0, so the labels show "0.000" and "0.00"
            // instead of failing. Yaw is converted from radians to degrees only for display.
            Logger.i("更新UI")
            mBind.tvSelectPointName.text = it?.nickname
            mBind.tvDeploymentSelectPointX.text = String.format("%.3f", it?.pose?.x ?: 0.0)
            mBind.tvDeploymentSelectPointY.text = String.format("%.3f", it?.pose?.y ?: 0.0)
            mBind.tvDeploymentSelectPointYaw.text = String.format("%.2f", Math.toDegrees(it?.pose?.yaw ?: 0.0))
            mBind.tvSelectPointType.text = it?.type
        }
        // 修改站点结果
        mViewModel.editStationBoolean.observe(this){
            // Whatever the result, this shows a toast, refreshes the station layer, pushes the
            // station info, ends station edit mode and hides the panel, in that order.
            if (it) {
                ToastUtils.show(getString(R.string.modify_success))
            } else {
                ToastUtils.show(getString(R.string.modify_failure))
            }
            // 刷新地图
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.REFRESH_MAP.methodName,
                (GsonUtil.toJson(RefreshMapData(RefreshMapType.STATION.value)))
            )

            // The yaw sent here is the stored radian value, not the degree label. The name is read
            // from the label, which the observer keeps in step with the LiveData.
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_STATION_INFO.methodName,
                GsonUtil.toJson(
                    StationInfo(
                        mViewModel.selectStationInfoData.value?.pose?.yaw ?: 0.0,
                        mBind.tvSelectPointName.text.toString()
                    )
                )
            )

            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.EDIT_MAP.methodName,
                GsonUtil.toJson(EditMapData(MapEditType.STATION_EDIT.value, MapEditStatus.END.value))
            )

            mBind.layoutBottomSelectPoint.visibility = View.GONE
        }
        // 修改站点名称
        mBind.linSelectPointName.setOnClickListener {
            // Same flow as renaming a route: copy with the new nickname, store it so the labels
            // update, then editStation, with the result arriving at editStationBoolean. Nothing is
            // sent when no station is selected.
            var centerInputPopupView: CenterInputPopupView? = null

            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    this,
                    getString(R.string.rename_site),
                    getString(R.string.enter_new_site_name),
                    mBind.tvSelectPointName.text.toString()
                )

                centerInputPopupView?.setOnPopupActionListener(object : CenterInputPopupView.OnPopupActionListener {
                    override fun onConfirm(text: String) {
                        centerInputPopupView?.dismiss()
                        val value = mViewModel.selectStationInfoData.value?.copy(
                            nickname = text
                        )
                        mViewModel.selectStationInfoData.value = value
                        value?.let { mViewModel.editStation(it) }

                    }

                    override fun onCancel() {
                        centerInputPopupView?.dismiss()
                    }
                })
            }

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }
        // 修改站点航向角
        mBind.linDeploymentSelectPointYaw.setOnClickListener {
            // Prefilled with the degree label. The Ref.ObjectRef hands the popup to
            // SelectStationYawInputListener together with this activity.
            var centerInputPopupView: CenterInputPopupView? = null

            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    this,
                    getString(R.string.modify_angle),
                    getString(R.string.please_enter),
                    mBind.tvDeploymentSelectPointYaw.text.toString(),
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                )

                val popupRef = Ref.ObjectRef<CenterInputPopupView>()
                popupRef.element = centerInputPopupView
                centerInputPopupView.setOnPopupActionListener(SelectStationYawInputListener(popupRef, this))
            }

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }

        // 修改 x 位置
        mBind.tvDeploymentSelectPointX.setOnClickListener {
            // Same construction as the yaw popup, prefilled with the three-decimal x label and
            // wired to SelectStationXInputListener.
            var centerInputPopupView: CenterInputPopupView? = null

            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    this,
                    getString(R.string.modify_x),
                    getString(R.string.please_enter),
                    mBind.tvDeploymentSelectPointX.text.toString(),
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                )

                val popupRef = Ref.ObjectRef<CenterInputPopupView>()
                popupRef.element = centerInputPopupView
                centerInputPopupView.setOnPopupActionListener(SelectStationXInputListener(popupRef, this))
            }

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }
        // 修改 y 位置
        mBind.tvDeploymentSelectPointY.setOnClickListener {
            // Same construction as the yaw popup, prefilled with the y label and wired to
            // SelectStationYInputListener.
            var centerInputPopupView: CenterInputPopupView? = null

            if (centerInputPopupView == null) {
                centerInputPopupView = CenterInputPopupView(
                    this,
                    getString(R.string.modify_y),
                    getString(R.string.please_enter),
                    mBind.tvDeploymentSelectPointY.text.toString(),
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                )

                val popupRef = Ref.ObjectRef<CenterInputPopupView>()
                popupRef.element = centerInputPopupView
                centerInputPopupView.setOnPopupActionListener(SelectStationYInputListener(popupRef, this))
            }

            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(centerInputPopupView)
                .show()
        }
    }

    /**
     * Called by the page through SteeringJsBridge. WebView runs such calls on its own background
     * thread, not the UI thread, so view and LiveData work below goes through runOnUiThread.
     * Messages are parsed and dispatched on their action name, and unmatched actions are ignored.
     */
    @JavascriptInterface
    fun postMessage(queryAction: String) {
        Logger.d("postMessage, queryAction: $queryAction")
        if (mWebView == null) {
            Logger.d("webview = null")
            return
        }
        jsPostData = GsonUtil.fromJson(queryAction, JSPostData::class.java)

        // Replies on the same bridge method name with the robot address held in AMRSingle.
        if (jsPostData?.action == BridgeMethod.GET_DEVICE_IP.methodName) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.GET_DEVICE_IP.methodName,
                GsonUtil.toJson(DeviceIP(AMRSingle.amrIPAddress))
            )
        } else if (jsPostData?.action == BridgeMethod.GET_MAP_SOURCE.methodName) {
            // Replies on the same method name with MapSourceData built from a fixed value.
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.GET_MAP_SOURCE.methodName,
                GsonUtil.toJson(MapSourceData(2))
            )
        } else if (jsPostData?.action == BridgeMethod.GET_SELECTION_POINT_POSITION.methodName) {
            // Written on the bridge thread and later read by the add-station confirm button.
            // Example: a reply with yaw 1.5708 and x 2.5 shows "90.00" and "2.500".
            tempPose = GsonUtil.fromJson(jsPostData?.data, Pose::class.java)

             runOnUiThread{
                 mBind.includeBottomAddstation.tvBottomAddstationYaw.text = String.format("%.2f", Math.toDegrees(tempPose.yaw))
                 mBind.includeBottomAddstation.tvBottomAddstationY.text = String.format("%.3f", tempPose.y)
                 mBind.includeBottomAddstation.tvBottomAddstationX.text = String.format("%.3f", tempPose.x)
             }
        } else if (jsPostData?.action == BridgeMethod.SELECTION_STATION.methodName) {
            // The data is copied into a local before posting to the UI thread, because a later
            // message may overwrite the shared jsPostData field before the runnable runs.
            val data = jsPostData?.data
            runOnUiThread{
                resetUI()
                // Other panels are hidden first, so only the point panel remains. The posted value
                // then redraws its labels through the selectStationInfoData observer.
                mBind.layoutBottomSelectPoint.visibility = View.VISIBLE
                mViewModel.selectStationInfoData.postValue(GsonUtil.fromJson(data, StationInfoData::class.java))
            }
        } else if (jsPostData?.action == BridgeMethod.SELECTION_ROUTE.methodName) {
            // Route selections arrive wrapped; only the origin part is stored as the selected
            // route.
            val data = jsPostData?.data
            runOnUiThread{
                resetUI()
                mBind.layoutBottomSelectRoute.visibility = View.VISIBLE
                mViewModel.selectRouteInfoData.postValue(GsonUtil.fromJson(data, RouteOriginData::class.java).origin)
            }
        }
    }

    /**
     * The layout supplies its own back button and header, so the base toolbar is turned off.
     */
    override fun showToolBar(): Boolean {
        return false
    }

    /**
     * Refreshes the route layer once after returning from EditRouteActivity. Clearing the flag
     * keeps later resumes from refreshing again.
     */
    override fun onResume() {
        super.onResume()
        if (isRefreshRoute) {
            JsBridgeManager.evaluateJavascript(
                mWebView,
                BridgeMethod.REFRESH_MAP.methodName,
                (GsonUtil.toJson(RefreshMapData(RefreshMapType.ROUTE.value)))
            )
            isRefreshRoute = false
        }
    }

    /**
     * Cancels the polling loop so it stops calling into the page after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopGetPointPositionTimer()
    }
}
