/*
 * Keeps a live list of discovered robots built from the devices and launch parameters that
 * UDPDeviceManager reports, and publishes it through listData. startFetchingRobotList runs
 * getRobotList in a loop on an IO coroutine in viewModelScope, so the list is rebuilt on each
 * pass.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.galritra.agv.data.response.DiscoverRobotsBean
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.connect.UDPDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DiscoverRobotsViewModel: BaseViewModel(){

    var listData = MutableLiveData<ArrayList<DiscoverRobotsBean>>()

    init {
        // Setting an empty list here means observers get an empty list, not null, before the first
        // refresh.
        listData.value = ArrayList()
    }

    //刷新发现的机器人列表
    fun getRobotList(){
        // A new list each time, so the list observers hold is never changed under them.
        val robotList = ArrayList<DiscoverRobotsBean>()
        val deviceIPs = UDPDeviceManager.getDeviceWithIPs()
        deviceIPs.forEach { (ip, launchParams) ->
            val status = launchParams.commonInfo.status?:""
            val name = launchParams.commonInfo.name?:""
            val ip = ip?:""
            val batteryLevel = launchParams.commonInfo.batteryLevel
            val batteryStatus = launchParams.commonInfo.battery_status
            robotList.add(DiscoverRobotsBean(batteryLevel, ip, name, status, batteryStatus))
        }
        // postValue is used because the polling loop calls this off the main thread; if several
        // posts arrive before the main thread runs, observers see only the latest.
        listData.postValue(robotList)
    }


    //循环获取机器状态
    fun startFetchingRobotList() {
        // The loop polls every 2 seconds until the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                getRobotList()
                delay(2000)
            }
        }
    }
}
