/*
 * Lists the files found on a USB drive so the user can install an upgrade from one of them, then
 * walks the user through install and restart prompts. initView sets up the list and a
 * pull-to-refresh that reruns getUSBDiskList, and it observes usbUpgradeInfoData and
 * installFromUsbData on the shared view model. A true install result opens a progress popup that
 * cannot be dismissed. Confirming that popup calls restartSystem, which asks for confirmation and
 * posts a reboot request. On a successful reboot request, exitAPP closes every activity and kills
 * the process.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.data.response.RebootData
import cn.galritra.agv.databinding.ActivityUsbUpgradeBinding
import cn.galritra.agv.ui.adapter.UpgradeUsbListAdapter
import cn.galritra.agv.ui.viewmodel.VersionUpgradeViewModel
import cn.galritra.agv.ui.widget.CenterCommonPopupView
import cn.galritra.agv.ui.widget.InstallProcessPopupView
import cn.galritra.baseframe.ext.refresh
import cn.galritra.baseframe.ext.divider
import cn.galritra.baseframe.ext.getColorExt
import cn.galritra.baseframe.ext.getStringExt
import cn.galritra.baseframe.ext.grid
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.util.decoration.DividerOrientation
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class UsbUpgradeActivity : BaseActivity<VersionUpgradeViewModel, ActivityUsbUpgradeBinding>() {

    /**
     * U盘文件列表
     */
    private val upgradeUsbListAdapter: UpgradeUsbListAdapter by lazy {
        // Created lazily on first use in initView and given the same mViewModel instance that the
        // activity observes.
        UpgradeUsbListAdapter(mViewModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置沉浸式,状态栏颜色为白色
        immersive(Color.WHITE, true)

        mBind.ivUsbUpgradeBack.setOnClickListener {
            finish()
        }

        // RecyclerView设置为网格布局，每行1个item
        mBind.recyclerViewUsbList.run {
            grid(1)
            divider {
                setColor(R.color.colorFFF5F5F5.getColorExt())
                setDivider(resources.getDimensionPixelSize(R.dimen.dp_1))
                setIncludeVisible(true)
                orientation = DividerOrientation.GRID
            }
            adapter = upgradeUsbListAdapter
        }

        // 查询所有U盘内的文件, 加载数据
        mViewModel.getUSBDiskList()

        // Each emission shows exactly one of three views: the "not detected" panel when there is
        // no drive, the "empty" panel when a drive has zero files, and otherwise the list filled
        // with the new files.
        mViewModel.usbUpgradeInfoData.observe(this) {
            if (!it.hasUDisk) {
                mBind.linUsbDriveNotDetected.visibility = View.VISIBLE
                mBind.linUsbDriveIsEmpty.visibility = View.GONE
                mBind.recyclerViewUsbList.visibility = View.GONE
            } else {
                if (it.files.isEmpty()) {
                    mBind.linUsbDriveNotDetected.visibility = View.GONE
                    mBind.linUsbDriveIsEmpty.visibility = View.VISIBLE
                    mBind.recyclerViewUsbList.visibility = View.GONE
                } else {
                    mBind.recyclerViewUsbList.visibility = View.VISIBLE
                    mBind.linUsbDriveNotDetected.visibility = View.GONE
                    mBind.linUsbDriveIsEmpty.visibility = View.GONE
                    upgradeUsbListAdapter.setList(it.files)
                    upgradeUsbListAdapter.notifyDataSetChanged()
                }
            }
            // Both indicators are finished in every branch, so a pull-to-refresh spinner stops
            // whatever the query returned.
            mBind.smartRefreshUsbList.finishRefresh()
            mBind.smartRefreshUsbList.finishLoadMore()
        }

        mBind.smartRefreshUsbList.setEnableRefresh(true) //是否启用下拉刷新功能
        mBind.smartRefreshUsbList.setEnableLoadMore(false) //是否启用上拉加载功能

        // The result of a refresh comes back through the usbUpgradeInfoData observer above, which
        // is what ends the spinner.
        mBind.smartRefreshUsbList.refresh {
            mViewModel.getUSBDiskList()
        }

        // 从U盘内安装 监听返回的结果
        mViewModel.installFromUsbData.observe(this) {
            if (it) {
                // The popup receives the view model and its upgradeInstallFileData rather than a
                // snapshot of the install state.
                val popupView =
                    InstallProcessPopupView(
                        context = this,
                        mViewModel,
                        mViewModel.upgradeInstallFileData
                    )

                popupView.setOnPopupActionListener(object :
                    InstallProcessPopupView.OnPopupActionListener {
                    // Cancel is left empty, so declining the restart takes no action here.
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        // 重启系统
                        restartSystem()
                    }

                })
                // 打开弹窗
                XPopup.Builder(this)
                    .dismissOnBackPressed(false) // 弹窗不响应返回键
                    .dismissOnTouchOutside(false) // 点击外部无法取消弹窗
                    .asCustom(popupView)
                    .show()
            } else {
                // A false result only shows a toast, and no popup is opened.
                ToastUtils.show(R.string.install_fail.getStringExt())
            }
        }
    }

    /**
     * 重启系统
     *
     */
    fun restartSystem() {
        // The popup is titled with the install-success text and asks the user whether to reboot.
        val popupView =
            CenterCommonPopupView(
                context = this,
                getString(R.string.install_success),
                getString(R.string.dialog_restart_failed_message)
            )

        popupView.setOnPopupActionListener(object : CenterCommonPopupView.OnPopupActionListener {
            override fun onCancel() {
                popupView.dismiss()
            }

            override fun onConfirm() {
                // 调用接口重启系统
                mViewModel.postRestartSystem(RebootData("reboot"))
                popupView.dismiss()
            }
        })

        // 打开弹窗
        XPopup.Builder(this)
            .dismissOnBackPressed(false) // 弹窗不响应返回键
            .dismissOnTouchOutside(false) // 点击外部无法取消弹窗
            .asCustom(popupView)
            .show()

        // 重启系统 监听返回的结果
        mViewModel.restartSystemData = MutableLiveData()
        // restartSystemData gets a fresh LiveData before it is observed, so a value left over from
        // an earlier attempt is not replayed to this new observer. Each call to restartSystem
        // replaces it again.
        mViewModel.restartSystemData.observe(this) {
            if (it) {
                // Only a true reply ends the app, while a false reply leaves the user on this
                // screen with a toast.
                exitAPP()
            } else {
                ToastUtils.show(R.string.restart_failed.getStringExt())
            }
        }
    }

    /**
     * 退出APP
     *
     */
    fun exitAPP() {
        // 1. 关闭所有 Activity
        finishAffinity()

        // 2. 移除后台任务
        finishAndRemoveTask()

        // 3. 杀死进程
        Process.killProcess(Process.myPid())
    }

    /**
     * The toolbar is hidden because the layout supplies its own back button, ivUsbUpgradeBack.
     */
    override fun showToolBar(): Boolean = false
}
