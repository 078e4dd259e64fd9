/*
 * Binds the tab strip and the pager of the activity_test layout: inflate builds the layout and
 * hands its root to bind, which looks up both children by id and throws if either is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import cn.galritra.agv.R;

/**
 * Binds views of R.layout.activity_test: the tabs above their pager, in a LinearLayout root.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout testTableLayout;

  @NonNull
  public final ViewPager2 testViewPager;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TabLayout testTableLayout,
      @NonNull ViewPager2 testViewPager) {
    this.rootView = rootView;
    this.testTableLayout = testTableLayout;
    this.testViewPager = testViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the root is attached
    // below, by hand, only when asked.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the error below names the first view that was not found.
    int id;
    missingId: {
      id = R.id.testTableLayout;
      TabLayout testTableLayout = ViewBindings.findChildViewById(rootView, id);
      // A missing view leaves the labelled block, which skips the constructor and reaches the
      // exception.
      if (testTableLayout == null) {
        break missingId;
      }

      id = R.id.testViewPager;
      ViewPager2 testViewPager = ViewBindings.findChildViewById(rootView, id);
      if (testViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityTestBinding((LinearLayout) rootView, testTableLayout, testViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
