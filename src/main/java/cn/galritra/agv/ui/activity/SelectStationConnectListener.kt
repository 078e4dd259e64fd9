/*
 * Confirms a route between two stations chosen on the map. The start and end ids come from the
 * view model's addRouteData. A match raises a toast naming the problem. Otherwise the route is
 * added and the popup closed.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.R
import cn.galritra.agv.ui.widget.ConnectRoutePopupView
import com.hjq.toast.ToastUtils

class SelectStationConnectListener(private val connectRoutePopupView: ConnectRoutePopupView,
                                   private val activity: DeploymentRouteActivity) : ConnectRoutePopupView.OnPopupActionListener {
    override fun onCancel() {
        connectRoutePopupView.dismiss()
    }

    override fun onConfirm() {
        // Matching ids would make a route that starts and ends at the same station.
        if (activity.mViewModel.addRouteData.startStationId == activity.mViewModel.addRouteData.endStationId) {
            ToastUtils.show(activity.getString(R.string.please_select_different_site))
            return
        }
        activity.mViewModel.addRoute(activity.mViewModel.addRouteData)
        connectRoutePopupView.dismiss()
    }

}
