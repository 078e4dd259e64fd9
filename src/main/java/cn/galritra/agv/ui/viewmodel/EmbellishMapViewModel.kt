/*
 * Sends an edited map string to the server and fetches the original map, publishing the results in
 * embellishMap and originalMap. brushData and mapInitialized are plain fields that these requests
 * do not touch.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.BrushData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class EmbellishMapViewModel: BaseViewModel() {
    //画笔配置数据
    var brushData= BrushData(0,0,0);
    var embellishMap = MutableLiveData<Boolean>()
    var originalMap = MutableLiveData<String>()

    var mapInitialized =false;
    //修饰地图
    fun embellishMap(mapStr:String){
        rxHttpRequest {
            // embellishMap holds the Boolean returned by the update call once it is awaited.
            onRequest = {
                embellishMap.value =  RobotConnectRepository.postEmbellishMap(mapStr).await()
            }
            loadingType = 1
            requestCode = "/api/map/update"
        }
    }

    //获取原始的地图信息
    fun getOriginalMap(){
        rxHttpRequest {
            // originalMap is set to the string fetched from the path given as requestCode.
            onRequest = {
                originalMap.value =  RobotConnectRepository.getOriginalMap().await()
            }
            loadingType = 1
            requestCode = "/api/map/base64map"
        }
    }

}
