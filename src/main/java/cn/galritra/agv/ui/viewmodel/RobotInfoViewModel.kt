/*
 * Requests the robot's info from the repository inside the shared request wrapper, passing a
 * loading message, and publishes the returned object for observers.
 */
package cn.galritra.agv.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.response.RobotInfoBean
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class RobotInfoViewModel : BaseViewModel() {

    /**
     * Null until the first request completes; set only by getRobotInfo.
     */
    var robotInfoBean = MutableLiveData<RobotInfoBean>()

    /**
     * 获取机器人信息
     */
    fun getRobotInfo() {
        rxHttpRequest {
            onRequest = {
                robotInfoBean.value = RobotConnectRepository.getRobotInfo().await()
            }
            loadingType = 1
            loadingMessage = "正在连接中....."
            requestCode = "/api/settings/robot-info"
        }
    }
}
