/*
 * Wraps the robot home fragment layout and exposes nine typed views: a back image, a
 * ConstraintLayout container, three LinearLayout rows, a RecyclerView, and text views for battery,
 * name and navigation status. inflate passes the layout to bind, which resolves each view by ID in
 * field order and hands them all to the private constructor. Any missing view aborts bind with an
 * exception naming it. An instance therefore never carries a null field and holds no state besides
 * these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class FragmentRobotHomeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRobotHomeBack;

  /**
   * Typed as ConstraintLayout. If the view with this ID is a different class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linFragmentRobot;

  @NonNull
  public final LinearLayout linRobotGoRobotview;

  @NonNull
  public final LinearLayout linRobotIntercept;

  @NonNull
  public final LinearLayout linRobotWeb;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleRobotHome;

  @NonNull
  public final TextView tvRobotHomeBattery;

  @NonNull
  public final TextView tvRobotHomeName;

  @NonNull
  public final TextView tvRobotHomeNavstatus;

  /**
   * Private, so instances come only from bind, which has checked all nine views.
   */
  private FragmentRobotHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRobotHomeBack, @NonNull ConstraintLayout linFragmentRobot,
      @NonNull LinearLayout linRobotGoRobotview, @NonNull LinearLayout linRobotIntercept,
      @NonNull LinearLayout linRobotWeb, @NonNull RecyclerView recycleRobotHome,
      @NonNull TextView tvRobotHomeBattery, @NonNull TextView tvRobotHomeName,
      @NonNull TextView tvRobotHomeNavstatus) {
    this.rootView = rootView;
    this.ivRobotHomeBack = ivRobotHomeBack;
    this.linFragmentRobot = linFragmentRobot;
    this.linRobotGoRobotview = linRobotGoRobotview;
    this.linRobotIntercept = linRobotIntercept;
    this.linRobotWeb = linRobotWeb;
    this.recycleRobotHome = recycleRobotHome;
    this.tvRobotHomeBattery = tvRobotHomeBattery;
    this.tvRobotHomeName = tvRobotHomeName;
    this.tvRobotHomeNavstatus = tvRobotHomeNavstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the inflater only borrows the parent's layout params. The
    // addView below then attaches the view, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_robot_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup first records its ID in id, so a null result breaks out with id
    // naming that view. For example, if the battery text is missing, the first six views are found
    // and id ends as R.id.tv_robot_home_battery.
    missingId: {
      id = R.id.iv_robot_home_back;
      ImageView ivRobotHomeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotHomeBack == null) {
        break missingId;
      }

      id = R.id.lin_fragment_robot;
      ConstraintLayout linFragmentRobot = ViewBindings.findChildViewById(rootView, id);
      if (linFragmentRobot == null) {
        break missingId;
      }

      id = R.id.lin_robot_go_robotview;
      LinearLayout linRobotGoRobotview = ViewBindings.findChildViewById(rootView, id);
      if (linRobotGoRobotview == null) {
        break missingId;
      }

      id = R.id.lin_robot_intercept;
      LinearLayout linRobotIntercept = ViewBindings.findChildViewById(rootView, id);
      if (linRobotIntercept == null) {
        break missingId;
      }

      id = R.id.lin_robot_web;
      LinearLayout linRobotWeb = ViewBindings.findChildViewById(rootView, id);
      if (linRobotWeb == null) {
        break missingId;
      }

      id = R.id.recycle_robot_home;
      RecyclerView recycleRobotHome = ViewBindings.findChildViewById(rootView, id);
      if (recycleRobotHome == null) {
        break missingId;
      }

      id = R.id.tv_robot_home_battery;
      TextView tvRobotHomeBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotHomeBattery == null) {
        break missingId;
      }

      id = R.id.tv_robot_home_name;
      TextView tvRobotHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotHomeName == null) {
        break missingId;
      }

      id = R.id.tv_robot_home_navstatus;
      TextView tvRobotHomeNavstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotHomeNavstatus == null) {
        break missingId;
      }

      return new FragmentRobotHomeBinding((LinearLayout) rootView, ivRobotHomeBack,
          linFragmentRobot, linRobotGoRobotview, linRobotIntercept, linRobotWeb, recycleRobotHome,
          tvRobotHomeBattery, tvRobotHomeName, tvRobotHomeNavstatus);
    }
    // Converts the ID to its resource name for the message, then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
