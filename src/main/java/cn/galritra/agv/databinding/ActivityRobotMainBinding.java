/*
 * Holds the root of the activity_robot_main layout with its bottom navigation bar and its
 * ViewPager2. inflate builds the tree and passes its root to bind, which finds both children and
 * either returns the binding or throws, naming the first one absent.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.galritra.agv.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityRobotMainBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat rather than a LinearLayout, and bind casts to that type, so
   * the layout's top element must match or bind throws a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView robotMainNavigation;

  @NonNull
  public final ViewPager2 robotMainViewPager;

  private ActivityRobotMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView robotMainNavigation,
      @NonNull ViewPager2 robotMainViewPager) {
    this.rootView = rootView;
    this.robotMainNavigation = robotMainNavigation;
    this.robotMainViewPager = robotMainViewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when asked. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_robot_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Navigation is checked before the pager. If both are absent, the exception names only
      // robotMainNavigation.
      id = R.id.robotMainNavigation;
      BottomNavigationView robotMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (robotMainNavigation == null) {
        break missingId;
      }

      id = R.id.robotMainViewPager;
      ViewPager2 robotMainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (robotMainViewPager == null) {
        break missingId;
      }

      return new ActivityRobotMainBinding((LinearLayoutCompat) rootView, robotMainNavigation,
          robotMainViewPager);
    }
    // Reached only through a break; getResourceName gives the readable name of the absent view's
    // id for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
