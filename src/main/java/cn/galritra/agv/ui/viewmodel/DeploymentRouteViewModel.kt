/*
 * Supports deploying map stations and routes: it drives the AGV by hand over the WebSocket and
 * calls the map HTTP API. startMoveRobot sends a move message with status 1 again and again from
 * one coroutine. stopMoveRobot cancels that coroutine and sends a single zero-velocity message
 * with status 2. Each HTTP method runs through rxHttpRequest and writes the awaited repository
 * result into its own MutableLiveData for the UI to observe. addStation and editStation round the
 * pose yaw in place before sending, so the caller's object changes too.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.galritra.agv.app.connect.WebSocketPingPong
import cn.galritra.agv.data.enum_.PathType
import cn.galritra.agv.data.enum_.RouteDirection
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.AddRouteData
import cn.galritra.agv.data.request.AddStationData
import cn.galritra.agv.data.request.DeleteId
import cn.galritra.agv.data.response.Data
import cn.galritra.agv.data.response.EditRouteData
import cn.galritra.agv.data.response.EditStationData
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.data.response.RouteInfoData
import cn.galritra.agv.data.response.StationInfoData
import cn.galritra.agv.data.response.StationNameData
import cn.galritra.agv.data.response.WSMoveData
import cn.galritra.agv.ui.widget.DirectionKeyView
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

import com.google.gson.Gson

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 部署路径
 */
class DeploymentRouteViewModel : BaseViewModel() {


    /**
     * Filled by fetchStationNameData with the name returned by the repository.
     */
    var stationNameData = MutableLiveData<StationNameData>()

    // 站点集
    var stationList = MutableLiveData<ArrayList<StationInfoData>>()


    /**
     * This and the three Boolean fields below hold the awaited results of postAddStation,
     * postAddRoute, deleteMapRoute and deleteMapStation.
     */
    var addStationBoolean = MutableLiveData<Boolean>()

    var addRouteBoolean = MutableLiveData<Boolean>()

    var deleteRouteBoolean = MutableLiveData<Boolean>()

    var deleteStationBoolean = MutableLiveData<Boolean>()

    var selectStationInfoData = MutableLiveData<StationInfoData>()

    var selectRouteInfoData = MutableLiveData<RouteInfoData>()

    /**
     * Holds the awaited results of editMapStation and editMapRoute, written by editStation and
     * editRoute.
     */
    var editStationBoolean = MutableLiveData<Boolean>()

    var editRouteBoolean = MutableLiveData<Boolean>()

    // 添加路径-请求数据
    var addRouteData = AddRouteData(
        RouteDirection.START_END.value,
        "", 1.5, PathType.LINE.type, "", false
    )

    /**
     * Starts with empty strings and a zero pose.
     */
    var addStationData = AddStationData(
        "",
        "",
        Pose(0.0, 0.0, 0.0),
        "ST"
    )

    /**
     * The one repeating send coroutine; it stays null until the first startMoveRobot.
     */
    private var agvMoveJob: Job? = null

    //控制AGV移动
    fun startMoveRobot(direction: DirectionKeyView.Direction) {
        var x = 0.0 //前后移动
        var y = 0.0 //左右移动
        // UP and DOWN set x to ±0.35 with y 0, and LEFT and RIGHT set only y to ±0.6 with x 0. For
        // example, LEFT gives Data(0.0, 0.6). Any other direction leaves both at zero, so the loop
        // keeps sending zero motion.
        when (direction) {
            DirectionKeyView.Direction.UP -> {
                x = 0.35
                y = 0.0
            }
            DirectionKeyView.Direction.RIGHT -> {
                y = -0.6
            }
            DirectionKeyView.Direction.DOWN -> {
                x = -0.35
                y = 0.0
            }
            DirectionKeyView.Direction.LEFT -> {
                y = 0.6
            }
            else -> {}
        }
        val agvMoveData = Data(x, y)
        // Status 1 marks these repeated move messages, while stopMoveRobot sends its single
        // message with status 2.
        val msgData = WSMoveData(data = agvMoveData, status = 1, type = 2)
        //保证同一时间只有一个移动任务在执行
        agvMoveJob?.cancel()
        // The job runs in the view model's scope, so it keeps sending until stopMoveRobot, the
        // next start or clearing the view model cancels it.
        agvMoveJob = viewModelScope.launch(Dispatchers.Main) {
            // The first message goes out at once, then every 300 ms, so a held key keeps the robot
            // fed with commands.
            while (isActive) {
                sendMoveMessage(msgData)
                delay(300)
            }
        }
    }

    fun stopMoveRobot() {
        // Cancelling first keeps the loop from sending another move after the stop message.
        agvMoveJob?.cancel()
        val agvMoveData = Data(0.0,0.0)
        val msgData = WSMoveData(data = agvMoveData, status = 2, type = 2)
        sendMoveMessage(msgData)
    }

    fun sendMoveMessage(wsMoveData: WSMoveData) {
        // Builds a new Gson for each message and sends the JSON text through the shared WebSocket
        // helper.
        WebSocketPingPong.sendMessage(Gson().toJson(wsMoveData))
    }

    // 生成新的站点名称
    fun fetchStationNameData() {
        rxHttpRequest {
            onRequest = {
                stationNameData.value = RobotConnectRepository.getGenerateName().await()
            }
            loadingType = 0
            // requestCode is the API path; loadingType is 0 here and in deleteStation, and 1 in
            // the other requests.
            requestCode = "/api/map/station/generate"
        }
    }

    // 添加站点
    fun addStation(addStationData: AddStationData) {
        // BigDecimal(double) takes the exact binary value and rounds it to two places HALF_UP, so
        // 1.5708 becomes 1.57. A NaN yaw would throw NumberFormatException here before any request
        // is made.
        addStationData.pose.yaw =
            BigDecimal(addStationData.pose.yaw).setScale(2, RoundingMode.HALF_UP).toDouble()
        rxHttpRequest {
            onRequest = {
                addStationBoolean.value = RobotConnectRepository.postAddStation(addStationData).await()
            }
            loadingType = 1
            requestCode = "/api/map/station/add"
        }
    }

    // 添加路径
    fun addRoute(addRouteData: AddRouteData) {
        // Sends the caller's AddRouteData as given; the addRouteData field is not used here.
        rxHttpRequest {
            onRequest = {
                addRouteBoolean.value = RobotConnectRepository.postAddRoute(addRouteData).await()
            }
            loadingType = 1
            requestCode = "/api/map/path/add"
        }
    }

    // 获取站点列表
    fun fetchStationList() {
        // Clearing the list first drops stale stations for observers until the response replaces
        // the list.
        stationList.value = ArrayList<StationInfoData>()
        rxHttpRequest {
            onRequest = {
                stationList.value = RobotConnectRepository.getStationList().await()
            }
            loadingType = 1
            requestCode = "/api/map/stations"
        }
    }

    // 删除路径
    fun deleteRoute(deleteId: DeleteId) {
        // Writes the awaited result of deleteMapRoute into deleteRouteBoolean for the UI to
        // observe.
        rxHttpRequest {
            onRequest = {
                deleteRouteBoolean.value = RobotConnectRepository.deleteMapRoute(deleteId).await()
            }
            loadingType = 1
            requestCode = "/api/map/path/delete"
        }
    }

    // 删除站点
    fun deleteStation(deleteId: DeleteId) {
        rxHttpRequest {
            onRequest = {
                deleteStationBoolean.value = RobotConnectRepository.deleteMapStation(deleteId).await()
            }
            loadingType = 0
            requestCode = "/api/map/station/delete"
        }
    }

    // 路径编辑
    fun editRoute(routeInfoData: RouteInfoData) {
        // Only the id, nickname, direction, shape, control points and both station ids are copied
        // into the request.
        rxHttpRequest {
            onRequest = {
                val editRouteData = EditRouteData(
                    routeInfoData.id,
                    routeInfoData.nickname,
                    routeInfoData.direction,
                    routeInfoData.shape,
                    routeInfoData.controlPoints,
                    routeInfoData.startStationId,
                    routeInfoData.endStationId
                )
                editRouteBoolean.value = RobotConnectRepository.editMapRoute(editRouteData).await()
            }
            loadingType = 1
            requestCode = "/api/map/path/edit"
        }
    }

    // 站点编辑
    fun editStation(stationInfoData: StationInfoData) {
        // Uses the same two-place HALF_UP rounding as addStation, and the rounded pose object is
        // then passed into EditStationData.
        stationInfoData.pose.yaw =
            BigDecimal(stationInfoData.pose.yaw).setScale(2, RoundingMode.HALF_UP).toDouble()
        rxHttpRequest {
            onRequest = {
                val editStationData = EditStationData(
                    stationInfoData.id,
                    stationInfoData.nickname,
                    stationInfoData.pose,
                    stationInfoData.type
                )
                editStationBoolean.value = RobotConnectRepository.editMapStation(editStationData).await()
            }
            loadingType = 1
            requestCode = "/api/map/station/edit"
        }
    }

}
