/*
 * Shows a centred popup that tracks a log export. On creation it clears the view model's progress
 * value and starts a coroutine that requests progress every second. It also observes
 * logExportProcessData to drive the bar. A failed status, or an end tag, clears the shared
 * isContinue flag, which stops the polling loop and swaps the progress panel for the success or
 * failure panel. The buttons dismiss the popup, and the failure confirm button first asks the view
 * model to retry.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.galritra.agv.R
import cn.galritra.agv.data.response.LogExportProcessData
import cn.galritra.agv.databinding.PopupLogExportProcessViewBinding
import cn.galritra.agv.ui.viewmodel.LogExportViewModel
import cn.galritra.baseframe.ext.getStringExt

import com.lxj.xpopup.core.CenterPopupView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UploadProcessPopupView(
    context: Context,
    val mViewModel: LogExportViewModel,
    val logType: String
) : CenterPopupView(context) {

    private var isContinue = true
    private var _binding: PopupLogExportProcessViewBinding? = null
    /**
     * Non-null accessor that works only between the bind in onCreate and the reset in onDestroy;
     * reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var actionListener: OnPopupActionListener? = null

    override fun getImplLayoutId(): Int = R.layout.popup_log_export_process_view

    override fun onCreate() {
        super.onCreate()
        _binding = PopupLogExportProcessViewBinding.bind(popupImplView)

        // Clears progress left from an earlier export, so the observer's first delivery is null
        // and ignored instead of replaying an old end or failure state.
        mViewModel.logExportProcessData.value = null

        isContinue = true

        binding.progressBar.progress = 0
        binding.tvProgressText.text = "0%"

        // Only the exact value "app" picks the app message; any other logType, including an empty
        // one, shows the robot message.
        if (logType == "app") {
            binding.tvLogExportTips.text = getStringExt(R.string.log_export_app_success)
        } else {
            binding.tvLogExportTips.text = getStringExt(R.string.log_export_robot_success)
        }

        // Poll the export progress once per second until it ends or fails
        lifecycleScope.launch {
            while (true) {
                // The flag is read only at the top of each pass, so a stop signalled during the
                // one-second delay takes effect before the next request.
                if (!isContinue) {
                    break
                }
                try {
                    // Uses the view model's logExportType, not the logType passed to this popup.
                    mViewModel.getLogExportProcess(mViewModel.logExportType)
                    delay(1000)
                } catch (_: Exception) {
                    break
                }
            }

        }

        // Null values, such as the reset above, are skipped.
        mViewModel.logExportProcessData.observe(this) {
            it?.let { handleExportProcess(it) }
        }

        binding.tvExportFailCancel.setOnClickListener {
            dismiss()
        }

        binding.tvExportSucessConfirm.setOnClickListener {
            dismiss()
        }

        binding.tvExportFailConfirm.setOnClickListener {
            // Retry is chosen by the view model's logExportType: "app" retries the app upload, and
            // anything else retries the robot export; the popup closes either way.
            if (mViewModel.logExportType == "app") {
                mViewModel.retryUploadAPPLog()
            } else {
                mViewModel.retryExportRobotLog()
            }
            dismiss()
        }
    }

    private fun handleExportProcess(data: LogExportProcessData) {
        // A true status means progress is valid, and endTag on top of it means success; a false
        // status means failure, whatever process or endTag hold.
        when (data.status) {
            true -> {
                // For example, a process of 45 sets the bar to 45 and the text to "45%"; the value
                // is not scaled.
                binding.progressBar.progress = data.process
                binding.tvProgressText.text = "${data.process}%"
                if (data.endTag) {
                    isContinue = false
                    binding.linExportLogProcess.visibility = View.GONE
                    binding.linExportFail.visibility = View.GONE
                    binding.linExportSuccess.visibility = View.VISIBLE
                }
            }

            false -> {
                isContinue = false
                binding.linExportLogProcess.visibility = View.GONE
                binding.linExportSuccess.visibility = View.GONE
                binding.linExportFail.visibility = View.VISIBLE
            }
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
        // After this the binding getter throws, so no callback may touch views once the popup is
        // destroyed.
        _binding = null
        actionListener = null
    }

    interface OnPopupActionListener {
        fun onCancel()
        fun onConfirm()
    }
}
