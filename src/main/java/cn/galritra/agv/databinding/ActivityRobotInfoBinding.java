/*
 * Holds the root of the activity_robot_info layout and twelve of its children: a back image, a
 * container and ten text views for robot details. inflate builds the tree and hands its root to
 * bind, which also accepts a tree built elsewhere. bind resolves the children in a fixed order and
 * either returns a binding with every field set or throws, naming the first absent child, so a
 * caller never receives a partly filled binding.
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

public final class ActivityRobotInfoBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's top element must be one, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRobotInfoBack;

  @NonNull
  public final ConstraintLayout linRobotInfoRobot;

  /**
   * Bound from tv_robot_info_name, which is a separate id from tv_robotinfo_robotname used by
   * tvRobotinfoRobotname. The two fields are distinct views that bind looks up and checks one
   * after the other.
   */
  @NonNull
  public final TextView tvRobotInfoName;

  @NonNull
  public final TextView tvRobotinfoAppVersion;

  @NonNull
  public final TextView tvRobotinfoCumulativeMileage;

  @NonNull
  public final TextView tvRobotinfoCumulativeRuntime;

  @NonNull
  public final TextView tvRobotinfoCurrentMileage;

  @NonNull
  public final TextView tvRobotinfoCurrentRuntime;

  @NonNull
  public final TextView tvRobotinfoPluginVersion;

  @NonNull
  public final TextView tvRobotinfoProductionDate;

  @NonNull
  public final TextView tvRobotinfoRobotname;

  @NonNull
  public final TextView tvRobotinfoSerialNumber;

  private ActivityRobotInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRobotInfoBack, @NonNull ConstraintLayout linRobotInfoRobot,
      @NonNull TextView tvRobotInfoName, @NonNull TextView tvRobotinfoAppVersion,
      @NonNull TextView tvRobotinfoCumulativeMileage,
      @NonNull TextView tvRobotinfoCumulativeRuntime,
      @NonNull TextView tvRobotinfoCurrentMileage, @NonNull TextView tvRobotinfoCurrentRuntime,
      @NonNull TextView tvRobotinfoPluginVersion, @NonNull TextView tvRobotinfoProductionDate,
      @NonNull TextView tvRobotinfoRobotname, @NonNull TextView tvRobotinfoSerialNumber) {
    this.rootView = rootView;
    this.ivRobotInfoBack = ivRobotInfoBack;
    this.linRobotInfoRobot = linRobotInfoRobot;
    this.tvRobotInfoName = tvRobotInfoName;
    this.tvRobotinfoAppVersion = tvRobotinfoAppVersion;
    this.tvRobotinfoCumulativeMileage = tvRobotinfoCumulativeMileage;
    this.tvRobotinfoCumulativeRuntime = tvRobotinfoCumulativeRuntime;
    this.tvRobotinfoCurrentMileage = tvRobotinfoCurrentMileage;
    this.tvRobotinfoCurrentRuntime = tvRobotinfoCurrentRuntime;
    this.tvRobotinfoPluginVersion = tvRobotinfoPluginVersion;
    this.tvRobotinfoProductionDate = tvRobotinfoProductionDate;
    this.tvRobotinfoRobotname = tvRobotinfoRobotname;
    this.tvRobotinfoSerialNumber = tvRobotinfoSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the parent only shapes layout params. Attaching
    // happens through addView below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_robot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every lookup assigns id before searching, so whichever one returns null leaves its own id
      // for the error path after the block.
      id = R.id.iv_robot_info_back;
      ImageView ivRobotInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotInfoBack == null) {
        break missingId;
      }

      id = R.id.lin_robot_info_robot;
      ConstraintLayout linRobotInfoRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRobotInfoRobot == null) {
        break missingId;
      }

      id = R.id.tv_robot_info_name;
      TextView tvRobotInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotInfoName == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_app_version;
      TextView tvRobotinfoAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoAppVersion == null) {
        break missingId;
      }

      // The remaining lookups stop at the first null. For example, if tv_robotinfo_current_runtime
      // is absent, the seven lookups before it succeed, the break happens there, and the last four
      // are skipped.
      id = R.id.tv_robotinfo_cumulative_mileage;
      TextView tvRobotinfoCumulativeMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoCumulativeMileage == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_cumulative_runtime;
      TextView tvRobotinfoCumulativeRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoCumulativeRuntime == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_current_mileage;
      TextView tvRobotinfoCurrentMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoCurrentMileage == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_current_runtime;
      TextView tvRobotinfoCurrentRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoCurrentRuntime == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_plugin_version;
      TextView tvRobotinfoPluginVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoPluginVersion == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_production_date;
      TextView tvRobotinfoProductionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoProductionDate == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_robotname;
      TextView tvRobotinfoRobotname = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoRobotname == null) {
        break missingId;
      }

      id = R.id.tv_robotinfo_serial_number;
      TextView tvRobotinfoSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotinfoSerialNumber == null) {
        break missingId;
      }

      // Only reachable when all twelve lookups found a view, which backs the @NonNull on every
      // field.
      return new ActivityRobotInfoBinding((LinearLayout) rootView, ivRobotInfoBack,
          linRobotInfoRobot, tvRobotInfoName, tvRobotinfoAppVersion, tvRobotinfoCumulativeMileage,
          tvRobotinfoCumulativeRuntime, tvRobotinfoCurrentMileage, tvRobotinfoCurrentRuntime,
          tvRobotinfoPluginVersion, tvRobotinfoProductionDate, tvRobotinfoRobotname,
          tvRobotinfoSerialNumber);
    }
    // Reached only by a break. The stored id is turned into its resource name for the
    // NullPointerException message, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
