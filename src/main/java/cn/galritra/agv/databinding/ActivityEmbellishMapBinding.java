/*
 * Binds the activity_embellish_map layout to a ConstraintLayout root and eighteen typed child
 * views: three brush images with three containers, a brush row, an undo frame, icon, back and
 * confirm images, a web row, five radio buttons and a radio group. Either inflate overload builds
 * the tree and passes it to bind. bind finds each child by id in a fixed order, so the first
 * missing one aborts the search with an exception naming it. Only a fully resolved tree reaches
 * the private constructor, so every public field is non-null once a binding exists.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class ActivityEmbellishMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brush1;

  @NonNull
  public final ImageView brush2;

  @NonNull
  public final ImageView brush3;

  @NonNull
  public final FrameLayout brushContainer1;

  @NonNull
  public final FrameLayout brushContainer2;

  @NonNull
  public final FrameLayout brushContainer3;

  @NonNull
  public final LinearLayout brushLayout;

  @NonNull
  public final FrameLayout flEmbellishMapUndo;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView ivEmbellishBack;

  @NonNull
  public final ImageView ivEmbellishConfirm;

  @NonNull
  public final LinearLayout linEmbellishWeb;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioGroup rgEmbellish;

  private ActivityEmbellishMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brush1, @NonNull ImageView brush2, @NonNull ImageView brush3,
      @NonNull FrameLayout brushContainer1, @NonNull FrameLayout brushContainer2,
      @NonNull FrameLayout brushContainer3, @NonNull LinearLayout brushLayout,
      @NonNull FrameLayout flEmbellishMapUndo, @NonNull ImageView iconView,
      @NonNull ImageView ivEmbellishBack, @NonNull ImageView ivEmbellishConfirm,
      @NonNull LinearLayout linEmbellishWeb, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioGroup rgEmbellish) {
    // Only stores its arguments. Its sole caller is bind, which checks each view for null first,
    // so the fields are set once and never hold null.
    this.rootView = rootView;
    this.brush1 = brush1;
    this.brush2 = brush2;
    this.brush3 = brush3;
    this.brushContainer1 = brushContainer1;
    this.brushContainer2 = brushContainer2;
    this.brushContainer3 = brushContainer3;
    this.brushLayout = brushLayout;
    this.flEmbellishMapUndo = flEmbellishMapUndo;
    this.iconView = iconView;
    this.ivEmbellishBack = ivEmbellishBack;
    this.ivEmbellishConfirm = ivEmbellishConfirm;
    this.linEmbellishWeb = linEmbellishWeb;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rgEmbellish = rgEmbellish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbellishMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbellishMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving parent lets the parent provide layout params, and the
    // addView call below controls attaching. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_embellish_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbellishMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return with id still set. For
    // example, if brush1 through brushContainer1 are found but brushContainer2 is absent, id stays
    // R.id.brushContainer2. The message then names brushContainer2, and brushContainer3 through
    // rg_embellish are never searched.
    missingId: {
      id = R.id.brush1;
      ImageView brush1 = ViewBindings.findChildViewById(rootView, id);
      if (brush1 == null) {
        break missingId;
      }

      id = R.id.brush2;
      ImageView brush2 = ViewBindings.findChildViewById(rootView, id);
      if (brush2 == null) {
        break missingId;
      }

      id = R.id.brush3;
      ImageView brush3 = ViewBindings.findChildViewById(rootView, id);
      if (brush3 == null) {
        break missingId;
      }

      id = R.id.brushContainer1;
      FrameLayout brushContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (brushContainer1 == null) {
        break missingId;
      }

      id = R.id.brushContainer2;
      FrameLayout brushContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (brushContainer2 == null) {
        break missingId;
      }

      id = R.id.brushContainer3;
      FrameLayout brushContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (brushContainer3 == null) {
        break missingId;
      }

      id = R.id.brushLayout;
      LinearLayout brushLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushLayout == null) {
        break missingId;
      }

      id = R.id.fl_embellish_map_undo;
      FrameLayout flEmbellishMapUndo = ViewBindings.findChildViewById(rootView, id);
      if (flEmbellishMapUndo == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_embellish_back;
      ImageView ivEmbellishBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEmbellishBack == null) {
        break missingId;
      }

      id = R.id.iv_embellish_confirm;
      ImageView ivEmbellishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivEmbellishConfirm == null) {
        break missingId;
      }

      id = R.id.lin_embellish_web;
      LinearLayout linEmbellishWeb = ViewBindings.findChildViewById(rootView, id);
      if (linEmbellishWeb == null) {
        break missingId;
      }

      // rb1 to rb5 and rgEmbellish are each looked up from rootView on their own and stored as
      // separate fields; this code sets no link between the buttons and the group.
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rg_embellish;
      RadioGroup rgEmbellish = ViewBindings.findChildViewById(rootView, id);
      if (rgEmbellish == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityEmbellishMapBinding((ConstraintLayout) rootView, brush1, brush2, brush3,
          brushContainer1, brushContainer2, brushContainer3, brushLayout, flEmbellishMapUndo,
          iconView, ivEmbellishBack, ivEmbellishConfirm, linEmbellishWeb, rb1, rb2, rb3, rb4, rb5,
          rgEmbellish);
    }
    // getResourceName turns the numeric id left by the break into its package:type/entry name, so
    // the error shows a readable view id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
