/*
 * Wraps the inflated version-upgrade screen layout and gives typed references to its eight views,
 * so callers skip repeated ID lookups. Both inflate overloads load the layout and then delegate to
 * bind. bind resolves every view once and passes them all to the private constructor. The object
 * holds only these final references and no other state. A missing view makes bind throw rather
 * than return a partial object, so each public field is non-null whenever an instance exists.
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

public final class ActivityVersionUpgradeBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is not a public field, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView ivVersionUpgradeBack;

  @NonNull
  public final ConstraintLayout linRobotInfoRobot;

  @NonNull
  public final LinearLayout linSoftwareUpgrade;

  @NonNull
  public final LinearLayout linVersionUpgrade;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvRobotInfoName;

  @NonNull
  public final TextView tvSoftwareVersion;

  /**
   * Only bind calls this, after it has confirmed that every argument is non-null.
   */
  private ActivityVersionUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ImageView ivVersionUpgradeBack,
      @NonNull ConstraintLayout linRobotInfoRobot, @NonNull LinearLayout linSoftwareUpgrade,
      @NonNull LinearLayout linVersionUpgrade, @NonNull TextView titleTextView,
      @NonNull TextView tvRobotInfoName, @NonNull TextView tvSoftwareVersion) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.ivVersionUpgradeBack = ivVersionUpgradeBack;
    this.linRobotInfoRobot = linRobotInfoRobot;
    this.linSoftwareUpgrade = linSoftwareUpgrade;
    this.linVersionUpgrade = linVersionUpgrade;
    this.titleTextView = titleTextView;
    this.tvRobotInfoName = tvRobotInfoName;
    this.tvSoftwareVersion = tvSoftwareVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false lets the inflater build layout params for the
    // parent's type without adding the view. Attaching is done explicitly below, and when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_version_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so when a lookup returns null the break
    // leaves id naming exactly that view. Lookups run in field order, so the first absent view is
    // the one reported.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iv_version_upgrade_back;
      ImageView ivVersionUpgradeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionUpgradeBack == null) {
        break missingId;
      }

      id = R.id.lin_robot_info_robot;
      ConstraintLayout linRobotInfoRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRobotInfoRobot == null) {
        break missingId;
      }

      id = R.id.lin_software_upgrade;
      LinearLayout linSoftwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (linSoftwareUpgrade == null) {
        break missingId;
      }

      id = R.id.lin_version_upgrade;
      LinearLayout linVersionUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (linVersionUpgrade == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_robot_info_name;
      TextView tvRobotInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotInfoName == null) {
        break missingId;
      }

      id = R.id.tv_software_version;
      TextView tvSoftwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVersionUpgradeBinding((LinearLayout) rootView, arrowImageView,
          ivVersionUpgradeBack, linRobotInfoRobot, linSoftwareUpgrade, linVersionUpgrade,
          titleTextView, tvRobotInfoName, tvSoftwareVersion);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing title view gives a
    // message ending in id/titleTextView rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
