/*
 * Binds a layout with a ConstraintLayout root and no exposed children, so the object carries only
 * that root view. The inflate overloads load the layout and optionally attach it, then bind wraps
 * the root after a null check. With no ID lookups there is no missing-view path.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galritra.agv.R;

public final class FragmentRobotTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRobotTaskBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_robot_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotTaskBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView. Otherwise the
    // cast below requires a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRobotTaskBinding((ConstraintLayout) rootView);
  }
}
