/*
 * Binds layout_titlebar_white_view: its CustomToolBar root is exposed both through getRoot and as
 * customWhiteToolbar, and iv_white_titlebar_back is the only child found by id. Both inflate
 * overloads delegate to bind after inflating, so every instance has passed the root cast and the
 * back-view lookup.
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

public final class LayoutTitlebarWhiteViewBinding implements ViewBinding {
  @NonNull
  private final CustomToolBar rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CustomToolBar customWhiteToolbar;

  @NonNull
  public final ImageView ivWhiteTitlebarBack;

  private LayoutTitlebarWhiteViewBinding(@NonNull CustomToolBar rootView,
      @NonNull CustomToolBar customWhiteToolbar, @NonNull ImageView ivWhiteTitlebarBack) {
    this.rootView = rootView;
    this.customWhiteToolbar = customWhiteToolbar;
    this.ivWhiteTitlebarBack = ivWhiteTitlebarBack;
  }

  @Override
  @NonNull
  public CustomToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarWhiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarWhiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_titlebar_white_view, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarWhiteViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    CustomToolBar customWhiteToolbar = (CustomToolBar) rootView;

    // The root cast above has already succeeded when this block runs, so only the back view can
    // send control to the error path.
    int id;
    missingId: {
      id = R.id.iv_white_titlebar_back;
      ImageView ivWhiteTitlebarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteTitlebarBack == null) {
        break missingId;
      }

      return new LayoutTitlebarWhiteViewBinding((CustomToolBar) rootView, customWhiteToolbar,
          ivWhiteTitlebarBack);
    }
    // id is set once before the only break, so the message always names iv_white_titlebar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
