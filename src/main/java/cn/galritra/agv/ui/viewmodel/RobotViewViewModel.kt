/*
 * Backs a robot control screen: it sends relocation, guidance start and stop, and station list
 * requests through rxHttpRequest, and each result is written into its own MutableLiveData for the
 * screen to observe. Manual driving goes over the WebSocket instead: startMoveRobot turns a
 * direction key into speeds and keeps resending them until stopMoveRobot cancels the loop and
 * sends zero speeds. The two driving methods share agvMoveJob, so at most one resend loop runs at
 * a time.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.galritra.agv.app.connect.WebSocketPingPong
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.LineGuideData
import cn.galritra.agv.data.response.Data
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.StationInfoData
import cn.galritra.agv.data.response.WSMoveData
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RobotViewViewModel : BaseViewModel() {
    var startStationId:String  = ""
    var targetStationId:String  = ""
    var forwardFlag:String  = ""
    /**
     * Receives the result of reLocation's relocation post.
     */
    var apiResponse: MutableLiveData<Boolean> = MutableLiveData()
    fun reLocation(pose: Pose) {
        rxHttpRequest {
            onRequest = {
                apiResponse.value = RobotConnectRepository.postRelocation(pose).await()
            }
            //设置loading加载类型
            loadingType = 0
            //设置请求码
            requestCode = "/api/settings/robot-info"
        }
    }




    /**
     * Receives the value returned when a line guidance run is started.
     */
    var guideStartData: MutableLiveData<String> = MutableLiveData()

    fun startLineGuide(lineGuideData: LineGuideData) {
        rxHttpRequest {
            onRequest = {
                guideStartData.value =  RobotConnectRepository.postStartGuide(lineGuideData).await()
            }
            //设置loading加载类型
            loadingType = 1
            //设置请求码
            requestCode = "/api/agv/nav-goal"
        }
    }


    var guideEndData: MutableLiveData<Boolean> = MutableLiveData()

    fun stopLineGuide() {
        rxHttpRequest {
            onRequest = {
                 guideEndData.value =  RobotConnectRepository.postStopGuide().await()
            }
            //设置loading加载类型
            loadingType = 1
            //设置请求码
            requestCode = "/api/agv/cancel-nav"
        }
    }



    /**
     * The current resend loop. It is null until the first startMoveRobot call, and startMoveRobot
     * replaces it on every key press.
     */
    private var agvMoveJob: Job? = null
    /**
     * For example, UP gives linear 0.35 and angular 0.0, while RIGHT gives linear 0.0 and angular
     * -0.6. Any other direction falls to the else branch and repeats zero speeds.
     */
    fun startMoveRobot(direction: DirectionKeyView.Direction) {
        val linear: Double
        val angular: Double
        when(direction){
            DirectionKeyView.Direction.UP -> {
                linear = 0.35
                angular = 0.0
            }
            DirectionKeyView.Direction.DOWN -> {
                linear = -0.35
                angular = 0.0
            }
            DirectionKeyView.Direction.LEFT -> {
                linear = 0.0
                angular = 0.6
            }
            DirectionKeyView.Direction.RIGHT -> {
                linear = 0.0
                angular = -0.6
            }
            else -> {
                linear = 0.0
                angular = 0.0
            }
        }
        // 定义你想要发送的 WebSocket 消息
        val msgData = WSMoveData(Data(linear,angular),1,2)

        // 如果之前有启动的定时任务，取消它
        agvMoveJob?.cancel()

        // 启动一个协程
        agvMoveJob = viewModelScope.launch(Dispatchers.Main) {
            // The old job is cancelled before this one starts, so two loops never send at once.
            // The loop ends when cancelled, because delay checks for cancellation during the 300
            // ms wait.
            while (isActive) {
                // 每隔 300 毫秒发送一次消息
                sendMoveMessage(msgData)
                delay(300)
            }
        }
    }
    /**
     * The loop is cancelled before the zero-speed message. Because the loop runs on Main, a call
     * from the main thread cannot have a later move message follow the stop.
     */
    fun stopMoveRobot() {
        // 停止定时任务
        agvMoveJob?.cancel()
        // The stop message passes 2 as its second argument where startMoveRobot passes 1.
        sendMoveMessage(WSMoveData(Data(0.0,0.0),2,2))
    }

    /**
     * Each call serializes with a new Gson instance.
     */
    fun sendMoveMessage(wsMoveData: WSMoveData) {
        // 使用 WebSocketPingPong 发送消息
        WebSocketPingPong.sendMessage(Gson().toJson(wsMoveData))
    }

    var stationList: MutableLiveData<ArrayList<StationInfoData>> = MutableLiveData()

    /**
     * Publishes the station list into stationList.
     */
    fun fetchStationList(){
        rxHttpRequest{
            onRequest = {
                stationList.value = RobotConnectRepository.getStationList().await()
            }
            //设置loading加载类型
            loadingType = 0
            //设置请求码
            requestCode = "/api/map/stations"
        }
    }

}
