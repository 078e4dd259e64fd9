/*
 * Wraps the activity_edit_route layout in typed, final references to its root ConstraintLayout and
 * six child views. Each inflate overload builds the view tree and passes it to bind. bind looks up
 * each child by id and calls the private constructor only when all six are found, and throws
 * otherwise. Callers then read the public fields and show getRoot().
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class ActivityEditRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditRouteBack;

  @NonNull
  public final ImageView ivEditRouteConfirm;

  @NonNull
  public final LinearLayout linEditRouteBottom;

  @NonNull
  public final LinearLayout linEditRouteWeb;

  @NonNull
  public final TextView tvEditBazel;

  @NonNull
  public final TextView tvEditLine;

  private ActivityEditRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditRouteBack, @NonNull ImageView ivEditRouteConfirm,
      @NonNull LinearLayout linEditRouteBottom, @NonNull LinearLayout linEditRouteWeb,
      @NonNull TextView tvEditBazel, @NonNull TextView tvEditLine) {
    this.rootView = rootView;
    this.ivEditRouteBack = ivEditRouteBack;
    this.ivEditRouteConfirm = ivEditRouteConfirm;
    this.linEditRouteBottom = linEditRouteBottom;
    this.linEditRouteWeb = linEditRouteWeb;
    this.tvEditBazel = tvEditBazel;
    this.tvEditLine = tvEditLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, but still passes parent so the parent supplies
    // the root's layout params; attaching happens separately below. Passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRouteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // For example, if iv_edit_route_back is found but iv_edit_route_confirm is not, id keeps
    // R.id.iv_edit_route_confirm and the message ends in id/iv_edit_route_confirm.
    missingId: {
      id = R.id.iv_edit_route_back;
      ImageView ivEditRouteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRouteBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_route_confirm;
      ImageView ivEditRouteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRouteConfirm == null) {
        break missingId;
      }

      id = R.id.lin_edit_route_bottom;
      LinearLayout linEditRouteBottom = ViewBindings.findChildViewById(rootView, id);
      if (linEditRouteBottom == null) {
        break missingId;
      }

      id = R.id.lin_edit_route_web;
      LinearLayout linEditRouteWeb = ViewBindings.findChildViewById(rootView, id);
      if (linEditRouteWeb == null) {
        break missingId;
      }

      id = R.id.tv_edit_bazel;
      TextView tvEditBazel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBazel == null) {
        break missingId;
      }

      id = R.id.tv_edit_line;
      TextView tvEditLine = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLine == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityEditRouteBinding((ConstraintLayout) rootView, ivEditRouteBack,
          ivEditRouteConfirm, linEditRouteBottom, linEditRouteWeb, tvEditBazel, tvEditLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
