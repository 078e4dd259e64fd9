/*
 * Binds the activity_log_export layout to its root LinearLayout and seven children: three
 * ConstraintLayouts, a back image and three text views. Either inflate overload builds the tree
 * and passes it to bind. bind resolves each child by id in a fixed order and builds the binding
 * only when all are present, so every public field is non-null after construction. A missing child
 * makes it throw, naming the first absent id.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;

public final class ActivityLogExportBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLogExportApp;

  @NonNull
  public final ConstraintLayout clLogExportBackend;

  @NonNull
  public final ImageView ivLogExportBack;

  /**
   * Typed ConstraintLayout despite its lin prefix. The same id lin_robot_info_robot is also looked
   * up by ActivityLogExportUsblistBinding, but each binding searches only its own root, so the two
   * do not collide.
   */
  @NonNull
  public final ConstraintLayout linRobotInfoRobot;

  @NonNull
  public final TextView tvLog1;

  @NonNull
  public final TextView tvLog2;

  @NonNull
  public final TextView tvRobotInfoName;

  private ActivityLogExportBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLogExportApp, @NonNull ConstraintLayout clLogExportBackend,
      @NonNull ImageView ivLogExportBack, @NonNull ConstraintLayout linRobotInfoRobot,
      @NonNull TextView tvLog1, @NonNull TextView tvLog2, @NonNull TextView tvRobotInfoName) {
    this.rootView = rootView;
    this.clLogExportApp = clLogExportApp;
    this.clLogExportBackend = clLogExportBackend;
    this.ivLogExportBack = ivLogExportBack;
    this.linRobotInfoRobot = linRobotInfoRobot;
    this.tvLog1 = tvLog1;
    this.tvLog2 = tvLog2;
    this.tvRobotInfoName = tvRobotInfoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by the addView below.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogExportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After each failed check the break leaves id holding that view's id. For example, if tv_log_1
    // is found but tv_log_2 is not, the thrown message ends in id/tv_log_2 and tv_robot_info_name
    // is never searched.
    missingId: {
      id = R.id.cl_log_export_app;
      ConstraintLayout clLogExportApp = ViewBindings.findChildViewById(rootView, id);
      if (clLogExportApp == null) {
        break missingId;
      }

      id = R.id.cl_log_export_backend;
      ConstraintLayout clLogExportBackend = ViewBindings.findChildViewById(rootView, id);
      if (clLogExportBackend == null) {
        break missingId;
      }

      id = R.id.iv_log_export_back;
      ImageView ivLogExportBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLogExportBack == null) {
        break missingId;
      }

      id = R.id.lin_robot_info_robot;
      ConstraintLayout linRobotInfoRobot = ViewBindings.findChildViewById(rootView, id);
      if (linRobotInfoRobot == null) {
        break missingId;
      }

      id = R.id.tv_log_1;
      TextView tvLog1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLog1 == null) {
        break missingId;
      }

      id = R.id.tv_log_2;
      TextView tvLog2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLog2 == null) {
        break missingId;
      }

      id = R.id.tv_robot_info_name;
      TextView tvRobotInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotInfoName == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityLogExportBinding((LinearLayout) rootView, clLogExportApp,
          clLogExportBackend, ivLogExportBack, linRobotInfoRobot, tvLog1, tvLog2, tvRobotInfoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
