/*
 * A centred popup that joins two stations with a route. It clears the start and end ids in the
 * view model's addRouteData, fills both spinners from the station list the view model fetches, and
 * writes each pick and the direction back into addRouteData. Cancel and confirm go to the
 * listener.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import cn.galritra.agv.R
import cn.galritra.agv.data.enum_.RouteDirection
import cn.galritra.agv.databinding.PopupCenterConnectRouteBinding
import cn.galritra.agv.ui.viewmodel.DeploymentRouteViewModel
import com.lxj.xpopup.core.CenterPopupView

/**
 * Connects two stations: start and end from the map's stations, and the direction, written into
 * the view model's addRouteData; cancel and confirm go to the listener.
 */
class ConnectRoutePopupView(private val viewModel: DeploymentRouteViewModel, context: Context) :
    CenterPopupView(context) {

    private var actionListener: OnPopupActionListener? = null

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        actionListener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_center_connect_route

    override fun onCreate() {
        super.onCreate()
        val binding = PopupCenterConnectRouteBinding.bind(popupImplView)
        val routeData = viewModel.addRouteData
        // Nothing is chosen yet, so confirming at once is refused as the same station.
        routeData.startStationId = ""
        routeData.endStationId = ""
        // Each new station list refills both spinners and replaces their listeners, so a selected
        // index always refers to the list it was shown from; until a pick is made, the ids stay
        // empty.
        viewModel.stationList.observe(this) { stations ->
            val names = stations.map { it.nickname }
            binding.spinnerConnectRouteStart.setItems(names)
            binding.spinnerConnectRouteEnd.setItems(names)
            binding.spinnerConnectRouteStart.setOnSpinnerItemSelectedListener<String> { _, _, index, _ ->
                routeData.startStationId = stations[index].id
            }
            binding.spinnerConnectRouteEnd.setOnSpinnerItemSelectedListener<String> { _, _, index, _ ->
                routeData.endStationId = stations[index].id
            }
        }
        // This listener is set before the check below, so the initial check also writes direction;
        // a stored value other than START_END or END_START selects the third button and so becomes
        // BOTH.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            routeData.direction = when (checkedId) {
                binding.rbConnectRoute1.id -> RouteDirection.START_END.value
                binding.rbConnectRoute2.id -> RouteDirection.END_START.value
                else -> RouteDirection.BOTH.value
            }
        }
        binding.radioGroup.check(
            when (routeData.direction) {
                RouteDirection.START_END.value -> binding.rbConnectRoute1.id
                RouteDirection.END_START.value -> binding.rbConnectRoute2.id
                else -> binding.rbConnectRoute3.id
            }
        )
        binding.tvPopupRouteCancel.setOnClickListener { actionListener?.onCancel() }
        binding.tvPopupRouteConfirm.setOnClickListener { actionListener?.onConfirm() }
        // The fetch runs last, after the observer is in place, so its result reaches the spinners.
        viewModel.fetchStationList()
    }

    interface OnPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }
}
