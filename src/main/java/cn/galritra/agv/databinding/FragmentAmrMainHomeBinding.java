/*
 * Gives typed access to the six views of the AMR home fragment layout: a no-data panel, a list
 * inside a pull-to-refresh container, and three text views. inflate loads the layout, bind
 * resolves each view by ID, and the private constructor stores them as final fields. bind throws
 * if any one view is absent, so a constructed instance never holds a null view.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAmrMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final RecyclerView recyclerViewAmrDiscoverRobot;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library. The view with this ID must be
   * of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshAmrDiscoverRobot;

  @NonNull
  public final TextView tvRobotCannotBeFound;

  @NonNull
  public final TextView tvSearchFor;

  @NonNull
  public final TextView tvTestDp;

  private FragmentAmrMainHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linNoData, @NonNull RecyclerView recyclerViewAmrDiscoverRobot,
      @NonNull SmartRefreshLayout smartRefreshAmrDiscoverRobot,
      @NonNull TextView tvRobotCannotBeFound, @NonNull TextView tvSearchFor,
      @NonNull TextView tvTestDp) {
    this.rootView = rootView;
    this.linNoData = linNoData;
    this.recyclerViewAmrDiscoverRobot = recyclerViewAmrDiscoverRobot;
    this.smartRefreshAmrDiscoverRobot = smartRefreshAmrDiscoverRobot;
    this.tvRobotCannotBeFound = tvRobotCannotBeFound;
    this.tvSearchFor = tvSearchFor;
    this.tvTestDp = tvTestDp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmrMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmrMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_amr_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmrMainHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path after the block can name the first view
    // that was not found.
    missingId: {
      id = R.id.lin_no_data;
      LinearLayout linNoData = ViewBindings.findChildViewById(rootView, id);
      if (linNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view_amr_discover_robot;
      RecyclerView recyclerViewAmrDiscoverRobot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAmrDiscoverRobot == null) {
        break missingId;
      }

      id = R.id.smart_refresh_amr_discover_robot;
      SmartRefreshLayout smartRefreshAmrDiscoverRobot = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshAmrDiscoverRobot == null) {
        break missingId;
      }

      id = R.id.tv_robot_cannot_be_found;
      TextView tvRobotCannotBeFound = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotCannotBeFound == null) {
        break missingId;
      }

      id = R.id.tv_search_for;
      TextView tvSearchFor = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFor == null) {
        break missingId;
      }

      id = R.id.tv_test_dp;
      TextView tvTestDp = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout for the cast
      // to pass.
      return new FragmentAmrMainHomeBinding((LinearLayout) rootView, linNoData,
          recyclerViewAmrDiscoverRobot, smartRefreshAmrDiscoverRobot, tvRobotCannotBeFound,
          tvSearchFor, tvTestDp);
    }
    // Reports a missing view by resource name, such as one ending in id/tv_test_dp, rather than
    // the bare integer. NullPointerException is the exception type used for this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
