/*
 * Holds the root of the activity_realtime_status layout and twelve child views: a back image, a
 * container, a name text and nine text fields for live readings. Callers get an instance from
 * inflate, which builds the tree and forwards its root, or from bind on an existing tree. bind
 * checks the children in a fixed order and either returns a binding with every field set or
 * throws, naming the first child it could not find.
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

public final class ActivityRealtimeStatusBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the layout's top element must be one, or bind
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRealtimeStatusBack;

  /**
   * The ids of this view and tvRealtimeStatusName are also looked up by the map management
   * binding. Each lookup searches only the root it is given, so the two bindings never pick up
   * each other's views.
   */
  @NonNull
  public final ConstraintLayout linRealtimeStatusRobot;

  @NonNull
  public final TextView tvRealtimeStatusName;

  @NonNull
  public final TextView tvRobotRealtimeAngularVelocity;

  @NonNull
  public final TextView tvRobotRealtimeMapCurrent;

  @NonNull
  public final TextView tvRobotRealtimeMapId;

  @NonNull
  public final TextView tvRobotRealtimeMapVoltage;

  @NonNull
  public final TextView tvRobotRealtimePositioningConfidence;

  @NonNull
  public final TextView tvRobotRealtimeSpeed;

  @NonNull
  public final TextView tvRobotRealtimeX;

  @NonNull
  public final TextView tvRobotRealtimeY;

  @NonNull
  public final TextView tvRobotRealtimeYaw;

  private ActivityRealtimeStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRealtimeStatusBack, @NonNull ConstraintLayout linRealtimeStatusRobot,
      @NonNull TextView tvRealtimeStatusName, @NonNull TextView tvRobotRealtimeAngularVelocity,
      @NonNull TextView tvRobotRealtimeMapCurrent, @NonNull TextView tvRobotRealtimeMapId,
      @NonNull TextView tvRobotRealtimeMapVoltage,
      @NonNull TextView tvRobotRealtimePositioningConfidence,
      @NonNull TextView tvRobotRealtimeSpeed, @NonNull TextView tvRobotRealtimeX,
      @NonNull TextView tvRobotRealtimeY, @NonNull TextView tvRobotRealtimeYaw) {
    this.rootView = rootView;
    this.ivRealtimeStatusBack = ivRealtimeStatusBack;
    this.linRealtimeStatusRobot = linRealtimeStatusRobot;
    this.tvRealtimeStatusName = tvRealtimeStatusName;
    this.tvRobotRealtimeAngularVelocity = tvRobotRealtimeAngularVelocity;
    this.tvRobotRealtimeMapCurrent = tvRobotRealtimeMapCurrent;
    this.tvRobotRealtimeMapId = tvRobotRealtimeMapId;
    this.tvRobotRealtimeMapVoltage = tvRobotRealtimeMapVoltage;
    this.tvRobotRealtimePositioningConfidence = tvRobotRealtimePositioningConfidence;
    this.tvRobotRealtimeSpeed = tvRobotRealtimeSpeed;
    this.tvRobotRealtimeX = tvRobotRealtimeX;
    this.tvRobotRealtimeY = tvRobotRealtimeY;
    this.tvRobotRealtimeYaw = tvRobotRealtimeYaw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealtimeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealtimeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and the optional
    // addView below does the attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_realtime_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealtimeStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor's parameters. Each assigns id first,
      // so a break carries the id that failed.
      id = R.id.iv_realtime_status_back;
      ImageView ivRealtimeStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRealtimeStatusBack == null) {
        break missingId;
      }

      id = R.id.lin_realtime_status_robot;
      ConstraintLayout linRealtimeStatusRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRealtimeStatusRobot == null) {
        break missingId;
      }

      id = R.id.tv_realtime_status_name;
      TextView tvRealtimeStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeStatusName == null) {
        break missingId;
      }

      // The nine reading fields below follow the same pattern. If, say, tv_robot_realtime_speed is
      // absent, the eight lookups before it succeed, the break happens there, and the x, y and yaw
      // lookups never run.
      id = R.id.tv_robot_realtime_angular_velocity;
      TextView tvRobotRealtimeAngularVelocity = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeAngularVelocity == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_map_current;
      TextView tvRobotRealtimeMapCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeMapCurrent == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_map_id;
      TextView tvRobotRealtimeMapId = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeMapId == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_map_voltage;
      TextView tvRobotRealtimeMapVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeMapVoltage == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_positioning_confidence;
      TextView tvRobotRealtimePositioningConfidence = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimePositioningConfidence == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_speed;
      TextView tvRobotRealtimeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeSpeed == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_x;
      TextView tvRobotRealtimeX = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeX == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_y;
      TextView tvRobotRealtimeY = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeY == null) {
        break missingId;
      }

      id = R.id.tv_robot_realtime_yaw;
      TextView tvRobotRealtimeYaw = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotRealtimeYaw == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityRealtimeStatusBinding((LinearLayout) rootView, ivRealtimeStatusBack,
          linRealtimeStatusRobot, tvRealtimeStatusName, tvRobotRealtimeAngularVelocity,
          tvRobotRealtimeMapCurrent, tvRobotRealtimeMapId, tvRobotRealtimeMapVoltage,
          tvRobotRealtimePositioningConfidence, tvRobotRealtimeSpeed, tvRobotRealtimeX,
          tvRobotRealtimeY, tvRobotRealtimeYaw);
    }
    // Reached only through a break, with id holding the first absent view. getResourceName
    // converts it to a readable resource name, which is appended to the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
