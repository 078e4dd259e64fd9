/*
 * Handles the station-name popup while a new station is being added. On confirm it closes the
 * popup and copies the text into the bottom add-station panel. It then makes two script calls in
 * the activity's WebView: one with the yaw and name, then one asking the map to refresh its
 * stations. The popup is read through the holder's element on each call.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.app.bridge.AuboBridgeData
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.data.enum_.RefreshMapType
import cn.galritra.agv.ui.widget.CenterInputPopupView
import kotlin.jvm.internal.Ref

class AddStationNameInputListener(private val centerInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                  private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener{
    override fun onCancel() {
        centerInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        centerInputPopupView.element.dismiss()
        activity.mBind.includeBottomAddstation.tvAddStationName.text = inputText
        JsBridgeManager.evaluateJavascript(
            activity.mWebView,
            BridgeMethod.EDIT_STATION_INFO.methodName,
            GsonUtil.toJson(AuboBridgeData.StationInfo(
                activity.mBind.includeBottomAddstation.tvBottomAddstationYaw.text.toString().toDouble(),
                inputText
            ))
        )

        // The refresh goes after the edit so the map redraws with the station data just sent.
        JsBridgeManager.evaluateJavascript(
            activity.mWebView,
            BridgeMethod.REFRESH_MAP.methodName,
            GsonUtil.toJson(AuboBridgeData.RefreshMapData(RefreshMapType.STATION.value))
        )
    }

}
