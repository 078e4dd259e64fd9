/*
 * Binds the two text views of the popup_bottom_buildmap layout, tvPopupBuildmapCancel and
 * tvPopupBuildmapConfirm, to final fields. The inflate overloads build the tree and pass it to
 * bind, which either finds both views or throws with the name of the missing one.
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

public final class PopupBottomBuildmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupBuildmapCancel;

  @NonNull
  public final TextView tvPopupBuildmapConfirm;

  private PopupBottomBuildmapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupBuildmapCancel, @NonNull TextView tvPopupBuildmapConfirm) {
    this.rootView = rootView;
    this.tvPopupBuildmapCancel = tvPopupBuildmapCancel;
    this.tvPopupBuildmapConfirm = tvPopupBuildmapConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomBuildmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomBuildmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here so the method returns the layout root itself. Attaching is done
    // by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_bottom_buildmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomBuildmapBinding bind(@NonNull View rootView) {
    int id;
    // The cancel view is looked up before the confirm view, so if both are absent the error names
    // the cancel id.
    missingId: {
      id = R.id.tv_popup_buildmap_cancel;
      TextView tvPopupBuildmapCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupBuildmapCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_buildmap_confirm;
      TextView tvPopupBuildmapConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupBuildmapConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose top view has another type fails
      // with ClassCastException.
      return new PopupBottomBuildmapBinding((LinearLayout) rootView, tvPopupBuildmapCancel,
          tvPopupBuildmapConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
