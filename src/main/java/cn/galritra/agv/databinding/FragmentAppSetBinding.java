/*
 * Binds the app settings fragment layout, whose LinearLayout root holds one required item view of
 * type SetLinearLayoutItemView. inflate loads the layout and delegates to bind, which looks the
 * item up once and throws if it is absent. A built instance therefore always has its single public
 * field set.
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

import cn.galritra.agv.R;
import cn.galritra.agv.ui.widget.SetLinearLayoutItemView;

public final class FragmentAppSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SetLinearLayoutItemView itemAppSetSoftware;

  private FragmentAppSetBinding(@NonNull LinearLayout rootView,
      @NonNull SetLinearLayoutItemView itemAppSetSoftware) {
    this.rootView = rootView;
    this.itemAppSetSoftware = itemAppSetSoftware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params. Attaching happens next, and it needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_app_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_app_set_software;
      SetLinearLayoutItemView itemAppSetSoftware = ViewBindings.findChildViewById(rootView, id);
      if (itemAppSetSoftware == null) {
        break missingId;
      }

      return new FragmentAppSetBinding((LinearLayout) rootView, itemAppSetSoftware);
    }
    // Only the single break above reaches this, so id still holds the item's ID and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
