/*
 * Renames the selected route. It copies the route with the new name into the view model's LiveData
 * and passes that copy to editRoute. Text is not checked, so an empty name is accepted.
 */
package cn.galritra.agv.ui.activity

import cn.galritra.agv.ui.widget.CenterInputPopupView
import kotlin.jvm.internal.Ref

class SelectRouteNameInputListener(private val centerInputPopupView: Ref.ObjectRef<CenterInputPopupView>,
                                   private val activity: DeploymentRouteActivity) : CenterInputPopupView.OnPopupActionListener{
    override fun onCancel() {
        centerInputPopupView.element.dismiss()
    }

    override fun onConfirm(inputText: String) {
        // With no route selected, the value stays null, and the let below skips editRoute.
        activity.mViewModel.selectRouteInfoData.value = activity.mViewModel.selectRouteInfoData.value?.copy(name = inputText)
        activity.mViewModel.selectRouteInfoData.value?.let {
            activity.mViewModel.editRoute(it)
        }
        // The popup closes whether or not a route was edited.
        centerInputPopupView.element.dismiss()
    }
}
