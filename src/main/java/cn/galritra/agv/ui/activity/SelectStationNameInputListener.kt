/*
 * Renames the selected station's nickname. It writes a copy with the new nickname into the view
 * model's LiveData and sends it to editStation. It then hides the bottom selected-point panel and
 * closes the popup.
 */
package cn.galritra.agv.ui.activity

import android.view.View
import cn.galritra.agv.ui.widget.CenterInputPopupView
import kotlin.jvm.internal.Ref

class SelectStationNameInputListener(private val centerInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                     private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener{
    override fun onCancel() {
        centerInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        // A null selection stays null, so the let below skips editStation.
        activity.mViewModel.selectStationInfoData.value = activity.mViewModel.selectStationInfoData.value?.copy(nickname = inputText)
        activity.mViewModel.selectStationInfoData.value?.let {
            activity.mViewModel.editStation(it)
        }
        // The panel is hidden even when no station was selected.
        activity.mBind.layoutBottomSelectPoint.visibility = View.GONE
        centerInputPopupView.element.dismiss()
    }
}
