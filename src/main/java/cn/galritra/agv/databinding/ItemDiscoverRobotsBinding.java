/*
 * Wraps the views of the item_discover_robots layout so callers reach two ImageViews and four
 * TextViews through final fields instead of repeated lookups. Both inflate overloads load the
 * layout and hand its root to bind, which finds each child by id in a fixed order and builds the
 * instance through the private constructor. bind can also be used alone on a view inflated
 * elsewhere, but that view must be a LinearLayout and all six child ids must be present, or it
 * throws.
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

public final class ItemDiscoverRobotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBatteryCharge;

  @NonNull
  public final ImageView ivBatteryLevel;

  /**
   * Holds the root LinearLayout itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout linDiscoverRobotItem;

  @NonNull
  public final TextView tvRobotDiscoverBatteryLevel;

  @NonNull
  public final TextView tvRobotDiscoverIp;

  @NonNull
  public final TextView tvRobotDiscoverName;

  @NonNull
  public final TextView tvRobotDiscoverState;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemDiscoverRobotsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBatteryCharge, @NonNull ImageView ivBatteryLevel,
      @NonNull LinearLayout linDiscoverRobotItem,
      @NonNull TextView tvRobotDiscoverBatteryLevel, @NonNull TextView tvRobotDiscoverIp,
      @NonNull TextView tvRobotDiscoverName, @NonNull TextView tvRobotDiscoverState) {
    this.rootView = rootView;
    this.ivBatteryCharge = ivBatteryCharge;
    this.ivBatteryLevel = ivBatteryLevel;
    this.linDiscoverRobotItem = linDiscoverRobotItem;
    this.tvRobotDiscoverBatteryLevel = tvRobotDiscoverBatteryLevel;
    this.tvRobotDiscoverIp = tvRobotDiscoverIp;
    this.tvRobotDiscoverName = tvRobotDiscoverName;
    this.tvRobotDiscoverState = tvRobotDiscoverState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemDiscoverRobotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverRobotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_discover_robots, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverRobotsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in this order, so when several views are absent the first one checked is
    // reported; with both battery images gone, the message names iv_battery_charge.
    missingId: {
      id = R.id.iv_battery_charge;
      ImageView ivBatteryCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryCharge == null) {
        break missingId;
      }

      id = R.id.iv_battery_level;
      ImageView ivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLevel == null) {
        break missingId;
      }

      // The root doubles as this field; the cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      LinearLayout linDiscoverRobotItem = (LinearLayout) rootView;

      id = R.id.tv_robot_discover_batteryLevel;
      TextView tvRobotDiscoverBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotDiscoverBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_robot_discover_ip;
      TextView tvRobotDiscoverIp = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotDiscoverIp == null) {
        break missingId;
      }

      id = R.id.tv_robot_discover_name;
      TextView tvRobotDiscoverName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotDiscoverName == null) {
        break missingId;
      }

      id = R.id.tv_robot_discover_state;
      TextView tvRobotDiscoverState = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotDiscoverState == null) {
        break missingId;
      }

      return new ItemDiscoverRobotsBinding((LinearLayout) rootView, ivBatteryCharge, ivBatteryLevel,
          linDiscoverRobotItem, tvRobotDiscoverBatteryLevel, tvRobotDiscoverIp, tvRobotDiscoverName,
          tvRobotDiscoverState);
    }
    // id still holds the id whose lookup failed, so an absent tv_robot_discover_ip puts its full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
