/*
 * Binds the activity_map_area layout to a ConstraintLayout root and eight children: a speed text
 * view, back and confirm images, and five LinearLayout rows. Either inflate overload builds the
 * tree and passes it to bind. bind finds each child by id in a fixed order and calls the private
 * constructor only when every lookup succeeds, so the public fields are never null. Otherwise it
 * throws, naming the first id that was not found.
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

public final class ActivityMapAreaBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout so getRoot can return that type; the children are
   * reached through the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so any view under edit_area_speed that is a TextView or a subclass is
   * accepted. A view of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView editAreaSpeed;

  @NonNull
  public final ImageView ivMapAreaBack;

  @NonNull
  public final ImageView ivMapAreaConfirm;

  @NonNull
  public final LinearLayout linAreaAddarea;

  @NonNull
  public final LinearLayout linDecelerationArea;

  @NonNull
  public final LinearLayout linMapAreaWeb;

  @NonNull
  public final LinearLayout linWallArea;

  @NonNull
  public final LinearLayout lineEditSpeed;

  private ActivityMapAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editAreaSpeed, @NonNull ImageView ivMapAreaBack,
      @NonNull ImageView ivMapAreaConfirm, @NonNull LinearLayout linAreaAddarea,
      @NonNull LinearLayout linDecelerationArea, @NonNull LinearLayout linMapAreaWeb,
      @NonNull LinearLayout linWallArea, @NonNull LinearLayout lineEditSpeed) {
    this.rootView = rootView;
    this.editAreaSpeed = editAreaSpeed;
    this.ivMapAreaBack = ivMapAreaBack;
    this.ivMapAreaConfirm = ivMapAreaConfirm;
    this.linAreaAddarea = linAreaAddarea;
    this.linDecelerationArea = linDecelerationArea;
    this.linMapAreaWeb = linMapAreaWeb;
    this.linWallArea = linWallArea;
    this.lineEditSpeed = lineEditSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so this call never attaches on its own; the parent only supplies layout params,
    // and addView below attaches if requested. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_map_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each id is stored before its lookup, so the break carries the failing one out of the block.
    // For example, if the first four views are found but lin_deceleration_area is not, id stays
    // R.id.lin_deceleration_area. The message then names it, and lin_map_area_web, lin_wall_area
    // and line_edit_speed are never searched.
    missingId: {
      id = R.id.edit_area_speed;
      TextView editAreaSpeed = ViewBindings.findChildViewById(rootView, id);
      if (editAreaSpeed == null) {
        break missingId;
      }

      id = R.id.iv_map_area_back;
      ImageView ivMapAreaBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMapAreaBack == null) {
        break missingId;
      }

      id = R.id.iv_map_area_confirm;
      ImageView ivMapAreaConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivMapAreaConfirm == null) {
        break missingId;
      }

      id = R.id.lin_area_addarea;
      LinearLayout linAreaAddarea = ViewBindings.findChildViewById(rootView, id);
      if (linAreaAddarea == null) {
        break missingId;
      }

      id = R.id.lin_deceleration_area;
      LinearLayout linDecelerationArea = ViewBindings.findChildViewById(rootView, id);
      if (linDecelerationArea == null) {
        break missingId;
      }

      id = R.id.lin_map_area_web;
      LinearLayout linMapAreaWeb = ViewBindings.findChildViewById(rootView, id);
      if (linMapAreaWeb == null) {
        break missingId;
      }

      id = R.id.lin_wall_area;
      LinearLayout linWallArea = ViewBindings.findChildViewById(rootView, id);
      if (linWallArea == null) {
        break missingId;
      }

      id = R.id.line_edit_speed;
      LinearLayout lineEditSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lineEditSpeed == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityMapAreaBinding((ConstraintLayout) rootView, editAreaSpeed, ivMapAreaBack,
          ivMapAreaConfirm, linAreaAddarea, linDecelerationArea, linMapAreaWeb, linWallArea,
          lineEditSpeed);
    }
    // Converts the id left by the break into its resource name, so the exception shows the view id
    // as text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
