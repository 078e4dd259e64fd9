/*
 * Binds layout_titlebar_view, whose root is the app's CustomToolBar and whose one looked-up child
 * is the back ImageView. bind casts the root before the lookup block, so a root of another type
 * fails with ClassCastException before the back view is checked. An absent back view yields a
 * NullPointerException naming iv_titlebar_back.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;
import cn.galritra.agv.app.widget.CustomToolBar;

public final class LayoutTitlebarViewBinding implements ViewBinding {
  @NonNull
  private final CustomToolBar rootView;

  /**
   * Same object as rootView and as getRoot's result.
   */
  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final ImageView ivTitlebarBack;

  private LayoutTitlebarViewBinding(@NonNull CustomToolBar rootView,
      @NonNull CustomToolBar customToolBar, @NonNull ImageView ivTitlebarBack) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.ivTitlebarBack = ivTitlebarBack;
  }

  @Override
  @NonNull
  public CustomToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_titlebar_view, parent, false);
    // addView needs a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    CustomToolBar customToolBar = (CustomToolBar) rootView;

    // Only the back view is looked up; the toolbar is the root itself, cast above.
    int id;
    missingId: {
      id = R.id.iv_titlebar_back;
      ImageView ivTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarBack == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both casts name the same object, so
      // the two CustomToolBar fields are identical.
      return new LayoutTitlebarViewBinding((CustomToolBar) rootView, customToolBar, ivTitlebarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
