/*
 * Holds the single TextView of the item_home_log_list layout together with its LinearLayout root.
 * The inflate overloads load the layout and pass the root to bind, which finds tv_home_log_item by
 * id and throws a NullPointerException naming that id if it is absent. bind can also be called on
 * a view inflated elsewhere.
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

public final class ItemHomeLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeLogItem;

  private ItemHomeLogListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHomeLogItem) {
    this.rootView = rootView;
    this.tvHomeLogItem = tvHomeLogItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_log_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLogListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_home_log_item;
      TextView tvHomeLogItem = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLogItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ItemHomeLogListBinding((LinearLayout) rootView, tvHomeLogItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
