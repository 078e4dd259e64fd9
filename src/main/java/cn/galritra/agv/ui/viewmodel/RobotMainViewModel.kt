/*
 * Triggers robot-level actions: starting the device connection, backend connect and disconnect
 * calls, and a language change, with each backend call wrapped in the shared request helper and
 * tagged with its path as request code.
 */
package cn.galritra.agv.ui.viewmodel

import cn.galritra.agv.app.connect.DeviceConnectManager
import cn.galritra.agv.data.repository.RobotConnectRepository
import cn.galritra.agv.data.request.LanguageData
import cn.galritra.baseframe.base.BaseViewModel
import cn.galritra.baseframe.ext.rxHttpRequest

class RobotMainViewModel : BaseViewModel() {
    /**
     * Calls the connection manager directly, so no loading type or request code applies.
     */
    fun WSConnection() {
        DeviceConnectManager.startConnect()
    }

    /**
     * The awaited result is not stored, so nothing observable changes here.
     */
    fun disconnectRobot() {
        rxHttpRequest {
            onRequest = {
                RobotConnectRepository.disconnectRobot().await()
            }
            loadingType = 0
            requestCode = "/api/dashboard/disconnect"
        }
    }

    fun connectRobot() {
        rxHttpRequest {
            onRequest = {
                RobotConnectRepository.connectRobot().await()
            }
            loadingType = 0
            requestCode = "/api/dashboard/connect"
        }
    }
    /**
     *   zh_CN
     *   en
     *   ja
     *
     */
    fun setLanguage(languageData: LanguageData) {
        //将 zh-CN/en/ja 转换成 zh_CN/en/ja
        val data =  LanguageData(toBackendCode(languageData.language))
        rxHttpRequest {
            onRequest = {
                RobotConnectRepository.setLanguage(data).await()
            }
            loadingType = 0
            requestCode = "/api/settings/language"
        }
    }

    /**
     * Unknown tags fall back to zh_CN, so 'zh' and 'zh-CN' both end up as zh_CN, while 'en' stays
     * en.
     */
    private fun toBackendCode(localeStr: String): String {
        return when (localeStr) {
            "zh" -> "zh_CN"
            "en" -> "en"
            "ja" -> "ja"
            else -> "zh_CN"
        }
    }
}
