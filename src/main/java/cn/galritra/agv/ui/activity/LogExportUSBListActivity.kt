/*
 * Lists USB disks reported by LogExportViewModel and shows a progress popup once an export
 * succeeds in starting. initView stores the source from extra_source in mViewModel.logExportType,
 * requests the disk list, and observes logExportListData to switch between the list and the
 * not-detected view. Pull-to-refresh asks for the list again, and the same observer ends the
 * refresh. The adapter shares mViewModel, and each of the two export result streams either opens
 * UploadProcessPopupView with the stored source or shows a failure toast.
 */
package cn.galritra.agv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import cn.galritra.agv.R
import cn.galritra.agv.app.base.BaseActivity
import cn.galritra.agv.databinding.ActivityLogExportUsblistBinding
import cn.galritra.agv.ui.adapter.LogExportUsbListAdapter
import cn.galritra.agv.ui.viewmodel.LogExportViewModel
import cn.galritra.agv.ui.widget.UploadProcessPopupView
import cn.galritra.baseframe.ext.divider
import cn.galritra.baseframe.ext.getColorExt
import cn.galritra.baseframe.ext.getStringExt
import cn.galritra.baseframe.ext.grid
import cn.galritra.baseframe.ext.immersive
import cn.galritra.baseframe.ext.refresh
import cn.galritra.baseframe.util.Logger
import cn.galritra.baseframe.util.decoration.DividerOrientation

import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class LogExportUSBListActivity : BaseActivity<LogExportViewModel, ActivityLogExportUsblistBinding>() {

    /**
     * Created on first access, when it is attached to the RecyclerView in initView, and given the
     * same view model as this screen.
     */
    private val logExportUsbListAdapter: LogExportUsbListAdapter by lazy {
        LogExportUsbListAdapter(mViewModel)
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive(this@LogExportUSBListActivity, Color.WHITE, true)
        // Missing extras and a missing key both fall back to app.
        mViewModel.logExportType = intent.extras?.getString("extra_source") ?: "app"
        mBind.ivLogExportUsbListBack.setOnClickListener {
            finish()
        }
        // One-column grid with dividers dp_1 high, also drawn where setIncludeVisible applies.
        mBind.recyclerViewLogExportUsbList.grid(1).divider {
            setColor(getColorExt(R.color.colorFFF5F5F5))
            setDivider(
                mBind.recyclerViewLogExportUsbList.resources.getDimensionPixelSize(
                    R.dimen.dp_1
                ), false
            )
            setIncludeVisible(true)
            orientation = DividerOrientation.GRID
        }
        mBind.recyclerViewLogExportUsbList.adapter = logExportUsbListAdapter
        mViewModel.getUSBDiskList()

        mViewModel.logExportListData.observe(this@LogExportUSBListActivity, {
            // An empty result only swaps which view is visible; the adapter keeps its previous
            // items hidden behind the not-detected view until a non-empty list replaces them.
            if (it.disks.isNotEmpty()) {
                mBind.linUsbDriveLogNotDetected.visibility = View.GONE
                mBind.recyclerViewLogExportUsbList.visibility = View.VISIBLE
                Logger.i("it.disks.size>0 ${it.disks}")
                logExportUsbListAdapter.setList(it.disks)
                logExportUsbListAdapter.notifyDataSetChanged()
            } else {
                mBind.linUsbDriveLogNotDetected.visibility = View.VISIBLE
                mBind.recyclerViewLogExportUsbList.visibility = View.GONE
                Logger.i("it.disks.size<=0 ${it.disks}")
            }
            // Both branches end the refresh, so the pull-to-refresh indicator stops whether or not
            // disks were found.
            mBind.smartRefreshLogUsbList.finishRefresh()
            mBind.smartRefreshLogUsbList.finishLoadMore()
        })

        mBind.smartRefreshLogUsbList.setEnableRefresh(true)
        mBind.smartRefreshLogUsbList.setEnableLoadMore(false)

        // Refreshing only re-requests the list; the observer above applies the result and stops
        // the indicator.
        mBind.smartRefreshLogUsbList.refresh {
            mViewModel.getUSBDiskList()
        }

        mViewModel.uploadLogToUSBData.observe(this, {
            // A true result opens the progress popup, which neither the back key nor an outside
            // touch can dismiss; false shows the export-failed toast.
            if (it.data) {
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        UploadProcessPopupView(
                            this,
                            mViewModel,
                            mViewModel.logExportType,
                        )
                    )
                    .show()
            } else {
                ToastUtils.show(getStringExt(R.string.export_failed))
            }
        })

        // Robot log exports get the same handling, with logExportType passed so the popup receives
        // which source was exported.
        mViewModel.exportRobotLogToUSBData.observe(this, {
            if (it.data) {
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        UploadProcessPopupView(
                            this,
                            mViewModel,
                            mViewModel.logExportType,
                        )
                    )
                    .show()
            } else {
                ToastUtils.show(getStringExt(R.string.export_failed))
            }
        })
    }

}
