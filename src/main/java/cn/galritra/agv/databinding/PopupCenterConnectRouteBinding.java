/*
 * Exposes eight views of popup_center_connect_route: a RadioGroup, three RadioButtons, two
 * PowerSpinner dropdowns for start and end, and cancel and confirm text views. The inflate path
 * creates the tree and hands its root to bind. Only bind calls the private constructor, and only
 * after each of the eight ids has resolved. A missing view aborts with a NullPointerException that
 * names the first id, in lookup order, that could not be found.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

import com.skydoves.powerspinner.PowerSpinnerView;

public final class PopupCenterConnectRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are found by id from the root, not through this group, so bind does not
   * depend on where they sit in the tree.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbConnectRoute1;

  @NonNull
  public final RadioButton rbConnectRoute2;

  @NonNull
  public final RadioButton rbConnectRoute3;

  /**
   * Fields and lookups follow name order, which puts the end spinner before the start spinner. If
   * both spinners are missing, the error names the end one.
   */
  @NonNull
  public final PowerSpinnerView spinnerConnectRouteEnd;

  @NonNull
  public final PowerSpinnerView spinnerConnectRouteStart;

  @NonNull
  public final TextView tvPopupRouteCancel;

  @NonNull
  public final TextView tvPopupRouteConfirm;

  private PopupCenterConnectRouteBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbConnectRoute1,
      @NonNull RadioButton rbConnectRoute2, @NonNull RadioButton rbConnectRoute3,
      @NonNull PowerSpinnerView spinnerConnectRouteEnd,
      @NonNull PowerSpinnerView spinnerConnectRouteStart, @NonNull TextView tvPopupRouteCancel,
      @NonNull TextView tvPopupRouteConfirm) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbConnectRoute1 = rbConnectRoute1;
    this.rbConnectRoute2 = rbConnectRoute2;
    this.rbConnectRoute3 = rbConnectRoute3;
    this.spinnerConnectRouteEnd = spinnerConnectRouteEnd;
    this.spinnerConnectRouteStart = spinnerConnectRouteStart;
    this.tvPopupRouteCancel = tvPopupRouteCancel;
    this.tvPopupRouteConfirm = tvPopupRouteConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterConnectRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCenterConnectRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the view given to bind is the layout root. When attachToParent is
    // true the parent must exist, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_center_connect_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCenterConnectRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in the shared variable, so a break leaves the id of the
      // view that was not found.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_connect_route_1;
      RadioButton rbConnectRoute1 = ViewBindings.findChildViewById(rootView, id);
      if (rbConnectRoute1 == null) {
        break missingId;
      }

      id = R.id.rb_connect_route_2;
      RadioButton rbConnectRoute2 = ViewBindings.findChildViewById(rootView, id);
      if (rbConnectRoute2 == null) {
        break missingId;
      }

      id = R.id.rb_connect_route_3;
      RadioButton rbConnectRoute3 = ViewBindings.findChildViewById(rootView, id);
      if (rbConnectRoute3 == null) {
        break missingId;
      }

      id = R.id.spinner_connect_route_end;
      PowerSpinnerView spinnerConnectRouteEnd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConnectRouteEnd == null) {
        break missingId;
      }

      id = R.id.spinner_connect_route_start;
      PowerSpinnerView spinnerConnectRouteStart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConnectRouteStart == null) {
        break missingId;
      }

      id = R.id.tv_popup_route_cancel;
      TextView tvPopupRouteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRouteCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_route_confirm;
      TextView tvPopupRouteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRouteConfirm == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException.
      return new PopupCenterConnectRouteBinding((LinearLayout) rootView, radioGroup, rbConnectRoute1,
          rbConnectRoute2, rbConnectRoute3, spinnerConnectRouteEnd, spinnerConnectRouteStart,
          tvPopupRouteCancel, tvPopupRouteConfirm);
    }
    // The resource name, in package:type/entry form, makes the message point at the missing view
    // rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
