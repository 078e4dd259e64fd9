/*
 * Edits the x coordinate of the selected station. Non-numeric text raises a toast and keeps the
 * popup open. Valid input is shown in the x field and written into the station's pose. A new copy
 * then goes to LiveData and editStation.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.R
import cn.galritra.agv.data.response.Pose
import cn.galritra.agv.ui.widget.CenterInputPopupView
import com.hjq.toast.ToastUtils
import kotlin.jvm.internal.Ref

class SelectStationXInputListener(private val centerXInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                  private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener{
    override fun onCancel() {
        centerXInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        if (inputText.toDoubleOrNull() == null) {
            ToastUtils.show(activity.getString(R.string.please_enter_content))
            return
        }
        centerXInputPopupView.element.dismiss()
        activity.mBind.tvDeploymentSelectPointX.text = inputText

        // With no station selected, a zero pose is built, but the copy below yields null, so
        // nothing is saved.
        val pose = activity.mViewModel.selectStationInfoData.value?.pose ?: Pose(0.0, 0.0, 0.0)
        // The existing pose object is changed directly, not cloned, so the previous value also
        // shows the new x.
        pose.x = inputText.toDouble()
        activity.mViewModel.selectStationInfoData.value =
            activity.mViewModel.selectStationInfoData.value?.copy(pose = pose)
        activity.mViewModel.selectStationInfoData.value?.let {
            activity.mViewModel.editStation(it)
        }
    }

}
