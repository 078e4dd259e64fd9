/*
 * Extends the shared view-binding activity base so that each screen registers on EventBus in
 * onCreate and unregisters in onDestroy, reacting to web socket open, closed and failure events
 * and to toasts sent from web content. A closed or failed socket raises a modal reconnect popup.
 * Cancelling that popup opens a prompt whose left button restarts the app at AMRMainActivity and
 * whose right button returns to the reconnect popup. Toasts pass through a duplicate filter and a
 * 300 ms delay on the main thread. A back-press callback, off by default, lets subclasses block
 * back navigation, and the title bar view supplies mToolbar for the status bar setup.
 */
package cn.galritra.agv.app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import cn.galritra.agv.R
import cn.galritra.agv.app.widget.CustomToolBar
import cn.galritra.agv.data.ShowToastFromWebEvent
import cn.galritra.agv.data.WebSocketClosedEvent
import cn.galritra.agv.data.WebSocketFailureEvent
import cn.galritra.agv.data.WebSocketOpenEvent
import cn.galritra.agv.ui.activity.AMRMainActivity
import cn.galritra.agv.ui.widget.PromptCenterPopupView
import cn.galritra.agv.ui.widget.ReconnectRobotPopupView
import cn.galritra.baseframe.base.BaseVBActivity
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.finishAllActivity
import cn.galritra.baseframe.ext.immersive
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 基类，对所有 Activity 提供统一的封装逻辑，简化子类的初始化流程
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>() {
    /**
     * 自定义标题栏（包含返回按钮、标题等）
     */
    lateinit var mToolbar: CustomToolBar

    /**
     * 提示重连机器人的弹窗实例
     */
    var reconnectPopup: ReconnectRobotPopupView? = null

    /**
     * 关闭重连机器人的弹窗实例
     */
    var promptPopupView: PromptCenterPopupView? = null

    /**
     * 系统返回键的回调（用于重写返回行为）
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * 用于记录最后一次显示的 Toast 消息内容，避免重复显示相同的消息
     */
    private var lastMessage: String? = null

    /**
     * 用于记录最后一次显示 Toast 的时间戳（毫秒级），控制消息的自动屏蔽逻辑
     */
    private var lastMessageTime: Long = 0
    /**
     * Holds the pending delayed toast; it is replaced on each accepted message, so only the latest
     * message of a quick burst is shown.
     */
    private var toastJob: Job? = null
    /**
     * Uses the main dispatcher so that ToastUtils is called on the UI thread after the delay.
     */
    private val toastScope = CoroutineScope(Dispatchers.Main)

    /**
     * 重复 Toast 的屏蔽时间阈值（单位：毫秒），在该时间段内相同内容的 Toast 将被视为重复
     */
    private val suppressDuration: Long = 2000

    /**
     * 初始化方法
     * 注册 EventBus 并创建提示弹窗
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This pairs with the unregister in onDestroy; the @Subscribe handlers below receive
        // events only while the activity is registered.
        EventBus.getDefault().register(this)

        //关闭重连机器人的弹窗
        promptPopupView = PromptCenterPopupView(
            this,
            getString(R.string.stop_connection),
            getString(R.string.continue_connection),
            getString(R.string.terminate_auto_reconnect),
            getString(R.string.tip)
        )
        //提示重连机器人的弹窗
        reconnectPopup = ReconnectRobotPopupView(this)
        // Only the cancel action is handled here; it swaps the reconnect popup for the
        // confirmation prompt.
        reconnectPopup!!.setOnPopupActionListener(object : ReconnectRobotPopupView.OnPopupActionListener {
            override fun onCancel() {
                // The prompt's listener is set on every cancel, before the prompt is shown, so its
                // buttons always act on this activity.
                promptPopupView!!.setOnPopupActionListener(object :
                    PromptCenterPopupView.OnPopupActionListener {
                    /**
                     * 右侧按钮点击事件的回调函数
                     * 该函数用于处理用户点击关闭提示后的操作，主要功能是销毁弹窗并重新显示重连弹窗
                     */
                    override fun onRight() {
                        // 关闭当前显示的提示弹窗
                        promptPopupView!!.dismiss()
                        // 重新显示重连弹窗，以便用户进行重连操作
                        showReconnectPopup()
                    }

                    // Clears the whole activity stack and starts AMRMainActivity fresh, which
                    // leaves the reconnect flow entirely.
                    override fun onLeft() {
                        finishAllActivity()
                        startActivity(Intent(this@BaseActivity, AMRMainActivity::class.java))
                        // 关闭当前显示的提示弹窗
                        promptPopupView!!.dismiss()
                    }
                })
                // Neither a back press nor an outside touch closes the prompt, so the user has to
                // pick one of its buttons.
                XPopup.Builder(this@BaseActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(promptPopupView)
                    .show()
                // While the prompt is showing, showReconnectPopup refuses to reopen this popup, so
                // socket events cannot stack it over the prompt.
                if (reconnectPopup != null) {
                    reconnectPopup!!.dismiss()
                }
            }
        })

        //拦截返回行为的回调（配合手势导航和按钮），创建时不启用
        backPressedCallback = object : OnBackPressedCallback(false) {
            // While enabled, this callback consumes back presses and gestures without acting on
            // them, so nothing navigates back.
            override fun handleOnBackPressed() {
                // 空实现：屏蔽返回键和返回手势
            }
        }
        // 使用 OnBackPressedDispatcher 将回调添加到 Activity 的事件分发流程中
        // 后续的返回按钮（包括手势返回、物理返回键）等触发事件将优先交由该回调处理
        onBackPressedDispatcher.addCallback(this, backPressedCallback!!)

        //启用返回手势兼容
        enableBackGesture()
    }

    /**
     * 接收来自 Web 的 Toast 消息，延迟显示，短时间内相同内容不重复显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowToastFromWebEvent(event: ShowToastFromWebEvent) {
        val message = event.data.message
        // This is wall-clock milliseconds, compared against the time of the last accepted message.
        val currentTime = System.currentTimeMillis()

        // 判断是否为重复消息
        if (message == lastMessage && (currentTime - lastMessageTime) < suppressDuration) {
            // A dropped message does not refresh lastMessageTime. For example, A at 0 ms is shown,
            // A at 1500 ms is dropped, and A at 2100 ms is shown because 2100 - 0 >= 2000.
            return  // 屏蔽重复消息
        }

        lastMessage = message
        lastMessageTime = currentTime

        // 上一个延时任务取消
        toastJob?.cancel()

        // The previous job is cancelled first, so if B arrives 100 ms after A, only B is shown and
        // A's toast never appears.
        toastJob = toastScope.launch {
            // 延迟 300ms 显示 toast
            delay(300)
            ToastUtils.show(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketOpenEvent(openEvent: WebSocketOpenEvent) {
        // Once the socket reconnects, the reconnect popup closes only if it is currently showing;
        // the prompt popup is left as it is.
        if (reconnectPopup != null && reconnectPopup!!.isShow) {
            reconnectPopup!!.dismiss()
        }
    }

    /**
     * Closed and failure events both go through showReconnectPopup, whose checks stop a second
     * copy from stacking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketClosedEvent(closedEvent: WebSocketClosedEvent) {
        showReconnectPopup()
    }

    /**
     * 展示重连提示弹窗的方法
     * 主要功能是当其他页面需要重连时调用此方法
     */
    fun showReconnectPopup() {
        // 判断重连提示弹窗是否已显示或是否需要显示提示中心弹窗
        if (reconnectPopup != null && !reconnectPopup!!.isShow && !promptPopupView!!.isShow) {
            // 构建并展示弹窗
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(reconnectPopup)
                .show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebSocketFailureEvent(failure: WebSocketFailureEvent) {
        showReconnectPopup()
    }

    /**
     * 沉浸式状态栏设置方法
     *
     * 该方法的主要作用是根据当前界面是否显示自定义标题栏来决定如何设置状态栏
     * 如果需要显示自定义标题栏，则采用自定义方式进行沉浸式状态栏编程
     */
    override fun initImmersionBar() {
        // 根据是否显示自定义标题栏决定状态栏风格
        if (showToolBar()) {
            // 如果显示标题栏，使用自定义方式设置沉浸式状态栏
            // 设置标题栏背景颜色为指定颜色
            mToolbar.setBackgroundResource(R.color.colorFFFFFFFF)
            // 应用自定义的沉浸式状态栏设置
            immersive(this, mToolbar, showToolBarDark())
        }
    }

    /**
     * 获取标题栏视图的方法
     *
     * 该方法通过填充自定义布局来获取标题栏视图，主要用于定制化的标题栏设计需求
     *
     * @return 返回一个填充后的 View 对象，代表自定义的标题栏
     */
    override fun getTitleBarView(): View? {
        // 填充自定义标题栏布局
        val mTitleBarView = LayoutInflater.from(this)
            .inflate(R.layout.layout_titlebar_view, null)
        // 初始化标题栏中的工具条视图
        mToolbar = mTitleBarView.findViewById(R.id.customToolBar)
        // initImmersionBar reads mToolbar when showToolBar() is true, so it relies on this method
        // having assigned the lateinit field.
        return mTitleBarView
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops socket and toast events from reaching this activity and its popups after
        // destruction.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 禁用返回手势和返回键
     */
    fun disableBackGesture() {
        // Enabling the empty callback is what blocks back navigation, which is why the value here
        // is true.
        backPressedCallback?.isEnabled = true
    }

    /**
     * 启用返回手势和返回键
     */
    fun enableBackGesture() {
        // With the callback disabled, the dispatcher falls through to the default back handling.
        backPressedCallback?.isEnabled = false
    }
}
