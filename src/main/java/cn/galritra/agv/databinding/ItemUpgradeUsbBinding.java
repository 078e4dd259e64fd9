/*
 * Binds the item_upgrade_usb layout's three TextViews and its LinearLayout root, which is also
 * exposed as a public field. The inflate overloads load the layout and defer to bind. bind casts
 * the root first, then checks the three text views in order, and throws a NullPointerException
 * carrying the resource name of the first id not found.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class ItemUpgradeUsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root, not at a child; getRoot returns the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linDiscoverRobotItem;

  @NonNull
  public final TextView tvInstallItemButton;

  @NonNull
  public final TextView tvUsbName;

  @NonNull
  public final TextView tvUsbSize;

  private ItemUpgradeUsbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linDiscoverRobotItem, @NonNull TextView tvInstallItemButton,
      @NonNull TextView tvUsbName, @NonNull TextView tvUsbSize) {
    this.rootView = rootView;
    this.linDiscoverRobotItem = linDiscoverRobotItem;
    this.tvInstallItemButton = tvInstallItemButton;
    this.tvUsbName = tvUsbName;
    this.tvUsbSize = tvUsbSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upgrade_usb, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeUsbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any lookup;
      // every break below follows an assignment to id, so the error path always has an id to
      // report.
      LinearLayout linDiscoverRobotItem = (LinearLayout) rootView;

      id = R.id.tv_install_item_button;
      TextView tvInstallItemButton = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallItemButton == null) {
        break missingId;
      }

      id = R.id.tv_usb_name;
      TextView tvUsbName = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbName == null) {
        break missingId;
      }

      id = R.id.tv_usb_size;
      TextView tvUsbSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbSize == null) {
        break missingId;
      }

      return new ItemUpgradeUsbBinding((LinearLayout) rootView, linDiscoverRobotItem,
          tvInstallItemButton, tvUsbName, tvUsbSize);
    }
    // If tv_usb_name is absent, for example, id equals R.id.tv_usb_name here and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
