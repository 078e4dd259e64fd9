/*
 * Shows an install-progress dialog for one upgrade file. On creation it clears the view model's
 * progress value, then a coroutine calls getInstallProcess about once a second while isContinue is
 * true. An observer on installProcessData passes only entries whose name matches this file to
 * handleInstallProcess, which updates the bar and stops the loop on completion or failure.
 */
package cn.galritra.agv.ui.widget

import android.content.Context

import androidx.lifecycle.lifecycleScope

import cn.galritra.agv.R
import cn.galritra.agv.data.response.InstallProcessData
import cn.galritra.agv.data.response.UpgradeInstallFileData
import cn.galritra.agv.databinding.PopupInstallProcessViewBinding
import cn.galritra.agv.ui.viewmodel.VersionUpgradeViewModel
import cn.galritra.baseframe.ext.getStringExt
import cn.galritra.baseframe.util.Logger

import com.hjq.toast.ToastUtils
import com.lxj.xpopup.core.CenterPopupView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InstallProcessPopupView(
    context: Context,
    val mViewModel: VersionUpgradeViewModel,
    val upgradeInstallFileData: UpgradeInstallFileData
):CenterPopupView(context){
    /**
     * Guards the polling loop. handleInstallProcess sets it false on end or failure, and onCreate
     * resets it to true.
     */
    private var isContinue = true

    interface OnPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }

    private var _binding: PopupInstallProcessViewBinding? = null
    private val binding get() = _binding!!
    private var actionListener: OnPopupActionListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_install_process_view
    }

    override fun onCreate() {
        super.onCreate()

        _binding = PopupInstallProcessViewBinding.bind(popupImplView)

        // A LiveData observer gets the current value as soon as it registers, so clearing it first
        // keeps a result left from an earlier run from reaching handleInstallProcess.
        mViewModel.installProcessData.value = null
        isContinue = true
        binding.progressBar.progress = 0
        binding.tvProgressText.text = "0%"
        lifecycleScope.launch {
            while (isContinue) {
                try {
                    mViewModel.getInstallProcess(upgradeInstallFileData)
                    delay(1000)
                } catch (e: Exception) {
                    // Any exception from a poll ends the loop, even though isContinue stays true.
                    break
                }
            }
        }
        // Null, such as the value set above, and results for other file names are skipped.
        mViewModel.installProcessData.observe(this) { installProcessData ->
            installProcessData?.takeIf { it.name == upgradeInstallFileData.name }?.let {
                handleInstallProcess(it)
            }
        }
    }

    private fun handleInstallProcess(data: InstallProcessData) {
        // 更新 UI，比如进度条等
        Logger.i("Processing data for file: ${data.name}")

        // installStatus false means failure: polling stops, the popup closes and a toast is shown.
        // Example: process 40 with endStatus false just shows 40%.
        if (data.installStatus){
            binding.progressBar.progress = data.process
            binding.tvProgressText.text = "${data.process}%"
            if (data.endStatus){
                isContinue = false
                // onConfirm runs before dismiss, while the listener is still set, because
                // onDestroy clears it.
                actionListener?.onConfirm()
                this.dismiss()
            }
        }else{
            isContinue = false
            this.dismiss()
            ToastUtils.show(getStringExt(R.string.install_fail))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    fun setOnPopupActionListener(listener: OnPopupActionListener) {
        this.actionListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        actionListener = null
    }
}
