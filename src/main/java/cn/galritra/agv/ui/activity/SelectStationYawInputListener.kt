/*
 * Edits the heading of the selected station. Non-numeric input raises a toast and keeps the popup
 * open. Valid input is shown in degrees in the yaw field and stored in radians in the pose. The
 * updated station then goes to LiveData and editStation.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.R
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.ui.widget.CenterInputPopupView
import com.hjq.toast.ToastUtils
import kotlin.jvm.internal.Ref

class SelectStationYawInputListener(private val centerYawInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                    private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener {
    override fun onCancel() {
        centerYawInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        if (inputText.toDoubleOrNull() == null) {
            ToastUtils.show(activity.getString(R.string.please_enter_content))
            return
        }
        centerYawInputPopupView.element.dismiss()
        activity.mBind.tvDeploymentSelectPointYaw.text = inputText

        // This pose is the same object the current station holds, so the assignment below changes
        // it before the copy is made.
        val pose = activity.mViewModel.selectStationInfoData.value?.pose ?: Pose(0.0, 0.0, 0.0)
        // Input is taken as degrees: 180 is stored as about 3.1416.
        pose.yaw = Math.toRadians(inputText.toDouble())
        activity.mViewModel.selectStationInfoData.value =
            activity.mViewModel.selectStationInfoData.value?.copy(pose = pose)
        activity.mViewModel.selectStationInfoData.value?.let {
            activity.mViewModel.editStation(it)
        }
    }
}
