/*
 * Exposes the views of the item_log_export_usb layout: a ConstraintLayout and two TextViews found
 * by id, plus the LinearLayout root under a second name. Inflating goes through bind, which checks
 * each child in turn and builds the instance only when all three are present. Otherwise it throws
 * a NullPointerException carrying the resource name of the first id not found.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class ItemLogExportUsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLogExportUsbDrive;

  /**
   * Refers to the root LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout linDiscoverRobotItem;

  @NonNull
  public final TextView tvUsbDriveName;

  @NonNull
  public final TextView tvUsbDriveSize;

  private ItemLogExportUsbBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLogExportUsbDrive, @NonNull LinearLayout linDiscoverRobotItem,
      @NonNull TextView tvUsbDriveName, @NonNull TextView tvUsbDriveSize) {
    this.rootView = rootView;
    this.clLogExportUsbDrive = clLogExportUsbDrive;
    this.linDiscoverRobotItem = linDiscoverRobotItem;
    this.tvUsbDriveName = tvUsbDriveName;
    this.tvUsbDriveSize = tvUsbDriveSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogExportUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogExportUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it; attaching, when asked for,
    // happens through addView.
    View root = inflater.inflate(R.layout.item_log_export_usb, parent, false);
    // A null parent with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogExportUsbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_log_export_usb_drive;
      ConstraintLayout clLogExportUsbDrive = ViewBindings.findChildViewById(rootView, id);
      if (clLogExportUsbDrive == null) {
        break missingId;
      }

      // Reuses the root rather than looking it up; a root that is not a LinearLayout throws
      // ClassCastException here, after the first lookup has already succeeded.
      LinearLayout linDiscoverRobotItem = (LinearLayout) rootView;

      id = R.id.tv_usb_drive_name;
      TextView tvUsbDriveName = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbDriveName == null) {
        break missingId;
      }

      id = R.id.tv_usb_drive_size;
      TextView tvUsbDriveSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbDriveSize == null) {
        break missingId;
      }

      return new ItemLogExportUsbBinding((LinearLayout) rootView, clLogExportUsbDrive,
          linDiscoverRobotItem, tvUsbDriveName, tvUsbDriveSize);
    }
    // This is reached only by a break, so id names the failed lookup; if only tv_usb_drive_size is
    // absent, the two earlier checks pass and this reports tv_usb_drive_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
