/*
 * Holds typed references to the views of the activity_robot_view layout so callers can reach each
 * control without looking it up by id. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up every required child by id in a fixed order and stops
 * at the first one it cannot find; otherwise it hands all of them to the private constructor. A
 * binding therefore exists only when every child was found, which is what lets each field be
 * declared non-null and final.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;
import cn.galritra.agv.ui.widget.DirectionKeyView;
import cn.galritra.agv.ui.widget.RobotFloatingStatusView;

import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root view
 * through getRoot.
 */
public final class ActivityRobotViewBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to ConstraintLayout; it is private and reached only
   * through getRoot, while the 34 child views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRobotviewTop;

  @NonNull
  public final DirectionKeyView directionKeyRobotView;

  @NonNull
  public final ImageView ivRobotViewCheck;

  @NonNull
  public final ImageView ivRobotViewClose;

  @NonNull
  public final ImageView ivRobotViewDriver;

  @NonNull
  public final ImageView ivRobotViewLineWalking;

  @NonNull
  public final ImageView ivRobotViewLocation;

  @NonNull
  public final ImageView ivRobotViewPosition;

  @NonNull
  public final ImageView ivRobotviewBack;

  @NonNull
  public final LinearLayout linNowRobotStatus;

  @NonNull
  public final LinearLayout linRobotViewBottomView;

  @NonNull
  public final LinearLayout linRobotViewDriver;

  /**
   * Unlike the other lin fields, this one is a FrameLayout, so code that treats it as a
   * LinearLayout will not compile.
   */
  @NonNull
  public final FrameLayout linRobotViewDriverCotent;

  @NonNull
  public final LinearLayout linRobotViewLineContent;

  @NonNull
  public final LinearLayout linRobotViewLineWalking;

  @NonNull
  public final LinearLayout linRobotViewLocation;

  @NonNull
  public final LinearLayout linRobotViewLocationCotent;

  @NonNull
  public final LinearLayout linRobotWeb;

  @NonNull
  public final LinearLayout lineGuideStationSelect;

  /**
   * A widget type from the app's own ui.widget package, bound here like any platform view with no
   * extra setup.
   */
  @NonNull
  public final RobotFloatingStatusView rfsRobotStatusView;

  /**
   * The three spinner fields are PowerSpinnerView from the powerspinner library; the binding only
   * holds them, and their items and listeners are not set anywhere in this class.
   */
  @NonNull
  public final PowerSpinnerView spinnerGuideDirection;

  @NonNull
  public final PowerSpinnerView spinnerLineWalkEnd;

  @NonNull
  public final PowerSpinnerView spinnerLineWalkStart;

  @NonNull
  public final TextView tvGlobalReposition;

  @NonNull
  public final TextView tvLineWalkingStart;

  @NonNull
  public final TextView tvLineWalkingStop;

  @NonNull
  public final TextView tvPointReposition;

  @NonNull
  public final TextView tvRobotHomeBattery;

  @NonNull
  public final TextView tvRobotViewDriver;

  @NonNull
  public final TextView tvRobotViewLineWalking;

  @NonNull
  public final TextView tvRobotViewLocation;

  @NonNull
  public final TextView tvRobotViewLocationScore;

  @NonNull
  public final TextView tvRobotViewName;

  @NonNull
  public final TextView tvRobotViewNavstatus;

  /**
   * Private, so a binding can only come from bind, which has already checked that no argument is
   * null; it only stores each argument in the matching field.
   */
  private ActivityRobotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRobotviewTop, @NonNull DirectionKeyView directionKeyRobotView,
      @NonNull ImageView ivRobotViewCheck, @NonNull ImageView ivRobotViewClose,
      @NonNull ImageView ivRobotViewDriver, @NonNull ImageView ivRobotViewLineWalking,
      @NonNull ImageView ivRobotViewLocation, @NonNull ImageView ivRobotViewPosition,
      @NonNull ImageView ivRobotviewBack, @NonNull LinearLayout linNowRobotStatus,
      @NonNull LinearLayout linRobotViewBottomView, @NonNull LinearLayout linRobotViewDriver,
      @NonNull FrameLayout linRobotViewDriverCotent, @NonNull LinearLayout linRobotViewLineContent,
      @NonNull LinearLayout linRobotViewLineWalking, @NonNull LinearLayout linRobotViewLocation,
      @NonNull LinearLayout linRobotViewLocationCotent, @NonNull LinearLayout linRobotWeb,
      @NonNull LinearLayout lineGuideStationSelect,
      @NonNull RobotFloatingStatusView rfsRobotStatusView,
      @NonNull PowerSpinnerView spinnerGuideDirection, @NonNull PowerSpinnerView spinnerLineWalkEnd,
      @NonNull PowerSpinnerView spinnerLineWalkStart, @NonNull TextView tvGlobalReposition,
      @NonNull TextView tvLineWalkingStart, @NonNull TextView tvLineWalkingStop,
      @NonNull TextView tvPointReposition, @NonNull TextView tvRobotHomeBattery,
      @NonNull TextView tvRobotViewDriver, @NonNull TextView tvRobotViewLineWalking,
      @NonNull TextView tvRobotViewLocation, @NonNull TextView tvRobotViewLocationScore,
      @NonNull TextView tvRobotViewName, @NonNull TextView tvRobotViewNavstatus) {
    this.rootView = rootView;
    this.consRobotviewTop = consRobotviewTop;
    this.directionKeyRobotView = directionKeyRobotView;
    this.ivRobotViewCheck = ivRobotViewCheck;
    this.ivRobotViewClose = ivRobotViewClose;
    this.ivRobotViewDriver = ivRobotViewDriver;
    this.ivRobotViewLineWalking = ivRobotViewLineWalking;
    this.ivRobotViewLocation = ivRobotViewLocation;
    this.ivRobotViewPosition = ivRobotViewPosition;
    this.ivRobotviewBack = ivRobotviewBack;
    this.linNowRobotStatus = linNowRobotStatus;
    this.linRobotViewBottomView = linRobotViewBottomView;
    this.linRobotViewDriver = linRobotViewDriver;
    this.linRobotViewDriverCotent = linRobotViewDriverCotent;
    this.linRobotViewLineContent = linRobotViewLineContent;
    this.linRobotViewLineWalking = linRobotViewLineWalking;
    this.linRobotViewLocation = linRobotViewLocation;
    this.linRobotViewLocationCotent = linRobotViewLocationCotent;
    this.linRobotWeb = linRobotWeb;
    this.lineGuideStationSelect = lineGuideStationSelect;
    this.rfsRobotStatusView = rfsRobotStatusView;
    this.spinnerGuideDirection = spinnerGuideDirection;
    this.spinnerLineWalkEnd = spinnerLineWalkEnd;
    this.spinnerLineWalkStart = spinnerLineWalkStart;
    this.tvGlobalReposition = tvGlobalReposition;
    this.tvLineWalkingStart = tvLineWalkingStart;
    this.tvLineWalkingStop = tvLineWalkingStop;
    this.tvPointReposition = tvPointReposition;
    this.tvRobotHomeBattery = tvRobotHomeBattery;
    this.tvRobotViewDriver = tvRobotViewDriver;
    this.tvRobotViewLineWalking = tvRobotViewLineWalking;
    this.tvRobotViewLocation = tvRobotViewLocation;
    this.tvRobotViewLocationScore = tvRobotViewLocationScore;
    this.tvRobotViewName = tvRobotViewName;
    this.tvRobotViewNavstatus = tvRobotViewNavstatus;
  }

  /**
   * Returns the same object that bind received, typed as ConstraintLayout rather than View because
   * bind cast it before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout params against,
   * and nothing is attached; the caller must place getRoot() itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityRobotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, even when a parent is given, so the parent only
   * supplies layout params for the root; attaching is done separately below, and only when asked.
   */
  @NonNull
  public static ActivityRobotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_robot_view, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws NullPointerException
      // on this call.
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a required id throws from here even
    // though the root has already been added to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView for each id, and the found view is
   * assigned to a variable of the expected class. If the layout puts a different class at one of
   * these ids, that assignment throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ActivityRobotViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The only normal exit from this labeled block is the return at its end, so the code after the
    // block runs only after a break, with id still set to the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, and the error names only the first failure. For example,
      // if both cons_robotview_top and tv_robot_view_name are absent, the message reports
      // cons_robotview_top and the later lookups never run.
      id = R.id.cons_robotview_top;
      ConstraintLayout consRobotviewTop = ViewBindings.findChildViewById(rootView, id);
      if (consRobotviewTop == null) {
        break missingId;
      }

      id = R.id.direction_key_robot_view;
      DirectionKeyView directionKeyRobotView = ViewBindings.findChildViewById(rootView, id);
      if (directionKeyRobotView == null) {
        break missingId;
      }

      id = R.id.iv_robot_view_check;
      ImageView ivRobotViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotViewCheck == null) {
        break missingId;
      }

      id = R.id.iv_robot_view_close;
      ImageView ivRobotViewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotViewClose == null) {
        break missingId;
      }

      id = R.id.iv_robot_view_driver;
      ImageView ivRobotViewDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotViewDriver == null) {
        break missingId;
      }

      id = R.id.iv_robot_view_line_walking;
      ImageView ivRobotViewLineWalking = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotViewLineWalking == null) {
        break missingId;
      }

      id = R.id.iv_robot_view_location;
      ImageView ivRobotViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotViewLocation == null) {
        break missingId;
      }

      id = R.id.iv_robot_view_position;
      ImageView ivRobotViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotViewPosition == null) {
        break missingId;
      }

      id = R.id.iv_robotview_back;
      ImageView ivRobotviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotviewBack == null) {
        break missingId;
      }

      id = R.id.lin_now_robot_status;
      LinearLayout linNowRobotStatus = ViewBindings.findChildViewById(rootView, id);
      if (linNowRobotStatus == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_bottom_view;
      LinearLayout linRobotViewBottomView = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewBottomView == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_driver;
      LinearLayout linRobotViewDriver = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewDriver == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_driver_cotent;
      // Looked up as FrameLayout to match its field, even though its id starts with lin like the
      // LinearLayout children.
      FrameLayout linRobotViewDriverCotent = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewDriverCotent == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_line_content;
      LinearLayout linRobotViewLineContent = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewLineContent == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_line_walking;
      LinearLayout linRobotViewLineWalking = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewLineWalking == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_location;
      LinearLayout linRobotViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewLocation == null) {
        break missingId;
      }

      id = R.id.lin_robot_view_location_cotent;
      LinearLayout linRobotViewLocationCotent = ViewBindings.findChildViewById(rootView, id);
      if (linRobotViewLocationCotent == null) {
        break missingId;
      }

      id = R.id.lin_robot_web;
      LinearLayout linRobotWeb = ViewBindings.findChildViewById(rootView, id);
      if (linRobotWeb == null) {
        break missingId;
      }

      id = R.id.line_guide_station_select;
      LinearLayout lineGuideStationSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineGuideStationSelect == null) {
        break missingId;
      }

      id = R.id.rfs_robot_status_view;
      // Resolved to the app's own RobotFloatingStatusView type; a plain view at this id would pass
      // the null check but fail the assignment with ClassCastException.
      RobotFloatingStatusView rfsRobotStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rfsRobotStatusView == null) {
        break missingId;
      }

      id = R.id.spinner_guide_direction;
      PowerSpinnerView spinnerGuideDirection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGuideDirection == null) {
        break missingId;
      }

      id = R.id.spinner_line_walk_end;
      PowerSpinnerView spinnerLineWalkEnd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLineWalkEnd == null) {
        break missingId;
      }

      id = R.id.spinner_line_walk_start;
      PowerSpinnerView spinnerLineWalkStart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLineWalkStart == null) {
        break missingId;
      }

      id = R.id.tv_global_reposition;
      TextView tvGlobalReposition = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalReposition == null) {
        break missingId;
      }

      id = R.id.tv_line_walking_start;
      TextView tvLineWalkingStart = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWalkingStart == null) {
        break missingId;
      }

      id = R.id.tv_line_walking_stop;
      TextView tvLineWalkingStop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWalkingStop == null) {
        break missingId;
      }

      id = R.id.tv_point_reposition;
      TextView tvPointReposition = ViewBindings.findChildViewById(rootView, id);
      if (tvPointReposition == null) {
        break missingId;
      }

      id = R.id.tv_robot_home_battery;
      TextView tvRobotHomeBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotHomeBattery == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_driver;
      TextView tvRobotViewDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewDriver == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_line_walking;
      TextView tvRobotViewLineWalking = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewLineWalking == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_location;
      TextView tvRobotViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewLocation == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_locationScore;
      TextView tvRobotViewLocationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewLocationScore == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_name;
      TextView tvRobotViewName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewName == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_navstatus;
      TextView tvRobotViewNavstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewNavstatus == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all 34 lookups succeed; a root of another
      // class throws ClassCastException here rather than the missing-view exception.
      return new ActivityRobotViewBinding((ConstraintLayout) rootView, consRobotviewTop,
          directionKeyRobotView, ivRobotViewCheck, ivRobotViewClose, ivRobotViewDriver,
          ivRobotViewLineWalking, ivRobotViewLocation, ivRobotViewPosition, ivRobotviewBack,
          linNowRobotStatus, linRobotViewBottomView, linRobotViewDriver, linRobotViewDriverCotent,
          linRobotViewLineContent, linRobotViewLineWalking, linRobotViewLocation,
          linRobotViewLocationCotent, linRobotWeb, lineGuideStationSelect, rfsRobotStatusView,
          spinnerGuideDirection, spinnerLineWalkEnd, spinnerLineWalkStart, tvGlobalReposition,
          tvLineWalkingStart, tvLineWalkingStop, tvPointReposition, tvRobotHomeBattery,
          tvRobotViewDriver, tvRobotViewLineWalking, tvRobotViewLocation, tvRobotViewLocationScore,
          tvRobotViewName, tvRobotViewNavstatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points to the exact layout id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a layout that drops or renames one of these ids fails at
    // bind time instead of later, at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
