/*
 * Confirms joining two stations into a route, using the start and end ids already stored in the
 * view model's addRouteData. Equal ids raise a toast and keep the popup open. Otherwise the route
 * is added.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.R
import cn.galritra.agv.ui.widget.ConnectRoutePopupView
import com.hjq.toast.ToastUtils

class ConnectRouteListener(private val connectRoutePopupView: ConnectRoutePopupView,
                           private val activity: DeploymentRouteActivity) : ConnectRoutePopupView.OnPopupActionListener{
    override fun onCancel() {
        connectRoutePopupView.dismiss()
    }

    override fun onConfirm() {
        // Picking the same station twice would give a route from a station back to itself.
        if (activity.mViewModel.addRouteData.startStationId == activity.mViewModel.addRouteData.endStationId) {
            ToastUtils.show(activity.getString(R.string.please_select_different_sites))
            return
        }
        activity.mViewModel.addRoute(activity.mViewModel.addRouteData)
        // The popup is dismissed only after addRoute is called.
        connectRoutePopupView.dismiss()
    }
}
