/*
 * Runs the robot home screen: a back button, the robot name, a bundled web page with a JavaScript
 * bridge, and a log list that is refreshed by polling. Polling starts in onResume and stops in
 * onPause or when the socket closes or fails. When the socket opens again, polling restarts only
 * if the fragment is resumed. Each socket message updates the battery and navigation text and
 * sends the robot pose to the page, but only when the pose has changed. EventBus registration and
 * the bridge flag follow the view lifecycle, so a recreated view subscribes again and gets a new
 * bridge.
 */
package cn.galritra.agv.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseFragment
import cn.galritra.agv.app.bridge.AuboBridge
import cn.galritra.agv.app.bridge.AuboBridgeData
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.AMRSingle
import cn.galritra.agv.data.WebSocketClosedEvent
import cn.galritra.agv.data.WebSocketFailureEvent
import cn.galritra.agv.data.WebSocketMessageDataEvent
import cn.galritra.agv.data.WebSocketOpenEvent
import cn.galritra.agv.data.enum_.AGVNavigationStatus
import cn.galritra.agv.data.enum_.RefreshMapType
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.RobotLogPostBean
import cn.galritra.agv.data.response.WSRobotInfo
import cn.galritra.agv.databinding.FragmentRobotHomeBinding
import cn.galritra.agv.ui.activity.RobotViewActivity
import cn.galritra.agv.ui.adapter.RobotLogListAdapter
import cn.galritra.agv.ui.viewmodel.RobotHomeFragmetViewModel
import cn.galritra.agv.ui.viewmodel.RobotMainViewModel
import cn.galritra.agv.ui.widget.WebLayout
import cn.galritra.auboweb.AuboWeb
import cn.galritra.auboweb.DefaultWebClient
import cn.galritra.auboweb.WebChromeClient
import cn.galritra.auboweb.WebViewClient
import cn.galritra.baseframe.ext.divider
import cn.galritra.baseframe.ext.getColorExt
import cn.galritra.baseframe.ext.grid
import cn.galritra.baseframe.ext.toStartActivity
import cn.galritra.baseframe.util.Logger
import cn.galritra.baseframe.util.decoration.DividerOrientation
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RobotHomeFragment :
    BaseFragment<RobotHomeFragmetViewModel, FragmentRobotHomeBinding>() {

    /**
     * Taken from the host activity, so it is the same instance that other fragments of that
     * activity receive.
     */
    private val robotMainViewModel: RobotMainViewModel by activityViewModels()

    /**
     * This is the polling coroutine. It is null before the first start and after stopGetLogTask,
     * and it is kept but cancelled after a pause, a socket close or a socket failure.
     */
    private var job: Job? = null

    private val robotLogListAdapter: RobotLogListAdapter by lazy {
        RobotLogListAdapter()
    }

    companion object {
        /**
         * The argument Bundle is empty; it is set only so that the arguments are never null.
         */
        fun newInstance(): RobotHomeFragment {
            val args = Bundle()
            val fragment = RobotHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * True once the interface is registered on the current WebView; addJsBridge checks it, and
     * onDestroyView resets it.
     */
    var addJsBridge: Boolean = false
    /**
     * Stays null until addJsBridge runs, so the safe calls in onResume and the pose push do
     * nothing before then.
     */
    var auboBridge: AuboBridge? = null
    var mWebChromeClient: WebChromeClient = WebChromeClient()
    var mWebViewClient = WebViewClient()
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivRobotHomeBack.apply {
            expand(60, 60)
            setOnClickListener {
                requireActivity().finish()
            }
        }

        mBind.tvRobotHomeName.text = AMRSingle.amrRobotName

        mBind.linRobotGoRobotview.setOnClickListener {
            toStartActivity(RobotViewActivity::class.java)
        }

        // Places the web container inside linRobotWeb and loads the page from the app assets;
        // webCreator.webView is the WebView that receives the bridge.
        val web = AuboWeb.with(this)
            .setAuboWebParent(
                mBind.linRobotWeb,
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
            .setWebLayout(WebLayout(activity))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAuboWeb()
            .ready()
            .go("file:///android_asset/web/dist/index.html")
        // The bridge is added only while the fragment is attached to an activity.
        activity?.apply {
            addJsBridge(web.webCreator.webView, this)
        }

        mBind.linRobotIntercept.setOnClickListener {
            toStartActivity(RobotViewActivity::class.java)
        }

        initLog()
    }

    fun initLog() {
        mBind.recycleRobotHome.apply {
            grid(1)
            divider {
                color = getColorExt(R.color.colorFFFFFFFF)
                setDivider(resources.getDimensionPixelSize(R.dimen.dp_4))
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            adapter = robotLogListAdapter
        }

        // Each emission replaces the whole adapter list and redraws every row.
        mViewModel.logList.observe(this) {
            robotLogListAdapter.apply {
                setList(it)
                notifyDataSetChanged()
            }
        }
    }

    fun startGetLogTask() {
        // A new coroutine is launched when there is no job or the job was cancelled by a pause or
        // a socket event, because a cancelled job cannot run again.
        if (job == null || job!!.isCancelled) {
            // The job is launched in viewModelScope, so it keeps running past the view until
            // something cancels it. The first request is sent at once, and later ones follow every
            // 3000 ms.
            job = mViewModel.viewModelScope.launch {
                while (isActive) {
                    mViewModel.getRobotLogList(RobotLogPostBean(5))
                    delay(3000)
                }
            }
        } else {
            // A job that is already running is left alone; start() has no effect on a job that has
            // already started.
            job?.start()
        }
    }

    fun pauseGetLogTask() {
        // The reference is kept, and the isCancelled check in startGetLogTask then replaces the
        // job on the next start.
        job?.cancel()
    }

    fun stopGetLogTask() {
        job?.cancel()
        // Clearing the reference means the next start always launches a new job.
        job = null
    }

    /**
     * 添加Js桥
     */
    fun addJsBridge(webView: WebView,activity: Activity) {

        // Guards against registering the interface twice on the same WebView; onDestroyView resets
        // the flag, so a recreated view's new WebView gets the bridge.
        if (addJsBridge) return

        // JavaScript must be enabled for the page to call into the injected object.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        auboBridge = AuboBridge(webView, activity,3)
        // Page scripts reach the bridge under this global name.
        webView.addJavascriptInterface(auboBridge!!, "SteeringJsBridge")
        Logger.d("SteeringJsBridge", "addJsBridge")
        addJsBridge = true
        // An interface added with addJavascriptInterface becomes visible only after the next page
        // load, so the page loaded in initView is reloaded.
        webView.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketMessageDataEvent(event: WebSocketMessageDataEvent) {
        // event.data is the JSON of a WSRobotInfo.
        val robotInfo = Gson().fromJson(event.data, WSRobotInfo::class.java)
        mBind.tvRobotHomeBattery.text = "${getString(R.string.battery_label)} ${robotInfo.runningInfo.capacity}%"
        // The navigation block can be missing. valueOf needs status to match an
        // AGVNavigationStatus constant name exactly.
        if (robotInfo.navInfo != null) {
            mBind.tvRobotHomeNavstatus.text =
                AGVNavigationStatus.valueOf(robotInfo.navInfo.status).status.toString()
        }
        mBind.tvRobotHomeBattery.text = "${getString(R.string.battery_label)} ${robotInfo.runningInfo.capacity}%"


        if(robotInfo.pose!=null) {
            // Only changed poses are sent. An incoming pose equal to the starting (0,0,0) is never
            // sent, and a repeated pose is skipped until a different one arrives.
            if (!lastSentPose.equals(robotInfo.pose)) {
                auboBridge?.evaluateJavascript(
                    BridgeMethod.GET_WS_ROBOT_POSE.methodName,
                    Gson().toJson(robotInfo.pose),
                    false
                )
                // The pose is recorded after sending, so the next message is compared against what
                // the page last received.
                lastSentPose = robotInfo.pose
            }
        }


    }

    /**
     * This is the starting comparison value before any pose has been sent.
     */
    var lastSentPose : Pose = Pose(0.0,0.0,0.0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with each view and unregistered in onDestroyView, so a view recreated from
        // the back stack receives the events again.
        EventBus.getDefault().register(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
        addJsBridge = false
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after initView, so auboBridge is usually already set here, and the page is
        // asked to refresh every map layer.
        startGetLogTask()
        auboBridge?.evaluateJavascript(
            BridgeMethod.REFRESH_MAP.methodName,
            GsonUtil.toJson(
                AuboBridgeData.RefreshMapData(
                    RefreshMapType.ALL.value
                )
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Only cancels the job and keeps its reference, so the job can be relaunched in onResume.
        pauseGetLogTask()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketOpenEvent(event: WebSocketOpenEvent) {
        // A job cancelled by a socket close cannot be started again, so startGetLogTask launches a
        // new one; while paused, polling resumes through onResume instead.
        if (isResumed) startGetLogTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketClosedEvent(event: WebSocketClosedEvent) {
        // Close and failure only stop polling; onWebSocketOpenEvent restarts it.
        job?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketFailureEvent(event: WebSocketFailureEvent) {
        job?.cancel()
    }


}
