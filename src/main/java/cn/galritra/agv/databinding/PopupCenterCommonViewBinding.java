/*
 * Binds four text views of the popup_center_common_view layout to final fields under a
 * LinearLayout root. The inflate overloads create the tree and call bind. Bind checks cancel,
 * confirm, tips and title in that order and throws on the first one missing, so callers never see
 * a half-filled binding.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class PopupCenterCommonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCenterInputCancel;

  @NonNull
  public final TextView tvCenterInputConfirm;

  @NonNull
  public final TextView tvCenterInputTips;

  @NonNull
  public final TextView tvCenterInputTitle;

  private PopupCenterCommonViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCenterInputCancel, @NonNull TextView tvCenterInputConfirm,
      @NonNull TextView tvCenterInputTips, @NonNull TextView tvCenterInputTitle) {
    this.rootView = rootView;
    this.tvCenterInputCancel = tvCenterInputCancel;
    this.tvCenterInputConfirm = tvCenterInputConfirm;
    this.tvCenterInputTips = tvCenterInputTips;
    this.tvCenterInputTitle = tvCenterInputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCenterCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_center_common_view, parent, false);
    // Attachment happens here rather than inside inflate so that the returned tree is the layout
    // root. The parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCenterCommonViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the failing id out to the exception. Reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.tv_center_input_cancel;
      TextView tvCenterInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterInputCancel == null) {
        break missingId;
      }

      id = R.id.tv_center_input_confirm;
      TextView tvCenterInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterInputConfirm == null) {
        break missingId;
      }

      id = R.id.tv_center_input_tips;
      TextView tvCenterInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterInputTips == null) {
        break missingId;
      }

      id = R.id.tv_center_input_title;
      TextView tvCenterInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterInputTitle == null) {
        break missingId;
      }

      return new PopupCenterCommonViewBinding((LinearLayout) rootView, tvCenterInputCancel,
          tvCenterInputConfirm, tvCenterInputTips, tvCenterInputTitle);
    }
    // Converts the int id to its resource name so the exception message identifies the view, for
    // example a name ending in id/tv_center_input_tips when only the tips view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
