/*
 * Binds the item_map_management layout: a ShapeableImageView, a plain ImageView and three
 * TextViews, with the LinearLayout root kept both as getRoot's value and as a public field.
 * inflate loads the layout, optionally adds it to a parent, and delegates to bind. bind walks the
 * five child ids in a fixed order and constructs the object only after all of them are found. Any
 * absent child turns into a NullPointerException whose message names that child's resource.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMapManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivMapItem;

  @NonNull
  public final ImageView ivMapItemMore;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout linDiscoverRobotItem;

  @NonNull
  public final TextView tvMapItemButton;

  @NonNull
  public final TextView tvMapItemName;

  @NonNull
  public final TextView tvMapItemTime;

  private ItemMapManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivMapItem, @NonNull ImageView ivMapItemMore,
      @NonNull LinearLayout linDiscoverRobotItem, @NonNull TextView tvMapItemButton,
      @NonNull TextView tvMapItemName, @NonNull TextView tvMapItemTime) {
    this.rootView = rootView;
    this.ivMapItem = ivMapItem;
    this.ivMapItemMore = ivMapItemMore;
    this.linDiscoverRobotItem = linDiscoverRobotItem;
    this.tvMapItemButton = tvMapItemButton;
    this.tvMapItemName = tvMapItemName;
    this.tvMapItemTime = tvMapItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_management, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapManagementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_map_item;
      // The result is assigned to a ShapeableImageView, so the view with this id must be of that
      // type.
      ShapeableImageView ivMapItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMapItem == null) {
        break missingId;
      }

      id = R.id.iv_map_item_more;
      ImageView ivMapItemMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMapItemMore == null) {
        break missingId;
      }

      // The root doubles as this field; this cast and the one in the constructor call both assume
      // a LinearLayout root.
      LinearLayout linDiscoverRobotItem = (LinearLayout) rootView;

      id = R.id.tv_map_item_button;
      TextView tvMapItemButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMapItemButton == null) {
        break missingId;
      }

      id = R.id.tv_map_item_name;
      TextView tvMapItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapItemName == null) {
        break missingId;
      }

      id = R.id.tv_map_item_time;
      TextView tvMapItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMapItemTime == null) {
        break missingId;
      }

      return new ItemMapManagementBinding((LinearLayout) rootView, ivMapItem, ivMapItemMore,
          linDiscoverRobotItem, tvMapItemButton, tvMapItemName, tvMapItemTime);
    }
    // id keeps the last value set before the break, so an absent tv_map_item_name is reported by
    // its resource name even though the earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
