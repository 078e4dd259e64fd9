/*
 * Binds the layout_base_empty layout, a ConstraintLayout with an image view and a text view, to
 * typed fields. inflate builds the views from the resource and hands the root to bind, which looks
 * up both children by id and returns an immutable holder; one missing child makes the whole bind
 * fail.
 */
package cn.galritra.baseframe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.baseframe.R;

public final class LayoutBaseEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView stateEmptyImg;

  @NonNull
  public final AppCompatTextView stateEmptyTip;

  private LayoutBaseEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stateEmptyImg, @NonNull AppCompatTextView stateEmptyTip) {
    this.rootView = rootView;
    this.stateEmptyImg = stateEmptyImg;
    this.stateEmptyTip = stateEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the root matching layout params; attachment happens below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_base_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order; the first one to return null breaks out with id naming it, so only
    // that view is reported.
    missingId: {
      id = R.id.state_empty_img;
      AppCompatImageView stateEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyImg == null) {
        break missingId;
      }

      id = R.id.state_empty_tip;
      AppCompatTextView stateEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new LayoutBaseEmptyBinding((ConstraintLayout) rootView, stateEmptyImg, stateEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
