/*
 * Backs a map-management screen that lists, deletes, updates and applies maps. Each method wraps
 * one RobotConnectRepository call in an rxHttpRequest block, awaits it inside onRequest and
 * assigns the result to its own LiveData. Observers watch the four LiveData fields. The methods
 * share no other state and need no call order.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.DeleteId
import cn.galritra.agv.data.request.MapUpdateData
import cn.galritra.agv.data.request.PageData
import cn.galritra.agv.data.response.MapInfoData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class MapManagementViewModel :BaseViewModel(){
    /**
     * Each call replaces the whole list with the returned page rather than appending to it, so a
     * caller that needs several pages must merge them itself.
     */
    var mapInfoDataList:MutableLiveData<List<MapInfoData>> = MutableLiveData()
    var deleteMapBoolean:MutableLiveData<Boolean> = MutableLiveData()
    var updateMapBoolean:MutableLiveData<Boolean> = MutableLiveData()
    var applyMapBoolean:MutableLiveData<Boolean> = MutableLiveData()

    fun getMapList(pageData: PageData){
        rxHttpRequest {
            onRequest = {
                mapInfoDataList.value = RobotConnectRepository.getMapList(pageData).await()
            }
            loadingType = 1
            requestCode = "/api/map/list"
        }
    }
    /**
     * Both deleteMapInfo and applyMap take a DeleteId, so the same id type identifies the map for
     * either call.
     */
    fun deleteMapInfo(id: DeleteId){
        rxHttpRequest {
            onRequest = {
                deleteMapBoolean.value = RobotConnectRepository.deleteMap(id).await()
            }
            loadingType = 0
            requestCode = "/api/map/delete"
        }
    }
    fun updateMapData(mapUpdateData: MapUpdateData){
        rxHttpRequest {
            onRequest = {
                updateMapBoolean.value = RobotConnectRepository.upadateMap(mapUpdateData).await()
            }
            loadingType = 0
            requestCode = "/api/map/update"
        }
    }
    fun applyMap(id: DeleteId){
        rxHttpRequest {
            onRequest = {
                applyMapBoolean.value = RobotConnectRepository.applyMap(id).await()
            }
            loadingType = 1
            requestCode = "/api/map/apply"
        }
    }
}
