/*
 * Fills each row of a map list with the map's name, creation time, thumbnail and an apply button
 * that shows whether the map is in use. The "more" icon opens an attached menu with rename and
 * delete entries. Each entry opens a centered modal popup whose confirm callback sends a request
 * through the shared view model and then dismisses the popup. convert never changes the adapter's
 * list itself: rename, delete and apply only call the view model.
 */
package cn.galritra.agv.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.galritra.agv.R
import cn.galritra.agv.app.ext.expand
import cn.galritra.agv.data.request.DeleteId
import cn.galritra.agv.data.request.MapUpdateData
import cn.galritra.agv.data.response.MapInfoData
import cn.galritra.agv.ui.viewmodel.MapManagementViewModel
import cn.galritra.agv.ui.widget.CenterCommonPopupView
import cn.galritra.agv.ui.widget.CenterInputPopupView
import cn.galritra.baseframe.ext.getStringExt

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup

class MapManagementAdapter(var mViewModel: MapManagementViewModel) : BaseQuickAdapter<MapInfoData, BaseViewHolder>(
    R.layout.item_map_management,
    null
) {
    /**
     * Reassigned each time rename is chosen on any row. The listeners dismiss through this field,
     * so it must point at the popup most recently created.
     */
    var centerInputPopupView: CenterInputPopupView? = null
    /**
     * Works the same way as centerInputPopupView, but holds the delete confirmation popup.
     */
    var centerCommonPopupView: CenterCommonPopupView? = null
    override fun convert(holder: BaseViewHolder, item: MapInfoData) {
        holder.setText(R.id.tv_map_item_name, item.nickname)
        holder.setText(R.id.tv_map_item_time, item.createdAt)
        // Both branches set the text and the background, so a recycled holder never keeps the
        // other state's look.
        if (item.apply) {
            holder.getView<TextView>(R.id.tv_map_item_button).setBackgroundResource(R.drawable.shape_icon_robots_94bfff_4)
            holder.getView<TextView>(R.id.tv_map_item_button).text = getStringExt(R.string.in_use)
        } else {
            holder.getView<TextView>(R.id.tv_map_item_button).text = getStringExt(R.string.apply_label)
            holder.getView<TextView>(R.id.tv_map_item_button).setBackgroundResource(R.drawable.shape_icon_robots_164dff_4)
        }

        holder.getView<ImageView>(R.id.iv_map_item_more).apply {
            expand(50, 50)
            setOnClickListener {
                // The menu is anchored to this row's icon and has no icons (empty int array). The
                // position passed to the callback follows the array order: 0 is rename, 1 is
                // delete.
                XPopup.Builder(context)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(false)
                    .atView(holder.getView<View>(R.id.iv_map_item_more))
                    .asAttachList(
                        arrayOf(
                            getStringExt(R.string.renaming),
                            getStringExt(R.string.delete)
                        ), intArrayOf()
                    ) { position, _ ->
                        when (position) {
                            0 -> {
                                // The input is prefilled with the current nickname, or with an
                                // empty string when the nickname is null.
                                centerInputPopupView = CenterInputPopupView(
                                    context,
                                    title = getStringExt(R.string.rename_map),
                                    tips = getStringExt(R.string.enter_new_map_name),
                                    defaultStr = item.nickname.orEmpty(),
                                ).also {
                                    it.setOnPopupActionListener(object :
                                        CenterInputPopupView.OnPopupActionListener {
                                        override fun onCancel() {
                                            centerInputPopupView!!.dismiss()
                                        }

                                        override fun onConfirm(inputText: String) {
                                            // The popup is dismissed only after the update request
                                            // has been handed to the view model.
                                            mViewModel.updateMapData(MapUpdateData("", item.id, inputText))
                                            centerInputPopupView!!.dismiss()
                                        }
                                    })
                                }
                                // Back press and outside touch are disabled, so the popup closes
                                // only through the cancel or confirm listener.
                                XPopup.Builder(context)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(centerInputPopupView)
                                    .show()
                            }

                            1 -> {
                                centerCommonPopupView = CenterCommonPopupView(
                                    context,
                                    getStringExt(R.string.delete_map),
                                    getStringExt(R.string.delete_map_irreversible_warning)
                                ).also {
                                    it.setOnPopupActionListener(object :
                                        CenterCommonPopupView.OnPopupActionListener {
                                        override fun onCancel() {
                                            centerCommonPopupView!!.dismiss()
                                        }

                                        override fun onConfirm() {
                                            // The delete is keyed only by item.id. The apply
                                            // request builds the same DeleteId type.
                                            mViewModel.deleteMapInfo(DeleteId(item.id))
                                            centerCommonPopupView!!.dismiss()
                                        }
                                    })
                                }
                                XPopup.Builder(context)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(centerCommonPopupView)
                                    .show()
                            }
                        }
                    }.show()
            }
        }

        // The listener is replaced on every bind, so it always captures the item now bound to this
        // holder. It sends an apply request even when the map is already in use.
        holder.getView<TextView>(R.id.tv_map_item_button).setOnClickListener {
            // 发送应用地图请求
            mViewModel.applyMap(DeleteId(item.id))
        }

        val iv = holder.getView<ImageView>(R.id.iv_map_item)
        // Glide loads item.data into the row's image view using the adapter's context.
        Glide.with(context)
            .load(item.data)
            .into(iv)
    }
}
