/*
 * Wraps the views of the popup_bottom_addstation layout so callers reach ten child views through
 * typed final fields instead of repeated id lookups. Callers get an instance from either inflate
 * overload, which builds the view tree and hands it to bind, or by calling bind directly on a tree
 * built elsewhere. The private constructor is reached only from bind. Bind resolves each id in a
 * fixed order and either returns a fully populated binding or throws, so no field is left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

import com.skydoves.powerspinner.PowerSpinnerView;

public final class PopupBottomAddstationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Bind fills it by casting the view it receives,
   * so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddStationName;

  @NonNull
  public final LinearLayout linAddStationMoveRobot;

  @NonNull
  public final LinearLayout linAddStationName;

  @NonNull
  public final LinearLayout linBottomAddstationYaw;

  /**
   * Dropdown from the PowerSpinner library. Bind finds it like the plain widgets and fails the
   * same way if its id is absent.
   */
  @NonNull
  public final PowerSpinnerView myPowerSpinner;

  @NonNull
  public final TextView tvAddStationName;

  @NonNull
  public final TextView tvBottomAddstationX;

  @NonNull
  public final TextView tvBottomAddstationY;

  @NonNull
  public final TextView tvBottomAddstationYaw;

  @NonNull
  public final TextView tvUseRobotPosition;

  private PopupBottomAddstationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddStationName, @NonNull LinearLayout linAddStationMoveRobot,
      @NonNull LinearLayout linAddStationName, @NonNull LinearLayout linBottomAddstationYaw,
      @NonNull PowerSpinnerView myPowerSpinner, @NonNull TextView tvAddStationName,
      @NonNull TextView tvBottomAddstationX, @NonNull TextView tvBottomAddstationY,
      @NonNull TextView tvBottomAddstationYaw, @NonNull TextView tvUseRobotPosition) {
    this.rootView = rootView;
    this.ivAddStationName = ivAddStationName;
    this.linAddStationMoveRobot = linAddStationMoveRobot;
    this.linAddStationName = linAddStationName;
    this.linBottomAddstationYaw = linBottomAddstationYaw;
    this.myPowerSpinner = myPowerSpinner;
    this.tvAddStationName = tvAddStationName;
    this.tvBottomAddstationX = tvBottomAddstationX;
    this.tvBottomAddstationY = tvBottomAddstationY;
    this.tvBottomAddstationYaw = tvBottomAddstationYaw;
    this.tvUseRobotPosition = tvUseRobotPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent, so the root takes no layout parameters from a
   * container and is attached nowhere.
   */
  @NonNull
  public static PopupBottomAddstationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomAddstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. A parent, when given, still supplies the root's layout parameters. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_bottom_addstation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomAddstationBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for. Each step assigns it before the search, so after
    // a break it names the view that was not found.
    int id;
    // Leaving this labelled block early skips the constructor call and falls through to the error
    // below. Finishing the block returns the binding.
    missingId: {
      id = R.id.iv_add_station_name;
      // Searches the descendants of rootView for the id and yields null when nothing matches,
      // which triggers the break.
      ImageView ivAddStationName = ViewBindings.findChildViewById(rootView, id);
      if (ivAddStationName == null) {
        break missingId;
      }

      id = R.id.lin_add_station_move_robot;
      LinearLayout linAddStationMoveRobot = ViewBindings.findChildViewById(rootView, id);
      if (linAddStationMoveRobot == null) {
        break missingId;
      }

      id = R.id.lin_add_station_name;
      LinearLayout linAddStationName = ViewBindings.findChildViewById(rootView, id);
      if (linAddStationName == null) {
        break missingId;
      }

      id = R.id.lin_bottom_addstation_yaw;
      LinearLayout linBottomAddstationYaw = ViewBindings.findChildViewById(rootView, id);
      if (linBottomAddstationYaw == null) {
        break missingId;
      }

      id = R.id.my_power_spinner;
      PowerSpinnerView myPowerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (myPowerSpinner == null) {
        break missingId;
      }

      id = R.id.tv_add_station_name;
      TextView tvAddStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStationName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_addstation_x;
      TextView tvBottomAddstationX = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAddstationX == null) {
        break missingId;
      }

      id = R.id.tv_bottom_addstation_y;
      TextView tvBottomAddstationY = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAddstationY == null) {
        break missingId;
      }

      id = R.id.tv_bottom_addstation_yaw;
      TextView tvBottomAddstationYaw = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAddstationYaw == null) {
        break missingId;
      }

      id = R.id.tv_use_robot_position;
      TextView tvUseRobotPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRobotPosition == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PopupBottomAddstationBinding((LinearLayout) rootView, ivAddStationName,
          linAddStationMoveRobot, linAddStationName, linBottomAddstationYaw, myPowerSpinner,
          tvAddStationName, tvBottomAddstationX, tvBottomAddstationY, tvBottomAddstationYaw,
          tvUseRobotPosition);
    }
    // Turns the numeric id into its package:type/entry resource name so the message says which
    // view the layout lacks. Because the lookups run in a fixed order, only the first missing view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
