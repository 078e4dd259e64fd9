/*
 * Binds the log-export popup layout, whose root holds three LinearLayout sections, a progress bar
 * and six text views. The inflate overloads inflate the layout and pass its root to bind; bind may
 * also be called on a view inflated elsewhere. bind resolves the ten children one after another
 * and constructs the holder only after all of them are found. Every public field is therefore
 * non-null once a binding exists, and the caller can use any of them without checks.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class PopupLogExportProcessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linExportFail;

  @NonNull
  public final LinearLayout linExportLogProcess;

  @NonNull
  public final LinearLayout linExportSuccess;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvExportFailCancel;

  @NonNull
  public final TextView tvExportFailConfirm;

  @NonNull
  public final TextView tvExportSucessConfirm;

  @NonNull
  public final TextView tvLogExportStatus;

  @NonNull
  public final TextView tvLogExportTips;

  @NonNull
  public final TextView tvProgressText;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * layout.
   */
  private PopupLogExportProcessViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linExportFail, @NonNull LinearLayout linExportLogProcess,
      @NonNull LinearLayout linExportSuccess, @NonNull ProgressBar progressBar,
      @NonNull TextView tvExportFailCancel, @NonNull TextView tvExportFailConfirm,
      @NonNull TextView tvExportSucessConfirm, @NonNull TextView tvLogExportStatus,
      @NonNull TextView tvLogExportTips, @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.linExportFail = linExportFail;
    this.linExportLogProcess = linExportLogProcess;
    this.linExportSuccess = linExportSuccess;
    this.progressBar = progressBar;
    this.tvExportFailCancel = tvExportFailCancel;
    this.tvExportFailConfirm = tvExportFailConfirm;
    this.tvExportSucessConfirm = tvExportSucessConfirm;
    this.tvLogExportStatus = tvLogExportStatus;
    this.tvLogExportTips = tvLogExportTips;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is detached and has no parent-derived
   * layout params.
   */
  @NonNull
  public static PopupLogExportProcessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static PopupLogExportProcessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root rather than parent. bind
    // then looks up children relative to the correct view, and attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_log_export_process_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the constructor arguments, and each one overwrites id before it
   * searches. When a lookup fails, id still holds that child's id, so the exception reports
   * exactly the first missing view. For example, if both tv_log_export_tips and tv_progress_text
   * are absent, only tv_log_export_tips is named.
   */
  @NonNull
  public static PopupLogExportProcessViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.lin_export_fail;
      LinearLayout linExportFail = ViewBindings.findChildViewById(rootView, id);
      if (linExportFail == null) {
        break missingId;
      }

      id = R.id.lin_export_log_process;
      LinearLayout linExportLogProcess = ViewBindings.findChildViewById(rootView, id);
      if (linExportLogProcess == null) {
        break missingId;
      }

      id = R.id.lin_export_success;
      LinearLayout linExportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linExportSuccess == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_export_fail_cancel;
      TextView tvExportFailCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvExportFailCancel == null) {
        break missingId;
      }

      id = R.id.tv_export_fail_confirm;
      TextView tvExportFailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvExportFailConfirm == null) {
        break missingId;
      }

      id = R.id.tv_export_sucess_confirm;
      TextView tvExportSucessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvExportSucessConfirm == null) {
        break missingId;
      }

      id = R.id.tv_log_export_status;
      TextView tvLogExportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLogExportStatus == null) {
        break missingId;
      }

      id = R.id.tv_log_export_tips;
      TextView tvLogExportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLogExportTips == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of another type
      // therefore fails with a cast exception rather than a missing-view message.
      return new PopupLogExportProcessViewBinding((LinearLayout) rootView, linExportFail,
          linExportLogProcess, linExportSuccess, progressBar, tvExportFailCancel, tvExportFailConfirm,
          tvExportSucessConfirm, tvLogExportStatus, tvLogExportTips, tvProgressText);
    }
    // Reached only through a break, when id is the resource id of the absent child;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
