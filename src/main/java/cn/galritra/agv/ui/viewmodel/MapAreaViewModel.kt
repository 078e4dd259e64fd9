/*
 * Sends a batch edit of virtual areas through RobotConnectRepository and publishes the awaited
 * Boolean result in a LiveData for observers.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.AreaData
import cn.galritra.agv.data.request.VirtualAreaData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class MapAreaViewModel :BaseViewModel(){
    var areaData: AreaData = AreaData(0)
    /**
     * This is set only inside the request block, so it stays empty until the first addVirtualArea
     * request completes.
     */
    var addVirtualAreaBoolean:MutableLiveData<Boolean> = MutableLiveData()

    fun addVirtualArea(virtualAreaData: VirtualAreaData){
        rxHttpRequest {
            onRequest = {
                addVirtualAreaBoolean.value = RobotConnectRepository.postEditArea(virtualAreaData).await()
            }
            loadingType = 0
            requestCode = "/api/map/virtual-area/batch-edit "
        }
    }
}
