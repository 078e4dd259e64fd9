/*
 * Binds the activity_how_to_discover_robots layout, exposing only its root LinearLayout and no
 * child views. Both inflate overloads end in bind, which only null-checks and casts the root.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galritra.agv.R;

public final class ActivityHowToDiscoverRobotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityHowToDiscoverRobotsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToDiscoverRobotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToDiscoverRobotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the parent supply layout params; attaching with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_how_to_discover_robots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToDiscoverRobotsBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check. It throws NullPointerException with the
    // message rootView, not the missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ActivityHowToDiscoverRobotsBinding((LinearLayout) rootView);
  }
}
