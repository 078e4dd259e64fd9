/*
 * Edits the y coordinate of the selected station. It follows the same steps as the x listener.
 * Non-numeric input raises a toast and keeps the popup open. Valid input updates the y field, the
 * pose's y, the LiveData value and then editStation.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.R
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.ui.widget.CenterInputPopupView
import com.hjq.toast.ToastUtils
import kotlin.jvm.internal.Ref

class SelectStationYInputListener(private val centerYInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                  private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener {
    override fun onCancel() {
        centerYInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        if (inputText.toDoubleOrNull() == null) {
            ToastUtils.show(activity.getString(R.string.please_enter_content))
            return
        }
        centerYInputPopupView.element.dismiss()
        activity.mBind.tvDeploymentSelectPointY.text = inputText

        // The fallback zero pose only matters when a station is selected. Otherwise copy returns
        // null and editStation is skipped.
        val pose = activity.mViewModel.selectStationInfoData.value?.pose ?: Pose(0.0, 0.0, 0.0)
        pose.y = inputText.toDouble()
        // A fresh copy is assigned so LiveData observers see a new value, even though the pose was
        // already changed in place.
        activity.mViewModel.selectStationInfoData.value =
            activity.mViewModel.selectStationInfoData.value?.copy(pose = pose)
        activity.mViewModel.selectStationInfoData.value?.let {
            activity.mViewModel.editStation(it)
        }
    }

}
