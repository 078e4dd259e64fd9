/*
 * Holds the root of the activity_map_management layout together with direct references to five of
 * its child views, so callers read fields instead of searching by id. Both inflate variants build
 * the view tree and pass its root to bind. bind resolves every child once and either returns a
 * binding with all fields set or throws, so no field is ever null.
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

public final class ActivityMapManagementBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so the layout's top element must be one, or
   * bind fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapManagementBack;

  @NonNull
  public final ConstraintLayout linRealtimeStatusRobot;

  @NonNull
  public final RecyclerView recyclerViewMapList;

  @NonNull
  public final SmartRefreshLayout smartRefreshMapList;

  @NonNull
  public final TextView tvRealtimeStatusName;

  private ActivityMapManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMapManagementBack, @NonNull ConstraintLayout linRealtimeStatusRobot,
      @NonNull RecyclerView recyclerViewMapList, @NonNull SmartRefreshLayout smartRefreshMapList,
      @NonNull TextView tvRealtimeStatusName) {
    this.rootView = rootView;
    this.ivMapManagementBack = ivMapManagementBack;
    this.linRealtimeStatusRobot = linRealtimeStatusRobot;
    this.recyclerViewMapList = recyclerViewMapList;
    this.smartRefreshMapList = smartRefreshMapList;
    this.tvRealtimeStatusName = tvRealtimeStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the root's layout params, and
    // attaching is done separately below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_map_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result leaves that id behind for the
      // message. For example, if only recycler_view_map_list is absent, the first two lookups
      // succeed, the third breaks, and the last two never run.
      id = R.id.iv_map_management_back;
      ImageView ivMapManagementBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMapManagementBack == null) {
        break missingId;
      }

      id = R.id.lin_realtime_status_robot;
      ConstraintLayout linRealtimeStatusRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRealtimeStatusRobot == null) {
        break missingId;
      }

      id = R.id.recycler_view_map_list;
      RecyclerView recyclerViewMapList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMapList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_map_list;
      SmartRefreshLayout smartRefreshMapList = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshMapList == null) {
        break missingId;
      }

      id = R.id.tv_realtime_status_name;
      TextView tvRealtimeStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeStatusName == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, which is what lets every field carry
      // @NonNull.
      return new ActivityMapManagementBinding((LinearLayout) rootView, ivMapManagementBack,
          linRealtimeStatusRobot, recyclerViewMapList, smartRefreshMapList, tvRealtimeStatusName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
