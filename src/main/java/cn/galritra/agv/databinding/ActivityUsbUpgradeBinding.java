/*
 * Holds typed references to the seven required children of the activity_usb_upgrade layout, whose
 * root is a LinearLayout. inflate builds the tree from that layout and passes it to bind. bind
 * looks up each child by id in a fixed order, then either builds the binding from all of them or
 * throws an exception naming the first id it could not find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUsbUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUsbUpgradeBack;

  /**
   * A ConstraintLayout even though its name starts with lin, so it cannot be treated as a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout linRobotInfoRobot;

  @NonNull
  public final LinearLayout linUsbDriveIsEmpty;

  @NonNull
  public final LinearLayout linUsbDriveNotDetected;

  @NonNull
  public final RecyclerView recyclerViewUsbList;

  /**
   * SmartRefreshLayout comes from the scwang refresh library; like the RecyclerView, it is only
   * held here, and no adapter or refresh listener is set in this class.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshUsbList;

  @NonNull
  public final TextView tvRobotInfoName;

  /**
   * Private, so instances only come from bind after all seven lookups have succeeded.
   */
  private ActivityUsbUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUsbUpgradeBack, @NonNull ConstraintLayout linRobotInfoRobot,
      @NonNull LinearLayout linUsbDriveIsEmpty, @NonNull LinearLayout linUsbDriveNotDetected,
      @NonNull RecyclerView recyclerViewUsbList,
      @NonNull SmartRefreshLayout smartRefreshUsbList, @NonNull TextView tvRobotInfoName) {
    this.rootView = rootView;
    this.ivUsbUpgradeBack = ivUsbUpgradeBack;
    this.linRobotInfoRobot = linRobotInfoRobot;
    this.linUsbDriveIsEmpty = linUsbDriveIsEmpty;
    this.linUsbDriveNotDetected = linUsbDriveNotDetected;
    this.recyclerViewUsbList = recyclerViewUsbList;
    this.smartRefreshUsbList = smartRefreshUsbList;
    this.tvRobotInfoName = tvRobotInfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsbUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsbUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root; attaching happens in the
    // separate addView step, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_usb_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsbUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Reaching the code after this block always means a lookup failed, because its one normal exit
    // is the return.
    missingId: {
      id = R.id.iv_usb_upgrade_back;
      ImageView ivUsbUpgradeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivUsbUpgradeBack == null) {
        break missingId;
      }

      id = R.id.lin_robot_info_robot;
      ConstraintLayout linRobotInfoRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRobotInfoRobot == null) {
        break missingId;
      }

      id = R.id.lin_usb_drive_is_empty;
      LinearLayout linUsbDriveIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linUsbDriveIsEmpty == null) {
        break missingId;
      }

      id = R.id.lin_usb_drive_not_detected;
      LinearLayout linUsbDriveNotDetected = ViewBindings.findChildViewById(rootView, id);
      if (linUsbDriveNotDetected == null) {
        break missingId;
      }

      id = R.id.recycler_view_usb_list;
      RecyclerView recyclerViewUsbList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsbList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_usb_list;
      SmartRefreshLayout smartRefreshUsbList = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshUsbList == null) {
        break missingId;
      }

      id = R.id.tv_robot_info_name;
      TextView tvRobotInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotInfoName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityUsbUpgradeBinding((LinearLayout) rootView, ivUsbUpgradeBack,
          linRobotInfoRobot, linUsbDriveIsEmpty, linUsbDriveNotDetected, recyclerViewUsbList,
          smartRefreshUsbList, tvRobotInfoName);
    }
    // The id still holds the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
