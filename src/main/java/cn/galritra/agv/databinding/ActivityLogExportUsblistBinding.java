/*
 * Binds the activity_log_export_usblist layout to its root LinearLayout and six children,
 * including a RecyclerView and a SmartRefreshLayout from the scwang refresh library. Either
 * inflate overload builds the tree and passes it to bind. bind resolves the children by id in a
 * fixed order and builds the binding only when all are present. A missing child makes it throw,
 * naming the first absent id. Setting adapters, refresh listeners and visibility is left to the
 * code that holds the binding.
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

public final class ActivityLogExportUsblistBinding implements ViewBinding {
  /**
   * A LinearLayout root, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogExportUsbListBack;

  @NonNull
  public final ConstraintLayout linRobotInfoRobot;

  @NonNull
  public final LinearLayout linUsbDriveLogNotDetected;

  @NonNull
  public final RecyclerView recyclerViewLogExportUsbList;

  /**
   * Typed to the library's SmartRefreshLayout class, so a view of another class under this id
   * fails with ClassCastException at the assignment in bind, not with the missing-view message.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLogUsbList;

  @NonNull
  public final TextView tvRobotInfoName;

  private ActivityLogExportUsblistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogExportUsbListBack, @NonNull ConstraintLayout linRobotInfoRobot,
      @NonNull LinearLayout linUsbDriveLogNotDetected,
      @NonNull RecyclerView recyclerViewLogExportUsbList,
      @NonNull SmartRefreshLayout smartRefreshLogUsbList, @NonNull TextView tvRobotInfoName) {
    this.rootView = rootView;
    this.ivLogExportUsbListBack = ivLogExportUsbListBack;
    this.linRobotInfoRobot = linRobotInfoRobot;
    this.linUsbDriveLogNotDetected = linUsbDriveLogNotDetected;
    this.recyclerViewLogExportUsbList = recyclerViewLogExportUsbList;
    this.smartRefreshLogUsbList = smartRefreshLogUsbList;
    this.tvRobotInfoName = tvRobotInfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogExportUsblistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its XML layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogExportUsblistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so attaching is controlled by the addView below, while parent still
    // supplies layout params. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_export_usblist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogExportUsblistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block records each id before its lookup, so a break leaves the failing id in
    // place. For example, if the back image and lin_robot_info_robot are found but
    // lin_usb_drive_log_not_detected is not, the message names that id and the remaining three are
    // never searched.
    missingId: {
      id = R.id.iv_log_export_usb_list_back;
      ImageView ivLogExportUsbListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLogExportUsbListBack == null) {
        break missingId;
      }

      // Same id as in ActivityLogExportBinding, but found only among this layout's own children,
      // so the two screens do not share the view.
      id = R.id.lin_robot_info_robot;
      ConstraintLayout linRobotInfoRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRobotInfoRobot == null) {
        break missingId;
      }

      id = R.id.lin_usb_drive_log_not_detected;
      LinearLayout linUsbDriveLogNotDetected = ViewBindings.findChildViewById(rootView, id);
      if (linUsbDriveLogNotDetected == null) {
        break missingId;
      }

      id = R.id.recycler_view_log_export_usb_list;
      RecyclerView recyclerViewLogExportUsbList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLogExportUsbList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_log_usb_list;
      SmartRefreshLayout smartRefreshLogUsbList = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLogUsbList == null) {
        break missingId;
      }

      id = R.id.tv_robot_info_name;
      TextView tvRobotInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotInfoName == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityLogExportUsblistBinding((LinearLayout) rootView, ivLogExportUsbListBack,
          linRobotInfoRobot, linUsbDriveLogNotDetected, recyclerViewLogExportUsbList,
          smartRefreshLogUsbList, tvRobotInfoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
