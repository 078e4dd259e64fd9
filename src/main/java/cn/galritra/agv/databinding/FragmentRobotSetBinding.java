/*
 * Binds the robot settings fragment layout, a LinearLayout root holding eight
 * SetLinearLayoutItemView entries such as area, map, firmware and log export. inflate loads the
 * layout and delegates to bind, which finds each entry by ID in a fixed order and passes all of
 * them to the private constructor. If any entry is missing, bind throws and names it. Every field
 * is therefore non-null on a built instance, and nothing else is stored.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;
import cn.galritra.agv.ui.widget.SetLinearLayoutItemView;

public final class FragmentRobotSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight item fields share the same custom type. The layout must declare each ID with that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SetLinearLayoutItemView itemRobotAdvancedSet;

  @NonNull
  public final SetLinearLayoutItemView itemRobotArea;

  @NonNull
  public final SetLinearLayoutItemView itemRobotDeploymentRoute;

  @NonNull
  public final SetLinearLayoutItemView itemRobotEmbellishMap;

  @NonNull
  public final SetLinearLayoutItemView itemRobotFirmware;

  @NonNull
  public final SetLinearLayoutItemView itemRobotLogExport;

  @NonNull
  public final SetLinearLayoutItemView itemRobotMap;

  @NonNull
  public final SetLinearLayoutItemView itemRobotMapManagement;

  /**
   * Argument order matches both the field order and the lookup order in bind. Because all eight
   * items share one type, swapping two arguments would still compile but would bind views to the
   * wrong fields.
   */
  private FragmentRobotSetBinding(@NonNull LinearLayout rootView,
      @NonNull SetLinearLayoutItemView itemRobotAdvancedSet,
      @NonNull SetLinearLayoutItemView itemRobotArea,
      @NonNull SetLinearLayoutItemView itemRobotDeploymentRoute,
      @NonNull SetLinearLayoutItemView itemRobotEmbellishMap,
      @NonNull SetLinearLayoutItemView itemRobotFirmware,
      @NonNull SetLinearLayoutItemView itemRobotLogExport,
      @NonNull SetLinearLayoutItemView itemRobotMap,
      @NonNull SetLinearLayoutItemView itemRobotMapManagement) {
    this.rootView = rootView;
    this.itemRobotAdvancedSet = itemRobotAdvancedSet;
    this.itemRobotArea = itemRobotArea;
    this.itemRobotDeploymentRoute = itemRobotDeploymentRoute;
    this.itemRobotEmbellishMap = itemRobotEmbellishMap;
    this.itemRobotFirmware = itemRobotFirmware;
    this.itemRobotLogExport = itemRobotLogExport;
    this.itemRobotMap = itemRobotMap;
    this.itemRobotMapManagement = itemRobotMapManagement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to derive layout params. When attachToParent is true the view is added
    // below, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_robot_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotSetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing entry, with id set to that entry's ID. For example, with
    // item_robot_firmware absent, four lookups succeed and the fifth breaks out.
    missingId: {
      id = R.id.item_robot_advanced_set;
      SetLinearLayoutItemView itemRobotAdvancedSet = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotAdvancedSet == null) {
        break missingId;
      }

      id = R.id.item_robot_area;
      SetLinearLayoutItemView itemRobotArea = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotArea == null) {
        break missingId;
      }

      id = R.id.item_robot_deployment_route;
      SetLinearLayoutItemView itemRobotDeploymentRoute = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotDeploymentRoute == null) {
        break missingId;
      }

      id = R.id.item_robot_embellish_map;
      SetLinearLayoutItemView itemRobotEmbellishMap = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotEmbellishMap == null) {
        break missingId;
      }

      id = R.id.item_robot_firmware;
      SetLinearLayoutItemView itemRobotFirmware = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotFirmware == null) {
        break missingId;
      }

      id = R.id.item_robot_log_export;
      SetLinearLayoutItemView itemRobotLogExport = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotLogExport == null) {
        break missingId;
      }

      id = R.id.item_robot_map;
      SetLinearLayoutItemView itemRobotMap = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotMap == null) {
        break missingId;
      }

      id = R.id.item_robot_map_management;
      SetLinearLayoutItemView itemRobotMapManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemRobotMapManagement == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast needs a LinearLayout
      // root.
      return new FragmentRobotSetBinding((LinearLayout) rootView, itemRobotAdvancedSet,
          itemRobotArea, itemRobotDeploymentRoute, itemRobotEmbellishMap, itemRobotFirmware,
          itemRobotLogExport, itemRobotMap, itemRobotMapManagement);
    }
    // The message uses the resource name, so a missing firmware entry reports a name ending in
    // id/item_robot_firmware.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
