/*
 * Holds the selected route's details and type for an editing screen, and sends an edited route to
 * the server. The outcome of the edit is published in editRouteBoolean.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.response.EditRouteData
import cn.galritra.agv.data.response.RouteInfoData
import cn.galritra.agv.data.response.SelectRouteData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class EditRouteViewModel: BaseViewModel() {
    //选中的路线的详细数据
    var selectRouteInfoData = MutableLiveData<RouteInfoData>()
    //选中路线的类型
    var selectRouteTypeData = MutableLiveData<SelectRouteData>()

    //编辑路线的结果
    var editRouteBoolean = MutableLiveData<Boolean>()
    //是否初始化地图设置
    var mapInitialized = false;

    fun editRoute(routeInfoData: RouteInfoData) {
        rxHttpRequest {
            // The request carries only the id, nickname, direction, shape, control points and
            // start and end station ids of the given route, and the awaited Boolean result is
            // stored as the edit result.
            onRequest = {
                editRouteBoolean.value = RobotConnectRepository.editMapRoute(
                    EditRouteData(routeInfoData.id,routeInfoData.nickname,routeInfoData.direction,routeInfoData.shape,
                        routeInfoData.controlPoints,routeInfoData.startStationId,routeInfoData.endStationId)
                ).await()
            }
            loadingType = 1
            requestCode = "/api/map/path/edit"
        }
    }
}
