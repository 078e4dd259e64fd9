/*
 * Gives typed access to six views of popup_bottom_confirm_view: one LinearLayout container,
 * linBottomConfirmCancel, and five text views. Either inflate overload creates the view tree and
 * delegates to bind. Bind performs every lookup before construction, so a returned binding always
 * has all six fields set. When a lookup fails, bind raises a NullPointerException naming the first
 * absent id in its search order.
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

public final class PopupBottomConfirmViewBinding implements ViewBinding {
  /**
   * Set once by the constructor from the view given to bind. getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBottomConfirmCancel;

  @NonNull
  public final TextView tvCenterInputCancel;

  @NonNull
  public final TextView tvCenterInputConfirm;

  @NonNull
  public final TextView tvCenterInputTips;

  @NonNull
  public final TextView tvCenterInputTitle;

  @NonNull
  public final TextView tvCenterOnlyBottomConfirm;

  private PopupBottomConfirmViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linBottomConfirmCancel, @NonNull TextView tvCenterInputCancel,
      @NonNull TextView tvCenterInputConfirm, @NonNull TextView tvCenterInputTips,
      @NonNull TextView tvCenterInputTitle, @NonNull TextView tvCenterOnlyBottomConfirm) {
    this.rootView = rootView;
    this.linBottomConfirmCancel = linBottomConfirmCancel;
    this.tvCenterInputCancel = tvCenterInputCancel;
    this.tvCenterInputConfirm = tvCenterInputConfirm;
    this.tvCenterInputTips = tvCenterInputTips;
    this.tvCenterInputTitle = tvCenterInputTitle;
    this.tvCenterOnlyBottomConfirm = tvCenterOnlyBottomConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand only when requested, so bind
    // receives the layout's root and not the parent. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.popup_bottom_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomConfirmViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is searched first, and the five text views follow in the order of their
      // fields.
      id = R.id.lin_bottom_confirm_cancel;
      LinearLayout linBottomConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (linBottomConfirmCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_center_only_bottom_confirm;
      TextView tvCenterOnlyBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterOnlyBottomConfirm == null) {
        break missingId;
      }

      // Reachable only after every null check has passed. The root must be a LinearLayout or the
      // cast throws.
      return new PopupBottomConfirmViewBinding((LinearLayout) rootView, linBottomConfirmCancel,
          tvCenterInputCancel, tvCenterInputConfirm, tvCenterInputTips, tvCenterInputTitle,
          tvCenterOnlyBottomConfirm);
    }
    // getResourceName reports the id as its package:type/entry name. An id unknown to the
    // resources would raise Resources.NotFoundException instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
