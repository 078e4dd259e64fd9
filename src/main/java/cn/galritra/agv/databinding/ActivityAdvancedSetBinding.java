/*
 * Binds the views of the advanced-settings layout to typed fields. Either inflate call loads
 * R.layout.activity_advanced_set and hands the root to bind. bind looks up five required children
 * by id and returns a holder of final references. A missing child makes bind throw rather than
 * return a partial binding.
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

public final class ActivityAdvancedSetBinding implements ViewBinding {
  /**
   * Layout root, typed LinearLayout because bind casts the view it receives to that class; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdvancedSetBack;

  @NonNull
  public final ConstraintLayout linAdvancedSetRobot;

  @NonNull
  public final LinearLayout linRealtimeStatus;

  @NonNull
  public final LinearLayout linRobotInfo;

  @NonNull
  public final TextView tvAdvancedSetName;

  private ActivityAdvancedSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdvancedSetBack, @NonNull ConstraintLayout linAdvancedSetRobot,
      @NonNull LinearLayout linRealtimeStatus, @NonNull LinearLayout linRobotInfo,
      @NonNull TextView tvAdvancedSetName) {
    this.rootView = rootView;
    this.ivAdvancedSetBack = ivAdvancedSetBack;
    this.linAdvancedSetRobot = linAdvancedSetRobot;
    this.linRealtimeStatus = linRealtimeStatus;
    this.linRobotInfo = linRobotInfo;
    this.tvAdvancedSetName = tvAdvancedSetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, which bind needs;
    // a given parent only supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_advanced_set, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers who ask to attach must pass
      // a container.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so only one missing view is reported
   * per call. For example, if iv_advanced_set_back is found but lin_advanced_set_robot is not, id
   * still holds lin_advanced_set_robot when the block is left.
   */
  @NonNull
  public static ActivityAdvancedSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_advanced_set_back;
      ImageView ivAdvancedSetBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedSetBack == null) {
        break missingId;
      }

      id = R.id.lin_advanced_set_robot;
      ConstraintLayout linAdvancedSetRobot = ViewBindings.findChildViewById(rootView, id);
      if (linAdvancedSetRobot == null) {
        break missingId;
      }

      id = R.id.lin_realtime_status;
      LinearLayout linRealtimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (linRealtimeStatus == null) {
        break missingId;
      }

      id = R.id.lin_robot_info;
      LinearLayout linRobotInfo = ViewBindings.findChildViewById(rootView, id);
      if (linRobotInfo == null) {
        break missingId;
      }

      id = R.id.tv_advanced_set_name;
      TextView tvAdvancedSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedSetName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws if rootView is not a
      // LinearLayout.
      return new ActivityAdvancedSetBinding((LinearLayout) rootView, ivAdvancedSetBack,
          linAdvancedSetRobot, linRealtimeStatus, linRobotInfo, tvAdvancedSetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
