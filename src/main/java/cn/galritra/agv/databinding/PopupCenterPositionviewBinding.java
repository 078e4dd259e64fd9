/*
 * Gives typed access to four text views of popup_center_positionview: content, title, and left and
 * right views. Inflate builds the tree and passes it to bind. Bind looks the views up in field
 * order and either returns a complete binding or throws naming the first missing id.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class PopupCenterPositionviewBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received, handed out unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCenterPopupContent;

  @NonNull
  public final TextView tvCenterPopupTitle;

  @NonNull
  public final TextView tvPopupRobotviewLeft;

  @NonNull
  public final TextView tvPopupRobotviewRight;

  private PopupCenterPositionviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCenterPopupContent, @NonNull TextView tvCenterPopupTitle,
      @NonNull TextView tvPopupRobotviewLeft, @NonNull TextView tvPopupRobotviewRight) {
    this.rootView = rootView;
    this.tvCenterPopupContent = tvCenterPopupContent;
    this.tvCenterPopupTitle = tvCenterPopupTitle;
    this.tvPopupRobotviewLeft = tvPopupRobotviewLeft;
    this.tvPopupRobotviewRight = tvPopupRobotviewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterPositionviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCenterPositionviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always gets the layout root. Attaching on request
    // goes through addView, which needs the parent.
    View root = inflater.inflate(R.layout.popup_center_positionview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCenterPositionviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a null ends the block early the id of the absent view is
    // still available.
    missingId: {
      id = R.id.tv_center_popup_content;
      TextView tvCenterPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPopupContent == null) {
        break missingId;
      }

      id = R.id.tv_center_popup_title;
      TextView tvCenterPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPopupTitle == null) {
        break missingId;
      }

      id = R.id.tv_popup_robotview_left;
      TextView tvPopupRobotviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRobotviewLeft == null) {
        break missingId;
      }

      id = R.id.tv_popup_robotview_right;
      TextView tvPopupRobotviewRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRobotviewRight == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A top view of any other type makes it throw
      // ClassCastException.
      return new PopupCenterPositionviewBinding((LinearLayout) rootView, tvCenterPopupContent,
          tvCenterPopupTitle, tvPopupRobotviewLeft, tvPopupRobotviewRight);
    }
    // Looking up the name turns the int id into text such as a name ending in
    // id/tv_popup_robotview_left, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
