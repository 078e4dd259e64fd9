/*
 * Exposes the map-building screen's controls as typed fields. inflate loads
 * R.layout.activity_build_map, and bind resolves seventeen required children, from the direction
 * key pad through the battery, status and action views, before building the holder around the
 * ConstraintLayout root. Lookups go in a fixed sequence and stop at the first missing view. That
 * view is reported by resource name in a NullPointerException. The binding holds nothing but these
 * final references, so callers reach every control through its public fields and the root through
 * getRoot.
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

public final class ActivityBuildMapBinding implements ViewBinding {
  /**
   * Layout root, kept apart from the seventeen children and returned by getRoot; bind obtains it
   * by casting the view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom widget from the app's ui.widget package. Its lookup comes first, so a layout lacking it
   * fails before any other view is checked.
   */
  @NonNull
  public final DirectionKeyView directionKeyBuildMapView;

  @NonNull
  public final ImageView ivBuildMapBack;

  @NonNull
  public final ImageView ivBuildMapBatteryLevel;

  @NonNull
  public final ImageView ivBuildMapCheck;

  @NonNull
  public final ImageView ivBuildMapClose;

  @NonNull
  public final LinearLayout linBuildMapQuickSave;

  /**
   * Declared ConstraintLayout, unlike the other lin fields, so the view with this id must be of
   * that class or the lookup's assignment fails at runtime.
   */
  @NonNull
  public final ConstraintLayout linBuildMapTop;

  @NonNull
  public final LinearLayout linBuildMapWeb;

  @NonNull
  public final LinearLayout linBuildingMap;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Declared FrameLayout despite its id; each field's type follows the class of the view in the
   * layout, not the id's wording.
   */
  @NonNull
  public final FrameLayout linearLayout2;

  @NonNull
  public final TextView tvBuildMapBatteryLevel;

  @NonNull
  public final TextView tvBuildMapCancel;

  @NonNull
  public final TextView tvBuildMapComplete;

  @NonNull
  public final TextView tvBuildMapStatus;

  @NonNull
  public final TextView tvRobotViewName;

  @NonNull
  public final TextView tvStartBuildMap;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once to a
   * view present in the tree.
   */
  private ActivityBuildMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull DirectionKeyView directionKeyBuildMapView, @NonNull ImageView ivBuildMapBack,
      @NonNull ImageView ivBuildMapBatteryLevel, @NonNull ImageView ivBuildMapCheck,
      @NonNull ImageView ivBuildMapClose, @NonNull LinearLayout linBuildMapQuickSave,
      @NonNull ConstraintLayout linBuildMapTop, @NonNull LinearLayout linBuildMapWeb,
      @NonNull LinearLayout linBuildingMap, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout linearLayout2, @NonNull TextView tvBuildMapBatteryLevel,
      @NonNull TextView tvBuildMapCancel, @NonNull TextView tvBuildMapComplete,
      @NonNull TextView tvBuildMapStatus, @NonNull TextView tvRobotViewName,
      @NonNull TextView tvStartBuildMap) {
    this.rootView = rootView;
    this.directionKeyBuildMapView = directionKeyBuildMapView;
    this.ivBuildMapBack = ivBuildMapBack;
    this.ivBuildMapBatteryLevel = ivBuildMapBatteryLevel;
    this.ivBuildMapCheck = ivBuildMapCheck;
    this.ivBuildMapClose = ivBuildMapClose;
    this.linBuildMapQuickSave = linBuildMapQuickSave;
    this.linBuildMapTop = linBuildMapTop;
    this.linBuildMapWeb = linBuildMapWeb;
    this.linBuildingMap = linBuildingMap;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tvBuildMapBatteryLevel = tvBuildMapBatteryLevel;
    this.tvBuildMapCancel = tvBuildMapCancel;
    this.tvBuildMapComplete = tvBuildMapComplete;
    this.tvBuildMapStatus = tvBuildMapStatus;
    this.tvRobotViewName = tvRobotViewName;
    this.tvStartBuildMap = tvStartBuildMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root, which bind needs; a given parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.activity_build_map, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id in field order, and at most one missing view is reported
   * per call. For example, if both tv_build_map_cancel and tv_start_build_map are absent, the
   * exception names tv_build_map_cancel, because the block is left at its check and the later
   * lookup never runs.
   */
  @NonNull
  public static ActivityBuildMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.direction_key_build_map_view;
      DirectionKeyView directionKeyBuildMapView = ViewBindings.findChildViewById(rootView, id);
      if (directionKeyBuildMapView == null) {
        break missingId;
      }

      id = R.id.iv_build_map_back;
      ImageView ivBuildMapBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildMapBack == null) {
        break missingId;
      }

      id = R.id.iv_build_map_battery_level;
      ImageView ivBuildMapBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildMapBatteryLevel == null) {
        break missingId;
      }

      id = R.id.iv_build_map_check;
      ImageView ivBuildMapCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildMapCheck == null) {
        break missingId;
      }

      id = R.id.iv_build_map_close;
      ImageView ivBuildMapClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildMapClose == null) {
        break missingId;
      }

      id = R.id.lin_build_map_quick_save;
      LinearLayout linBuildMapQuickSave = ViewBindings.findChildViewById(rootView, id);
      if (linBuildMapQuickSave == null) {
        break missingId;
      }

      id = R.id.lin_build_map_top;
      ConstraintLayout linBuildMapTop = ViewBindings.findChildViewById(rootView, id);
      if (linBuildMapTop == null) {
        break missingId;
      }

      id = R.id.lin_build_map_web;
      LinearLayout linBuildMapWeb = ViewBindings.findChildViewById(rootView, id);
      if (linBuildMapWeb == null) {
        break missingId;
      }

      id = R.id.lin_building_map;
      LinearLayout linBuildingMap = ViewBindings.findChildViewById(rootView, id);
      if (linBuildingMap == null) {
        break missingId;
      }

      // The ids linearLayout and linearLayout2 resolve to different view classes, LinearLayout
      // here and FrameLayout next, so swapping their element types in the layout would break these
      // assignments.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      FrameLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_build_map_battery_level;
      TextView tvBuildMapBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildMapBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_build_map_cancel;
      TextView tvBuildMapCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildMapCancel == null) {
        break missingId;
      }

      id = R.id.tv_build_map_complete;
      TextView tvBuildMapComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildMapComplete == null) {
        break missingId;
      }

      id = R.id.tv_build_map_status;
      TextView tvBuildMapStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildMapStatus == null) {
        break missingId;
      }

      id = R.id.tv_robot_view_name;
      TextView tvRobotViewName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotViewName == null) {
        break missingId;
      }

      id = R.id.tv_start_build_map;
      TextView tvStartBuildMap = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBuildMap == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups pass; the cast requires a ConstraintLayout root
      // or it throws.
      return new ActivityBuildMapBinding((ConstraintLayout) rootView, directionKeyBuildMapView,
          ivBuildMapBack, ivBuildMapBatteryLevel, ivBuildMapCheck, ivBuildMapClose,
          linBuildMapQuickSave, linBuildMapTop, linBuildMapWeb, linBuildingMap,
          linearLayout, linearLayout2, tvBuildMapBatteryLevel, tvBuildMapCancel,
          tvBuildMapComplete, tvBuildMapStatus, tvRobotViewName, tvStartBuildMap);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
