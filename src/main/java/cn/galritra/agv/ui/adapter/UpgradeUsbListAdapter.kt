/*
 * Lists version files that can be installed from USB, showing each file's name and size. Tapping a
 * row's install button stores that file's name and path on the shared view model, then starts the
 * install with the same stored object.
 */
package cn.galritra.agv.ui.adapter

import android.widget.TextView

import cn.galritra.agv.R
import cn.galritra.agv.data.response.UpgradeInstallFileData
import cn.galritra.agv.data.response.VersionFile
import cn.galritra.agv.ui.viewmodel.VersionUpgradeViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UpgradeUsbListAdapter(var mViewModel: VersionUpgradeViewModel) :
    BaseQuickAdapter<VersionFile, BaseViewHolder>(
        R.layout.item_upgrade_usb,
        null
    ) {

    override fun convert(holder: BaseViewHolder, item: VersionFile) {
        holder.setText(R.id.tv_usb_name, item.name)
        holder.setText(R.id.tv_usb_size, item.size)
        holder.getView<TextView>(R.id.tv_install_item_button).setOnClickListener {
            // The field is set before the call, so upgradeInstallFileData holds the chosen file at
            // the moment installFromUsb runs.
            mViewModel.upgradeInstallFileData = UpgradeInstallFileData(item.name, item.path)
            mViewModel.installFromUsb(mViewModel.upgradeInstallFileData)
        }
    }
}
