/*
 * Binds six views of popup_center_input_view to typed fields: an EditText, an ImageView, and four
 * text views for title, tips, cancel and confirm. Callers either inflate the layout through one of
 * the overloads or pass an existing tree to bind. Bind resolves every id before constructing, so a
 * binding exists only when all six views were found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class PopupCenterInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first by bind, so a layout lacking this view reports its id even if other views are
   * missing too.
   */
  @NonNull
  public final EditText editCenterInput;

  @NonNull
  public final ImageView ivCenterInputClear;

  @NonNull
  public final TextView tvCenterInputCancel;

  @NonNull
  public final TextView tvCenterInputConfirm;

  @NonNull
  public final TextView tvCenterInputTips;

  @NonNull
  public final TextView tvCenterInputTitle;

  private PopupCenterInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editCenterInput, @NonNull ImageView ivCenterInputClear,
      @NonNull TextView tvCenterInputCancel, @NonNull TextView tvCenterInputConfirm,
      @NonNull TextView tvCenterInputTips, @NonNull TextView tvCenterInputTitle) {
    this.rootView = rootView;
    this.editCenterInput = editCenterInput;
    this.ivCenterInputClear = ivCenterInputClear;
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
  public static PopupCenterInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCenterInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind must receive.
    // The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_center_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCenterInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error, and the shared id tells
    // which lookup failed.
    missingId: {
      id = R.id.edit_center_input;
      EditText editCenterInput = ViewBindings.findChildViewById(rootView, id);
      if (editCenterInput == null) {
        break missingId;
      }

      id = R.id.iv_center_input_clear;
      ImageView ivCenterInputClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterInputClear == null) {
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

      // Reached after all six null checks pass. The root cast throws ClassCastException if the top
      // view is not a LinearLayout.
      return new PopupCenterInputViewBinding((LinearLayout) rootView, editCenterInput,
          ivCenterInputClear, tvCenterInputCancel, tvCenterInputConfirm, tvCenterInputTips,
          tvCenterInputTitle);
    }
    // getResourceName maps the failing int id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
