/*
 * Binds the reconnect popup layout: a LinearLayout root holding a close icon and a Lottie
 * animation view. The inflate methods produce the root view and hand it to bind, which finds both
 * children by id and returns a holder with non-null fields. If either child is missing, bind
 * throws with the resource name of the first one not found.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

import com.airbnb.lottie.LottieAnimationView;

public final class PopupReconnectRobotViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view found under iv_robot_loading_close.
   */
  @NonNull
  public final ImageView ivRobotLoadingClose;

  /**
   * Lottie animation view found under lottie_reconnect_loading. Its concrete type must match,
   * because the lookup result is assigned to this type.
   */
  @NonNull
  public final LottieAnimationView lottieReconnectLoading;

  private PopupReconnectRobotViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRobotLoadingClose,
      @NonNull LottieAnimationView lottieReconnectLoading) {
    this.rootView = rootView;
    this.ivRobotLoadingClose = ivRobotLoadingClose;
    this.lottieReconnectLoading = lottieReconnectLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReconnectRobotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is added as the last child of parent.
   */
  @NonNull
  public static PopupReconnectRobotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the popup root itself, so bind sees the view that
    // owns the two children.
    View root = inflater.inflate(R.layout.popup_reconnect_robot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The close icon is checked before the animation. If neither exists, the message names
   * iv_robot_loading_close.
   */
  @NonNull
  public static PopupReconnectRobotViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_robot_loading_close;
      ImageView ivRobotLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotLoadingClose == null) {
        break missingId;
      }

      id = R.id.lottie_reconnect_loading;
      LottieAnimationView lottieReconnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieReconnectLoading == null) {
        break missingId;
      }

      return new PopupReconnectRobotViewBinding((LinearLayout) rootView, ivRobotLoadingClose,
          lottieReconnectLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
