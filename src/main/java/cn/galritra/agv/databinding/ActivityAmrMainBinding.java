/*
 * Gives typed access to the main screen's bottom navigation bar and view pager. inflate loads
 * R.layout.activity_amr_main and passes its root to bind, which finds both children by id and
 * wraps them together with the root. A missing child raises an exception naming it, so a returned
 * binding always holds non-null views.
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

public final class ActivityAmrMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView amrMainNavigation;

  @NonNull
  public final ViewPager2 amrMainViewPager;

  private ActivityAmrMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView amrMainNavigation,
      @NonNull ViewPager2 amrMainViewPager) {
    this.rootView = rootView;
    this.amrMainNavigation = amrMainNavigation;
    this.amrMainViewPager = amrMainViewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmrMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmrMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; adding to it happens below when attachToParent is
    // set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amr_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmrMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The navigation view is checked before the pager, so if both are absent the message names
    // amrMainNavigation.
    missingId: {
      id = R.id.amrMainNavigation;
      BottomNavigationView amrMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (amrMainNavigation == null) {
        break missingId;
      }

      id = R.id.amrMainViewPager;
      ViewPager2 amrMainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (amrMainViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivityAmrMainBinding((LinearLayoutCompat) rootView, amrMainNavigation,
          amrMainViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
