/*
 * Lists attached USB drives with name and free/total size, and turns a tap into a confirm popup
 * that exports logs to that drive. The ViewModel's logExportType decides both the popup title and
 * the export call. "app" uploads the latest app logs to the drive path, and any other type asks
 * for a robot log export to that path.
 */
package cn.galritra.agv.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import cn.galritra.agv.R
import cn.galritra.agv.data.response.RobotLogExportData
import cn.galritra.agv.data.response.USBDisk
import cn.galritra.agv.ui.viewmodel.LogExportViewModel
import cn.galritra.agv.ui.widget.CenterCommonPopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup

class LogExportUsbListAdapter(
    var mViewModel: LogExportViewModel
) : BaseQuickAdapter<USBDisk, BaseViewHolder>(R.layout.item_log_export_usb) {
    /**
     * This is a single adapter-wide property, not per row, and it is overwritten on every bind.
     */
    var title = "导出APP日志到 USB（.log）"

    override fun convert(holder: BaseViewHolder, item: USBDisk) {

        title = when (mViewModel.logExportType) {
            "app" -> {
                "导出APP日志到 USB（.log）"
            }
            "robot" -> {
                "导出机器人日志到 USB（.7z）"
            }
            else -> {
                "导出日志到 USB"
            }
        }

        holder.setText(R.id.tv_usb_drive_name, item.name)
        holder.setText(R.id.tv_usb_drive_size, item.formatSizeText())

        // The click lambda reads the title property when tapped, not when bound, so the popup
        // shows whatever the last bind set.
        holder.getView<ConstraintLayout>(R.id.cl_log_export_usb_drive).setOnClickListener { _ ->
            val view = CenterCommonPopupView(this@LogExportUsbListAdapter.context, title, "请确保 USB 设备保持稳定连接状态")

            view.setOnPopupActionListener(object: CenterCommonPopupView.OnPopupActionListener{
                override fun onCancel() {
                    view.dismiss()
                }

                override fun onConfirm() {
                    if (mViewModel.logExportType == "app"){
                        mViewModel.uploadLatestLogs(this@LogExportUsbListAdapter.context, item.path)
                    }else{
                        mViewModel.exportRobotPLog(RobotLogExportData(item.path))
                    }
                    view.dismiss()
                }
            })
            // Back presses and outside touches are disabled, so the popup closes only through its
            // cancel or confirm buttons.
            XPopup.Builder(this@LogExportUsbListAdapter.context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(view)
                .show()
        }
    }
}

/**
 * Converts bytes to binary gigabytes, so a freeSize of 16106127360 and a totalSize of 32212254720
 * give "15.0 GB 可用，共 30 GB". The format uses the default locale for the decimal sign.
 */
fun USBDisk.formatSizeText(): String{
    val gbAvailable = freeSize.toDouble() / (1024 * 1024 * 1024)
    val gbTotal = totalSize.toDouble() / (1024 * 1024 * 1024)

    return "%.1f GB 可用，共 %.0f GB".format(gbAvailable, gbTotal)
}
