/*
 * Drives the robot view screen, which shows the robot's map in a bundled web page and wraps it
 * with native controls. The page is built with AuboWeb in initView, and an AuboBridge is then
 * attached to it. Every later call into the page goes through auboBridge with a safe call, so it
 * does nothing while no bridge exists. EventBus subscribers receive WebSocket robot info and pose
 * events on the main thread. They forward changed poses to the page, refresh the status labels and
 * request relocations through the view model. Three bottom tabs (move, relocate, line walking) act
 * as mutually exclusive toggles that swap content panels. Point relocation is a separate mode,
 * tracked by isLocating, that swaps the header buttons and hides the bottom bar until it is
 * confirmed or cancelled.
 */
package cn.galritra.agv.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.app.bridge.AuboBridge
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.PositionPoseDataEvent
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.enum_.AGVNavigationStatus
import cn.galritra.agv.data.request.LineGuideData
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.ActivityRobotViewBinding
import cn.galritra.agv.ui.viewmodel.RobotViewViewModel
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.agv.ui.widget.PromptCenterPopupView
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.getStringExt
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.Logger

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RobotViewActivity : BaseActivity<RobotViewViewModel, ActivityRobotViewBinding>() {

    /**
     * The last pose pushed to the web page, starting at the origin; each incoming pose is compared
     * against it with equals, so only a changed pose is sent again.
     */
    var lastSentPose: Pose = Pose(0.0,0.0,0.0)
    /**
     * These three tab flags stay mutually exclusive: each handle*Click that turns its own flag on
     * resets the other two through their reset functions.
     */
    private var isMoveSelected = false
    private var isLineWalking = false
    private var isRelocateSelected = false

    /**
     * Updated from every WebSocket message that carries a pose, and passed to reLocation when
     * global relocation is tapped.
     */
    var nowPose:Pose = Pose(0.0,0.0,0.0)

    var dataWSTemp:JsonElement? = null
    /**
     * Holds runningInfo.locationScore from the latest WebSocket message; it is shown with a "%"
     * suffix.
     */
    var locationScore:Double = 0.0

    var isTouchDisabledBottom = false

    override fun showToolBar(): Boolean = false



    /**
     * The AuboWeb must be built before addJsBridge, because it supplies the WebView the bridge is
     * attached to. resetGuideTable runs while isLocating is still false, so the screen opens with
     * the back button shown and the check and close buttons gone.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.WHITE, true)
        mBind.ivRobotviewBack.expand(50, 50)
        mBind.ivRobotviewBack.setOnClickListener {
            finish()
        }

        // The status banner stays hidden until point relocation starts in tvPointReposition, and
        // finishPointPositon hides it again.
        mBind.rfsRobotStatusView.hideStatus()

        mBind.tvRobotViewName.text = AMRSingle.amrRobotName
        // Loads the page bundled in the app assets into linRobotWeb, filling it in both
        // directions, and uses auboweb_error_page when the main frame fails to load.
        val auboWeb = AuboWeb.with(this)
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

        // Until this call auboBridge is null, so every auboBridge?.evaluateJavascript call
        // elsewhere is skipped.
        addJsBridge(auboWeb.webCreator.webView, this)

        mBind.linRobotViewDriver.setOnClickListener {
            // packSpinner runs first on each tab tap, so a line-walk dropdown that is open does
            // not stay over a panel that is about to be hidden.
            packSpinner()
            // 直接处理点击逻辑
            handleMoveClick()
        }

        mBind.linRobotViewLocation.setOnClickListener {
            packSpinner()
            // 直接处理点击逻辑
            handleRelocateClick()
        }

        mBind.linRobotViewLineWalking.setOnClickListener {
            packSpinner()
            // 直接处理点击逻辑
            handleLineWalkingClick()
        }

        mBind.ivRobotViewPosition.setOnClickListener {
            // Asks the page to recentre the map on the robot, passing an empty argument string.
            auboBridge?.evaluateJavascript(
                BridgeMethod.MOVE_ROBOT_CENTER_POSITION.methodName,
                ""
            )
        }

        resetGuideTable()
        initLocation()
        initDirectionKey()
        initLineGuide()


    }



    /**
     * Requests the station list and then wires the spinners inside the observer, so every new
     * emission resets the items and the default selection. With two or more stations the start
     * spinner is set to index 0 and the end spinner to index 1, so the defaults differ. With zero
     * or one station the view model's ids are left unchanged.
     */
    fun initLineGuide() {
        mViewModel.fetchStationList()
        mViewModel.stationList.observe(this){
            val stationNames = it.map {
                it.nickname
            }
            mBind.spinnerLineWalkStart.setItems(stationNames)
            mBind.spinnerLineWalkEnd.setItems(stationNames)

            if (stationNames.size > 1) {
                mBind.spinnerLineWalkStart.selectItemByIndex(0)
                mViewModel.startStationId = it[0].id
                mBind.spinnerLineWalkEnd.selectItemByIndex(1)
                mViewModel.targetStationId = it[1].id
            }

            // position indexes into the same list the items were built from, in the same order, so
            // for example selecting position 2 stores it[2].id.
            mBind.spinnerLineWalkStart.setOnSpinnerItemSelectedListener<String> { _, _, position, _ ->
                mViewModel.startStationId = it[position].id
            }

            mBind.spinnerLineWalkEnd.setOnSpinnerItemSelectedListener<String> { _, _, position, _ ->
                mViewModel.targetStationId = it[position].id
            }



            // The labels and directionValues are matched by index: selecting position 1 stores
            // "BACKWARD" in forwardFlag.
            val directionLabels = listOf(
                getString(R.string.guide_forward), // Forward
                getString(R.string.guide_backward)  // Backward
            )
            val directionValues = listOf("FORWARD", "BACKWARD")
            mBind.spinnerGuideDirection.setItems(directionLabels)
            mBind.spinnerGuideDirection.selectItemByIndex(0)
            mViewModel.forwardFlag = directionValues[0]
            mBind.spinnerGuideDirection.setOnSpinnerItemSelectedListener<String> { _, _, position, _ ->
                mViewModel.forwardFlag = directionValues[position]
            }
        }
        mBind.tvLineWalkingStart.setOnClickListener {
            // A request is sent only when the two ids differ; for example, with start and end both
            // on the same station, only the toast is shown.
            if (mViewModel.startStationId != mViewModel.targetStationId){
                mViewModel.startLineGuide(
                    LineGuideData(
                        startStationId = mViewModel.startStationId,
                        targetStationId = mViewModel.targetStationId,
                        forwardFlag = mViewModel.forwardFlag,
                    )
                )
            } else {
                ToastUtils.show(getString(R.string.please_select_a_different_site_to_start_navigation))
            }


        }
        // Each emission of guideStartData is treated as a successful start: the dropdowns are
        // closed and a toast is shown.
        mViewModel.guideStartData.observe(this) {
            packSpinner()
            ToastUtils.show(getString(R.string.start_amr_line_walking))
        }

        mBind.tvLineWalkingStop.setOnClickListener {
            mViewModel.stopLineGuide()
        }

        // true means the walk ended, so station selection is shown again; false only shows a
        // failure toast.
        mViewModel.guideEndData.observe(this) {
            if (it) {
                mBind.lineGuideStationSelect.visibility = View.VISIBLE
                packSpinner()
                ToastUtils.show(getString(R.string.end_amr_line_walking))
            } else {
                ToastUtils.show(getString(R.string.end_amr_line_walking_failed))
            }
        }
    }

    fun packSpinner() {
        mBind.spinnerLineWalkStart.dismiss()
        mBind.spinnerLineWalkEnd.dismiss()
        mBind.spinnerGuideDirection.dismiss()
    }

    /**
     * Pressing any of the four keys starts motion in that direction, and releasing any of them
     * calls the same stopMoveRobot. The else branches ignore any other Direction value.
     */
    fun initDirectionKey() {
        mBind.directionKeyRobotView.setOnDirectionKeyListener(object : DirectionKeyView.OnDirectionKeyListener {

            override fun onKeyDown(direction: DirectionKeyView.Direction) {
                when (direction) {
                    DirectionKeyView.Direction.UP -> {
                        // 上键按下时的逻辑
                        Logger.i("上键按下时的逻辑")
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.UP)
                    }
                    DirectionKeyView.Direction.DOWN -> {
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.DOWN)
                        // 下键按下时的逻辑
                    }
                    DirectionKeyView.Direction.LEFT -> {
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.LEFT)
                        // 左键按下时的逻辑
                    }
                    DirectionKeyView.Direction.RIGHT -> {
                        mViewModel.startMoveRobot(DirectionKeyView.Direction.RIGHT)
                        // 右键按下时的逻辑
                    }
                    else -> {}
                }
            }

            override fun onKeyUp(direction: DirectionKeyView.Direction) {
                when (direction) {
                    DirectionKeyView.Direction.UP -> {
                        // 上键松开时的逻辑
                        mViewModel.stopMoveRobot()
                    }
                    DirectionKeyView.Direction.DOWN -> {
                        mViewModel.stopMoveRobot()
                        // 下键松开时的逻辑
                    }
                    DirectionKeyView.Direction.LEFT -> {
                        mViewModel.stopMoveRobot()
                        // 左键松开时的逻辑
                    }
                    DirectionKeyView.Direction.RIGHT -> {
                        mViewModel.stopMoveRobot()
                        // 右键松开时的逻辑
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Only visibility changes here, not the enabled state: false sets GONE, which also removes the
     * group from layout.
     */
    fun setViewGroupEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        if (enabled) {
            viewGroup.visibility = View.VISIBLE
        } else {
            viewGroup.visibility = View.GONE
        }
    }

    /**
     * True from the start of point selection until confirm or cancel; resetGuideTable reads it to
     * choose the header buttons.
     */
    var isLocating = false

    /**
     * The exit-confirmation popup is built once here and shown again each time the close button is
     * tapped.
     */
    fun initLocation(){
        val centerPopupView = PromptCenterPopupView(this, contentText = getStringExt(R.string.unsaved_relocation_point_warning), titleText = getStringExt(
            R.string.exit_relocation_point))
        centerPopupView.setOnPopupActionListener(object:PromptCenterPopupView.OnPopupActionListener{
            // Left only dismisses the popup, so point selection stays active.
            override fun onLeft() {
                centerPopupView.dismiss()
            }

            // Right cancels the selection in the page and then leaves the mode through
            // finishPointPositon.
            override fun onRight() {
                auboBridge?.evaluateJavascript(
                    BridgeMethod.CANCEL_POINT_SELECTION_POSITION.methodName,
                    "",
                )

                finishPointPositon()
            }

        })

        mBind.tvGlobalReposition.setOnClickListener {
            mViewModel.reLocation(nowPose)

        }

        // isLocating must be set before resetGuideTable, so the header switches to check and
        // close. The relocate panel and the bottom bar are hidden while a point is being chosen on
        // the map.
        mBind.tvPointReposition.setOnClickListener {
            auboBridge?.evaluateJavascript(
                BridgeMethod.START_POINT_SELECTION_POSITION.methodName,
                ""
            )
            hideRelocateControls()
            isLocating = true
            resetGuideTable()
            mBind.rfsRobotStatusView.showStatus(getStringExt(R.string.drag_map_to_select_relocation_point),
                R.mipmap.ic_status_exclamations,R.drawable.shape_icon_robots_2d2d2f_8)
            mBind.linNowRobotStatus.visibility = View.GONE
            setViewGroupEnabled(mBind.linRobotViewBottomView, false)


        }
        // Confirms the chosen point in the page and then restores the normal layout, the same way
        // the cancel path does.
        mBind.ivRobotViewCheck.setOnClickListener {
            auboBridge?.evaluateJavascript(
                BridgeMethod.CONFIRM_POINT_SELECTION_POSITION.methodName,
                ""
            )
            finishPointPositon()
        }
        // The popup cannot be dismissed with back or an outside tap, so only its buttons act on
        // it.
        mBind.ivRobotViewClose.setOnClickListener {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).run {
                    this.asCustom(centerPopupView).show()
                }


        }
        // true shows the success toast and false shows the failure toast.
        mViewModel.apiResponse.observe(this){
            if (it){
                ToastUtils.show(getString(R.string.positioning_success))
            }else {
                ToastUtils.show(getString(R.string.positioning_failed))
            }
        }
    }

    /**
     * Undoes what tvPointReposition set up. isLocating is cleared before resetGuideTable so the
     * back button returns, and the relocate panel is reopened because its tab is still selected.
     */
    fun finishPointPositon(){
        isLocating = false
        resetGuideTable()
        showRelocateControls()
        setViewGroupEnabled(mBind.linRobotViewBottomView, true)
        mBind.rfsRobotStatusView.hideStatus()
        mBind.linNowRobotStatus.visibility = View.VISIBLE
    }

    /**
     * Shows either the check and close pair or the back button, never both; each hidden view also
     * gets expand(0, 0), and each shown view gets expand(50, 50).
     */
    fun resetGuideTable() {
        if (isLocating) {
            mBind.ivRobotViewCheck.visibility = View.VISIBLE
            mBind.ivRobotViewClose.visibility = View.VISIBLE
            mBind.ivRobotviewBack.visibility = View.GONE
            mBind.ivRobotViewCheck.expand(50,50)
            mBind.ivRobotViewClose.expand(50,50)
            mBind.ivRobotviewBack.expand(0,0)
        }else {
            mBind.ivRobotViewCheck.visibility = View.GONE
            mBind.ivRobotViewClose.visibility = View.GONE
            mBind.ivRobotviewBack.visibility = View.VISIBLE
           mBind. ivRobotViewCheck.expand(0, 0)
            mBind.ivRobotViewClose.expand(0, 0)
            mBind.ivRobotviewBack.expand(50, 50)
        }
    }

    /**
     * Delivered on the main thread; the event's pose is passed straight to reLocation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPoseEvent(event: PositionPoseDataEvent){
        mViewModel.reLocation(event.data)
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent){
        // A new Gson instance parses each message into WSRobotInfo.
        val wsRobotInfo = Gson().fromJson(event.data, WSRobotInfo::class.java)
        if (wsRobotInfo.pose != null ) {
            // Only a pose that differs from lastSentPose is serialised and pushed to the page;
            // then it becomes the new lastSentPose.
            if (!lastSentPose.equals(wsRobotInfo.pose)){
                auboBridge?.evaluateJavascript(
                    BridgeMethod.GET_WS_ROBOT_POSE.methodName,
                    Gson().toJson(wsRobotInfo.pose),
                    false
                )
                lastSentPose = wsRobotInfo.pose
            }
        }

        // nowPose keeps the last pose received when a message has none, so global relocation in
        // tvGlobalReposition is always sent with a pose.
        wsRobotInfo.pose?.let { nowPose = it }
        // For example, a locationScore of 87.5 shows as the confidence label followed by "87.5%".
        locationScore = wsRobotInfo.runningInfo.locationScore
        mBind.tvRobotViewLocationScore.text = getString(R.string.positioning_confidence_label) + locationScore.toString() + "%"
        // Kotlin's enum valueOf throws IllegalArgumentException when the status string matches no
        // AGVNavigationStatus constant name.
        mBind.tvRobotViewNavstatus.text =
            AGVNavigationStatus.valueOf(wsRobotInfo.navInfo.status).status.toString()
        mBind.tvRobotHomeBattery.text = getStringExt(R.string.battery_level) +" ${wsRobotInfo.runningInfo.capacity}%"
    }



    /**
     * Guard flag that makes addJsBridge run only once.
     */
    var addJsBridge: Boolean = false
    lateinit var mWebChromeClient: WebChromeClient
    lateinit var mWebViewClient: WebViewClient

    var auboBridge: AuboBridge? = null

    /**
     * Runs at construction, before initView, so both lateinit clients are set before the AuboWeb
     * builder reads them.
     */
    init {
        mWebChromeClient = WebChromeClient()
        mWebViewClient = WebViewClient()
    }
    /**
     * Enables JavaScript and registers the bridge under the name "SteeringJsBridge", which is the
     * name the page must use. The WebView exposes an injected interface only to pages loaded after
     * it is added, which is why the reload follows.
     */
    fun addJsBridge(webView: WebView, activity: Activity) {
        if (addJsBridge) return

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        val jsBridge = AuboBridge(webView, activity)
        auboBridge = jsBridge

        webView.addJavascriptInterface(
            jsBridge,
            "SteeringJsBridge"
        )
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        // 加完js桥接后刷新页面
        webView.reload()
    }

    /**
     * Toggles the move tab. Turning it on highlights it, clears whichever other tab is selected
     * and shows only the move panel; turning it off greys it and hides its panel. For example,
     * with relocate selected, tapping move runs resetRelocate, and showMoveControls hides the
     * relocate panel.
     */
    private fun handleMoveClick() {
        isMoveSelected = !isMoveSelected
        if (isMoveSelected) {
            // 更新UI颜色
            mBind.ivRobotViewDriver.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorFF165DFF
                )
            )
            mBind.tvRobotViewDriver.setTextColor(ContextCompat.getColor(this, R.color.colorFF165DFF))

            // 如果重新定位处于选中状态，取消选中
            if (isRelocateSelected) {
                resetRelocate()
            }

            if (isLineWalking) {
                resetLineWarking()
            }

            // 显示移动相关控件
            showMoveControls()
        } else {
            // 重置移动相关UI
            resetMove()
            // 隐藏移动相关控件
            hideMoveControls()
        }
    }

    /**
     * Same toggle pattern as handleMoveClick, applied to the relocate tab and its panel.
     */
    private fun handleRelocateClick() {
        isRelocateSelected = !isRelocateSelected
        if (isRelocateSelected) {
            // 更新UI颜色
            mBind.ivRobotViewLocation.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorFF165DFF
                )
            )
            mBind.tvRobotViewLocation.setTextColor(ContextCompat.getColor(this, R.color.colorFF165DFF))

            // 如果移动处于选中状态，取消选中
            if (isMoveSelected) {
                resetMove()
            }

            if (isLineWalking) {
                resetLineWarking()
            }
            // 显示重新定位相关控件
            showRelocateControls()
        } else {
            // 重置重新定位相关UI
            resetRelocate()
            // 隐藏重新定位相关控件
            hideRelocateControls()
        }
    }

    /**
     * Same toggle pattern, applied to the line-walking tab; the other two flags are cleared when
     * it turns on.
     */
    private fun handleLineWalkingClick() {
        isLineWalking = !isLineWalking
        if (isLineWalking) {
            // 更新UI颜色
            mBind.ivRobotViewLineWalking.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorFF165DFF
                )
            )
            mBind.tvRobotViewLineWalking.setTextColor(ContextCompat.getColor(this, R.color.colorFF165DFF))

            // 如果移动处于选中状态，取消选中
            if (isMoveSelected) {
                resetMove()
            }

            if (isRelocateSelected) {
                resetRelocate()
            }
            // 显示巡线相关控件
            showLineWalking()
        } else {
            // 重置巡线相关UI
            resetLineWarking()
            // 隐藏巡线相关控件
            hideLineWalking()
        }
    }

    /**
     * The reset functions only grey the tab and clear its flag. They do not hide panels, because
     * the show function of the newly selected tab hides the others.
     */
    private fun resetMove() {
        mBind.ivRobotViewDriver.setColorFilter(ContextCompat.getColor(this, R.color.colorFF4E5969))
        mBind.tvRobotViewDriver.setTextColor(ContextCompat.getColor(this, R.color.colorFF4E5969))
        isMoveSelected = false
    }

    private fun resetLineWarking() {
        mBind.ivRobotViewLineWalking.setColorFilter(ContextCompat.getColor(this, R.color.colorFF4E5969))
        mBind.tvRobotViewLineWalking.setTextColor(ContextCompat.getColor(this, R.color.colorFF4E5969))
        isLineWalking = false
    }

    private fun resetRelocate() {
        mBind.ivRobotViewLocation.setColorFilter(ContextCompat.getColor(this, R.color.colorFF4E5969))
        mBind.tvRobotViewLocation.setTextColor(ContextCompat.getColor(this, R.color.colorFF4E5969))
        isRelocateSelected = false
    }

    /**
     * Each show function makes its own panel visible and sets the other two to GONE, so at most
     * one content panel is visible.
     */
    private fun showMoveControls() {
        //显示移动相关的UI
        mBind.linRobotViewDriverCotent.visibility = View.VISIBLE
        mBind.linRobotViewLocationCotent.visibility = View.GONE
        mBind.linRobotViewLineContent.visibility = View.GONE
    }

    /**
     * Hides only the move panel, leaving the other panels as they are.
     */
    private fun hideMoveControls() {
        //隐藏移动相关的UI
        mBind.linRobotViewDriverCotent.visibility = View.GONE

    }

    private fun showRelocateControls() {
        //显示重新定位相关的UI
        mBind.linRobotViewLocationCotent.visibility = View.VISIBLE
        mBind.linRobotViewDriverCotent.visibility = View.GONE
        mBind.linRobotViewLineContent.visibility = View.GONE


    }

    private fun hideRelocateControls() {
        //隐藏重新定位相关的UI
        mBind.linRobotViewLocationCotent.visibility = View.GONE

    }

    private fun showLineWalking(){
        //显示巡线相关的UI
        mBind.linRobotViewLineContent.visibility = View.VISIBLE
        mBind.linRobotViewDriverCotent.visibility = View.GONE
        mBind.linRobotViewLocationCotent.visibility = View.GONE
    }

    private fun hideLineWalking(){
        mBind.linRobotViewLineContent.visibility = View.GONE
    }

}
