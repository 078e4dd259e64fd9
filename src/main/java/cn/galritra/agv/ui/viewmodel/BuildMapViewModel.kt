/*
 * Runs a robot map-building session from the UI. Start, save, cancel and quick-save are HTTP
 * requests made through rxHttpRequest, and their results are published in LiveData fields. Manual
 * driving sends JSON move commands over the WebSocket instead. While a direction is held, one
 * coroutine in agvMoveJob resends the command on a loop, and stopMoveRobot ends that loop and
 * sends a zero-velocity command.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.galritra.agv.app.connect.WebSocketPingPong
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.response.BuildMapData
import cn.galritra.agv.data.response.Data
import cn.galritra.agv.data.response.StopBuildMapBean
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

class BuildMapViewModel : BaseViewModel() {

    /**
     * Set to the stopBuildMap result when it is a Boolean; any other result type becomes null
     * through the safe cast.
     */
    var isCompleteRobot: MutableLiveData<Boolean> = MutableLiveData()
    var quickSaveData: MutableLiveData<Boolean> = MutableLiveData()

    var buildMapData: MutableLiveData<BuildMapData> = MutableLiveData()

    //开始建图
    fun startBuildMap() {
        rxHttpRequest {
            onRequest = {
                buildMapData.value = RobotConnectRepository.startBuildMap().await()
            }
            requestCode = "/api/map/build/start"
            loadingType = 0
        }
    }

    //保存建图
    fun completeBuildMap() {
        rxHttpRequest {
            onRequest = {
                isCompleteRobot.value =
                    RobotConnectRepository.stopBuildMap(StopBuildMapBean(1)).await() as? Boolean
            }
            // Saving and cancelling call the same end endpoint and differ only in the
            // StopBuildMapBean argument: 1 here, 2 in cancelBuildMap.
            requestCode = "/api/map/build/end"
            loadingType = 1
        }
    }


    //取消建图
    fun cancelBuildMap() {
        rxHttpRequest {
            onRequest = {
                RobotConnectRepository.stopBuildMap(StopBuildMapBean(2)).await()
            }
            requestCode = "/api/map/build/end"
            loadingType = 0
        }
    }

    //上传地图快捷保存
    fun quickSaveMap(mapId: String) {
        rxHttpRequest {
            onRequest = {
                quickSaveData.value = RobotConnectRepository.quickSaveMap(mapId).await()
            }
            requestCode = "/api/map/build/save "
            loadingType = 0
        }
    }

    //建图移动
    private var agvMoveJob: Job? = null
    fun startMoveRobot(direction: DirectionKeyView.Direction) {
        var vx = 0.0
        var vy = 0.0
        // UP and DOWN set only vx (±0.35) and LEFT and RIGHT set only vy (±0.6), so RIGHT, for
        // example, gives Data(0.0, -0.6).
        when (direction) {
            DirectionKeyView.Direction.UP -> {
                vx = 0.35
                vy = 0.0
            }
            DirectionKeyView.Direction.DOWN -> {
                vx = -0.35
                vy = 0.0
            }
            DirectionKeyView.Direction.LEFT -> {
                vx = 0.0
                vy = 0.6
            }
            DirectionKeyView.Direction.RIGHT -> {
                vx = 0.0
                vy = -0.6
            }
        }
        val data = Data(vx, vy)
        val msgData = WSMoveData(data, 1, 2)
        // Cancelling first keeps at most one sending loop alive, so switching direction without
        // releasing replaces the old command rather than interleaving two.
        agvMoveJob?.cancel()
        agvMoveJob = viewModelScope.launch(Dispatchers.Main) {
            // The same command is resent every 300 ms for as long as the key is held; the loop
            // ends through cancel or when the view model is cleared.
            while (isActive) {
                sendMoveMessage(msgData)
                delay(300)
            }
        }
    }

    //停止建图移动
    fun stopMoveRobot() {
        // The loop is cancelled before the stop is sent, so no queued move command can follow the
        // zero-velocity one.
        agvMoveJob?.cancel()
        val data = Data(0.0, 0.0)
        // Zero velocities with 2 in the second field, where move commands use 1.
        val msgData = WSMoveData(data, 2, 2)
        sendMoveMessage(msgData)
    }

    fun sendMoveMessage(wsMoveData: WSMoveData) {
        WebSocketPingPong.sendMessage(Gson().toJson(wsMoveData))
    }


}
