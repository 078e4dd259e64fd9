package cn.galritra.agv.ui.adapter

import cn.galritra.agv.R
import cn.galritra.agv.data.response.RobotLogBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RobotLogListAdapter : BaseQuickAdapter<RobotLogBean, BaseViewHolder>(R.layout.item_home_log_list, null) {
    override fun convert(holder: BaseViewHolder, item: RobotLogBean) {
        // Rows with a null msg are left empty, so a recycled holder never keeps the previous
        // row's text. A missing timestamp shows as "Unknown Date" followed by the message.
        holder.setText(R.id.tv_home_log_item, item.msg?.let { "${item.createdAt ?: "Unknown Date"} $it" })
    }
}
