/*
 * Handles the yaw popup while a new station is being added. Text that does not parse as a number
 * raises a toast and leaves the popup open. Valid input is shown in degrees in the panel, then
 * sent to the WebView with the panel's current name. It sends no map refresh.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.R
import cn.galritra.agv.app.bridge.AuboBridgeData
import cn.galritra.agv.app.bridge.BridgeMethod
import cn.galritra.agv.app.bridge.JsBridgeManager
import cn.galritra.agv.app.util.GsonUtil
import cn.galritra.agv.ui.widget.CenterInputPopupView
import com.hjq.toast.ToastUtils
import kotlin.jvm.internal.Ref

class AddStationYawInputListener(private val centerYawInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                 private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener{
    override fun onCancel() {
        centerYawInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        if (inputText.toDoubleOrNull() == null) {
            ToastUtils.show(activity.getString(R.string.please_enter_content))
            return
        }
        centerYawInputPopupView.element.dismiss()
        activity.mBind.includeBottomAddstation.tvBottomAddstationYaw.text = inputText
        JsBridgeManager.evaluateJavascript(
            activity.mWebView,
            BridgeMethod.EDIT_STATION_INFO.methodName,
            GsonUtil.toJson(AuboBridgeData.StationInfo(
                Math.toRadians(inputText.toDouble()),
                activity.mBind.includeBottomAddstation.tvAddStationName.text.toString()
            ))
        )
    }

}
