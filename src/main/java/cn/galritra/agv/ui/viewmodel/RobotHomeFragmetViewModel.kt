/*
 * Fetches recent robot log entries through the repository inside the shared request wrapper and
 * publishes them in an observable list.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.response.RobotLogBean
import cn.galritra.agv.data.response.RobotLogPostBean
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class RobotHomeFragmetViewModel : BaseViewModel() {

    /**
     * Null until the first successful request; each completed call replaces the whole list.
     */
    var logList = MutableLiveData<ArrayList<RobotLogBean>>()
    fun getRobotLogList(robotLogPostBean: RobotLogPostBean) {
        rxHttpRequest {
            onRequest = {
                logList.value = RobotConnectRepository.postRobotLog(robotLogPostBean).await()
            }
            loadingType = 0
            requestCode = "/api/log/recent"
        }
    }
}
