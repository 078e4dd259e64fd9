/*
 * Binds the views of the activity_deployment_route layout to typed final fields, so callers reach
 * each view without their own lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * included bottom panel in its own binding, and builds the instance through the private
 * constructor. If a lookup returns null, bind stops at that view and throws a NullPointerException
 * naming the id, so a binding is never returned with a missing view. The instance only holds
 * references that are set once and never change.
 */
package cn.galritra.agv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galritra.agv.R;
import cn.galritra.agv.ui.widget.DirectionKeyView;

/**
 * Holds one final reference per required view of a single inflated tree; nothing is reassigned
 * after construction, so a binding stays tied to the tree it was built from.
 */
public final class ActivityDeploymentRouteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the same root object for
   * layoutDeploymentRoot, so both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom DirectionKeyView found by id like the platform widgets; bind's generic lookup assigns
   * it to this type, so the layout must declare that id on this view class.
   */
  @NonNull
  public final DirectionKeyView directionKeyMoveRobot;

  /**
   * Not a View but a nested binding, created by PopupBottomAddstationBinding.bind on the included
   * root, so that panel's own children are reached through this object.
   */
  @NonNull
  public final PopupBottomAddstationBinding includeBottomAddstation;

  @NonNull
  public final ImageView ivDeploymentPlus;

  @NonNull
  public final ImageView ivDeploymentReduce;

  @NonNull
  public final ImageView ivDeploymentRouteBack;

  @NonNull
  public final ImageView ivMoveRobotClose;

  @NonNull
  public final ImageView ivSelectPointClose;

  @NonNull
  public final ImageView ivSelectPointName;

  @NonNull
  public final ImageView ivSelectRouteClose;

  @NonNull
  public final CoordinatorLayout layoutBottomAddStation;

  @NonNull
  public final CoordinatorLayout layoutBottomMoveRobot;

  @NonNull
  public final CoordinatorLayout layoutBottomSelectPoint;

  @NonNull
  public final CoordinatorLayout layoutBottomSelectRoute;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutDeploymentRoot;

  @NonNull
  public final LinearLayout linAdddStationTop;

  @NonNull
  public final LinearLayout linDeploymentAddStation;

  @NonNull
  public final LinearLayout linDeploymentConnectRoute;

  @NonNull
  public final LinearLayout linDeploymentMoveRobot;

  /**
   * Typed ConstraintLayout while most lin fields are LinearLayout; the lookup result is assigned
   * to the declared type, so the layout must declare this id on a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linDeploymentRouteGuide;

  @NonNull
  public final LinearLayout linDeploymentSelectPointYaw;

  @NonNull
  public final LinearLayout linDeploymentYaw;

  @NonNull
  public final LinearLayout linMoveRobot;

  @NonNull
  public final LinearLayout linRobotWeb;

  @NonNull
  public final LinearLayout linSelectPoint;

  @NonNull
  public final LinearLayout linSelectPointConnectRoute;

  @NonNull
  public final LinearLayout linSelectPointDelete;

  @NonNull
  public final LinearLayout linSelectPointName;

  @NonNull
  public final LinearLayout linSelectRouteDelete;

  @NonNull
  public final LinearLayout linSelectRouteName;

  /**
   * The three radio buttons and rgSelectRoute are each looked up from the root on their own; bind
   * does not check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton rbSelectRoute0;

  @NonNull
  public final RadioButton rbSelectRoute1;

  @NonNull
  public final RadioButton rbSelectRoute2;

  @NonNull
  public final RadioGroup rgSelectRoute;

  @NonNull
  public final RelativeLayout rlDeploymentAddStationCheck;

  @NonNull
  public final RelativeLayout rlDeploymentAddStationClose;

  @NonNull
  public final TextView tvDeploymentMapName;

  @NonNull
  public final TextView tvDeploymentMoveX;

  @NonNull
  public final TextView tvDeploymentMoveY;

  @NonNull
  public final TextView tvDeploymentMoveYaw;

  @NonNull
  public final TextView tvDeploymentRouteName;

  @NonNull
  public final TextView tvDeploymentSelectPointX;

  @NonNull
  public final TextView tvDeploymentSelectPointY;

  @NonNull
  public final TextView tvDeploymentSelectPointYaw;

  @NonNull
  public final TextView tvSelectPointName;

  @NonNull
  public final TextView tvSelectPointType;

  @NonNull
  public final TextView tvSelectRouteEditRoute;

  @NonNull
  public final TextView tvSelectRouteName;

  @NonNull
  public final TextView tvSelectRoutePosition;

  /**
   * Private, so bind is the only caller and every instance has passed all null checks. Many
   * parameters share a type, such as the TextViews, so a change to this order that is not matched
   * at the call in bind would swap views with no compile error.
   */
  private ActivityDeploymentRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull DirectionKeyView directionKeyMoveRobot,
      @NonNull PopupBottomAddstationBinding includeBottomAddstation,
      @NonNull ImageView ivDeploymentPlus, @NonNull ImageView ivDeploymentReduce,
      @NonNull ImageView ivDeploymentRouteBack, @NonNull ImageView ivMoveRobotClose,
      @NonNull ImageView ivSelectPointClose, @NonNull ImageView ivSelectPointName,
      @NonNull ImageView ivSelectRouteClose, @NonNull CoordinatorLayout layoutBottomAddStation,
      @NonNull CoordinatorLayout layoutBottomMoveRobot,
      @NonNull CoordinatorLayout layoutBottomSelectPoint,
      @NonNull CoordinatorLayout layoutBottomSelectRoute,
      @NonNull ConstraintLayout layoutDeploymentRoot, @NonNull LinearLayout linAdddStationTop,
      @NonNull LinearLayout linDeploymentAddStation,
      @NonNull LinearLayout linDeploymentConnectRoute,
      @NonNull LinearLayout linDeploymentMoveRobot,
      @NonNull ConstraintLayout linDeploymentRouteGuide,
      @NonNull LinearLayout linDeploymentSelectPointYaw, @NonNull LinearLayout linDeploymentYaw,
      @NonNull LinearLayout linMoveRobot, @NonNull LinearLayout linRobotWeb,
      @NonNull LinearLayout linSelectPoint, @NonNull LinearLayout linSelectPointConnectRoute,
      @NonNull LinearLayout linSelectPointDelete, @NonNull LinearLayout linSelectPointName,
      @NonNull LinearLayout linSelectRouteDelete, @NonNull LinearLayout linSelectRouteName,
      @NonNull RadioButton rbSelectRoute0, @NonNull RadioButton rbSelectRoute1,
      @NonNull RadioButton rbSelectRoute2, @NonNull RadioGroup rgSelectRoute,
      @NonNull RelativeLayout rlDeploymentAddStationCheck,
      @NonNull RelativeLayout rlDeploymentAddStationClose, @NonNull TextView tvDeploymentMapName,
      @NonNull TextView tvDeploymentMoveX, @NonNull TextView tvDeploymentMoveY,
      @NonNull TextView tvDeploymentMoveYaw, @NonNull TextView tvDeploymentRouteName,
      @NonNull TextView tvDeploymentSelectPointX, @NonNull TextView tvDeploymentSelectPointY,
      @NonNull TextView tvDeploymentSelectPointYaw, @NonNull TextView tvSelectPointName,
      @NonNull TextView tvSelectPointType, @NonNull TextView tvSelectRouteEditRoute,
      @NonNull TextView tvSelectRouteName, @NonNull TextView tvSelectRoutePosition) {
    this.rootView = rootView;
    this.directionKeyMoveRobot = directionKeyMoveRobot;
    this.includeBottomAddstation = includeBottomAddstation;
    this.ivDeploymentPlus = ivDeploymentPlus;
    this.ivDeploymentReduce = ivDeploymentReduce;
    this.ivDeploymentRouteBack = ivDeploymentRouteBack;
    this.ivMoveRobotClose = ivMoveRobotClose;
    this.ivSelectPointClose = ivSelectPointClose;
    this.ivSelectPointName = ivSelectPointName;
    this.ivSelectRouteClose = ivSelectRouteClose;
    this.layoutBottomAddStation = layoutBottomAddStation;
    this.layoutBottomMoveRobot = layoutBottomMoveRobot;
    this.layoutBottomSelectPoint = layoutBottomSelectPoint;
    this.layoutBottomSelectRoute = layoutBottomSelectRoute;
    this.layoutDeploymentRoot = layoutDeploymentRoot;
    this.linAdddStationTop = linAdddStationTop;
    this.linDeploymentAddStation = linDeploymentAddStation;
    this.linDeploymentConnectRoute = linDeploymentConnectRoute;
    this.linDeploymentMoveRobot = linDeploymentMoveRobot;
    this.linDeploymentRouteGuide = linDeploymentRouteGuide;
    this.linDeploymentSelectPointYaw = linDeploymentSelectPointYaw;
    this.linDeploymentYaw = linDeploymentYaw;
    this.linMoveRobot = linMoveRobot;
    this.linRobotWeb = linRobotWeb;
    this.linSelectPoint = linSelectPoint;
    this.linSelectPointConnectRoute = linSelectPointConnectRoute;
    this.linSelectPointDelete = linSelectPointDelete;
    this.linSelectPointName = linSelectPointName;
    this.linSelectRouteDelete = linSelectRouteDelete;
    this.linSelectRouteName = linSelectRouteName;
    this.rbSelectRoute0 = rbSelectRoute0;
    this.rbSelectRoute1 = rbSelectRoute1;
    this.rbSelectRoute2 = rbSelectRoute2;
    this.rgSelectRoute = rgSelectRoute;
    this.rlDeploymentAddStationCheck = rlDeploymentAddStationCheck;
    this.rlDeploymentAddStationClose = rlDeploymentAddStationClose;
    this.tvDeploymentMapName = tvDeploymentMapName;
    this.tvDeploymentMoveX = tvDeploymentMoveX;
    this.tvDeploymentMoveY = tvDeploymentMoveY;
    this.tvDeploymentMoveYaw = tvDeploymentMoveYaw;
    this.tvDeploymentRouteName = tvDeploymentRouteName;
    this.tvDeploymentSelectPointX = tvDeploymentSelectPointX;
    this.tvDeploymentSelectPointY = tvDeploymentSelectPointY;
    this.tvDeploymentSelectPointYaw = tvDeploymentSelectPointYaw;
    this.tvSelectPointName = tvSelectPointName;
    this.tvSelectPointType = tvSelectPointType;
    this.tvSelectRouteEditRoute = tvSelectRouteEditRoute;
    this.tvSelectRouteName = tvSelectRouteName;
    this.tvSelectRoutePosition = tvSelectRoutePosition;
  }

  /**
   * Satisfies ViewBinding by returning the stored root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // After the one-argument inflate this view has no parent yet, so the caller must attach it
    // before it is shown.
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. Inflating without a parent means the root's
   * own layout_ attributes get no parent to build LayoutParams for, so they take no effect until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivityDeploymentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always returns the binding for the layout root, never the parent, even when the view is
   * attached. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityDeploymentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching is wanted, because LayoutInflater returns the parent
    // rather than the new root when it attaches. Passing the parent still lets the inflater build
    // LayoutParams from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_deployment_route, parent, false);
    // Attaches by hand after inflating, keeping root pointing at the layout root. With
    // attachToParent true and a null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all lookups and validation, so both inflate overloads get the same checks.
    return bind(root);
  }

  /**
   * Expects the root of this layout. rootView must be a ConstraintLayout, but that cast only runs
   * after the first thirteen lookups succeed, so a wrong root may first fail as a missing view.
   */
  @NonNull
  public static ActivityDeploymentRouteBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed; the error
    // path depends on this ordering.
    int id;
    // The block ends in a return, so it is left without a binding only through a break. Each break
    // jumps straight to the error path below.
    missingId: {
      id = R.id.direction_key_move_robot;
      // ViewBindings.findChildViewById searches inside the children of rootView and returns null
      // when the id is absent. The result is cast to the variable's type without a check, so a
      // view of another class surfaces as a ClassCastException here rather than as a missing id.
      DirectionKeyView directionKeyMoveRobot = ViewBindings.findChildViewById(rootView, id);
      if (directionKeyMoveRobot == null) {
        break missingId;
      }

      id = R.id.include_bottom_addstation;
      // Looked up as a plain View because only its root is needed here; the typed children are
      // resolved by the nested bind call below.
      View includeBottomAddstation = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomAddstation == null) {
        break missingId;
      }
      // Runs the included layout's own checks; if that panel lacks one of its required views, that
      // inner bind throws before this method goes on.
      PopupBottomAddstationBinding binding_includeBottomAddstation = PopupBottomAddstationBinding.bind(includeBottomAddstation);

      id = R.id.iv_deployment_plus;
      ImageView ivDeploymentPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeploymentPlus == null) {
        break missingId;
      }

      id = R.id.iv_deployment_reduce;
      ImageView ivDeploymentReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivDeploymentReduce == null) {
        break missingId;
      }

      id = R.id.iv_deployment_route_back;
      ImageView ivDeploymentRouteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDeploymentRouteBack == null) {
        break missingId;
      }

      id = R.id.iv_move_robot_close;
      ImageView ivMoveRobotClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveRobotClose == null) {
        break missingId;
      }

      id = R.id.iv_select_point_close;
      ImageView ivSelectPointClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPointClose == null) {
        break missingId;
      }

      id = R.id.iv_select_point_name;
      ImageView ivSelectPointName = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPointName == null) {
        break missingId;
      }

      id = R.id.iv_select_route_close;
      ImageView ivSelectRouteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRouteClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom_add_station;
      CoordinatorLayout layoutBottomAddStation = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAddStation == null) {
        break missingId;
      }

      id = R.id.layout_bottom_move_robot;
      CoordinatorLayout layoutBottomMoveRobot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMoveRobot == null) {
        break missingId;
      }

      id = R.id.layout_bottom_select_point;
      CoordinatorLayout layoutBottomSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSelectPoint == null) {
        break missingId;
      }

      id = R.id.layout_bottom_select_route;
      CoordinatorLayout layoutBottomSelectRoute = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSelectRoute == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, because the root itself carries this field's view. A
      // root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout layoutDeploymentRoot = (ConstraintLayout) rootView;

      id = R.id.lin_addd_station_top;
      LinearLayout linAdddStationTop = ViewBindings.findChildViewById(rootView, id);
      if (linAdddStationTop == null) {
        break missingId;
      }

      id = R.id.lin_deployment_add_station;
      LinearLayout linDeploymentAddStation = ViewBindings.findChildViewById(rootView, id);
      if (linDeploymentAddStation == null) {
        break missingId;
      }

      id = R.id.lin_deployment_connect_route;
      LinearLayout linDeploymentConnectRoute = ViewBindings.findChildViewById(rootView, id);
      if (linDeploymentConnectRoute == null) {
        break missingId;
      }

      id = R.id.lin_deployment_move_robot;
      LinearLayout linDeploymentMoveRobot = ViewBindings.findChildViewById(rootView, id);
      if (linDeploymentMoveRobot == null) {
        break missingId;
      }

      id = R.id.lin_deployment_route_guide;
      // Declared as ConstraintLayout, so if the layout put this id on a LinearLayout the
      // assignment would fail with a ClassCastException instead of the missing-id error.
      ConstraintLayout linDeploymentRouteGuide = ViewBindings.findChildViewById(rootView, id);
      if (linDeploymentRouteGuide == null) {
        break missingId;
      }

      id = R.id.lin_deployment_select_point_yaw;
      LinearLayout linDeploymentSelectPointYaw = ViewBindings.findChildViewById(rootView, id);
      if (linDeploymentSelectPointYaw == null) {
        break missingId;
      }

      id = R.id.lin_deployment_yaw;
      LinearLayout linDeploymentYaw = ViewBindings.findChildViewById(rootView, id);
      if (linDeploymentYaw == null) {
        break missingId;
      }

      id = R.id.lin_move_robot;
      LinearLayout linMoveRobot = ViewBindings.findChildViewById(rootView, id);
      if (linMoveRobot == null) {
        break missingId;
      }

      id = R.id.lin_robot_web;
      LinearLayout linRobotWeb = ViewBindings.findChildViewById(rootView, id);
      if (linRobotWeb == null) {
        break missingId;
      }

      id = R.id.lin_select_point;
      LinearLayout linSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (linSelectPoint == null) {
        break missingId;
      }

      id = R.id.lin_select_point_connect_route;
      LinearLayout linSelectPointConnectRoute = ViewBindings.findChildViewById(rootView, id);
      if (linSelectPointConnectRoute == null) {
        break missingId;
      }

      id = R.id.lin_select_point_delete;
      LinearLayout linSelectPointDelete = ViewBindings.findChildViewById(rootView, id);
      if (linSelectPointDelete == null) {
        break missingId;
      }

      id = R.id.lin_select_point_name;
      LinearLayout linSelectPointName = ViewBindings.findChildViewById(rootView, id);
      if (linSelectPointName == null) {
        break missingId;
      }

      id = R.id.lin_select_route_delete;
      LinearLayout linSelectRouteDelete = ViewBindings.findChildViewById(rootView, id);
      if (linSelectRouteDelete == null) {
        break missingId;
      }

      id = R.id.lin_select_route_name;
      LinearLayout linSelectRouteName = ViewBindings.findChildViewById(rootView, id);
      if (linSelectRouteName == null) {
        break missingId;
      }

      // The route buttons are required one by one; if any of the three is absent, binding fails
      // even if the group is present.
      id = R.id.rb_select_route_0;
      RadioButton rbSelectRoute0 = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectRoute0 == null) {
        break missingId;
      }

      id = R.id.rb_select_route_1;
      RadioButton rbSelectRoute1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectRoute1 == null) {
        break missingId;
      }

      id = R.id.rb_select_route_2;
      RadioButton rbSelectRoute2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectRoute2 == null) {
        break missingId;
      }

      // Found after its buttons; lookup order only decides which id is reported when several are
      // missing, since the first null breaks out.
      id = R.id.rg_select_route;
      RadioGroup rgSelectRoute = ViewBindings.findChildViewById(rootView, id);
      if (rgSelectRoute == null) {
        break missingId;
      }

      // The two add-station RelativeLayouts are checked like every other view. The ones inside the
      // included panel were already checked by the nested bind, not here.
      id = R.id.rl_deployment_add_station_check;
      RelativeLayout rlDeploymentAddStationCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlDeploymentAddStationCheck == null) {
        break missingId;
      }

      id = R.id.rl_deployment_add_station_close;
      RelativeLayout rlDeploymentAddStationClose = ViewBindings.findChildViewById(rootView, id);
      if (rlDeploymentAddStationClose == null) {
        break missingId;
      }

      id = R.id.tv_deployment_map_name;
      TextView tvDeploymentMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentMapName == null) {
        break missingId;
      }

      id = R.id.tv_deployment_move_x;
      TextView tvDeploymentMoveX = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentMoveX == null) {
        break missingId;
      }

      id = R.id.tv_deployment_move_y;
      TextView tvDeploymentMoveY = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentMoveY == null) {
        break missingId;
      }

      id = R.id.tv_deployment_move_yaw;
      TextView tvDeploymentMoveYaw = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentMoveYaw == null) {
        break missingId;
      }

      id = R.id.tv_deployment_route_name;
      TextView tvDeploymentRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentRouteName == null) {
        break missingId;
      }

      // The select-point x, y and yaw TextViews are separate lookups; each missing one aborts
      // binding by itself.
      id = R.id.tv_deployment_select_point_x;
      TextView tvDeploymentSelectPointX = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentSelectPointX == null) {
        break missingId;
      }

      id = R.id.tv_deployment_select_point_y;
      TextView tvDeploymentSelectPointY = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentSelectPointY == null) {
        break missingId;
      }

      id = R.id.tv_deployment_select_point_yaw;
      TextView tvDeploymentSelectPointYaw = ViewBindings.findChildViewById(rootView, id);
      if (tvDeploymentSelectPointYaw == null) {
        break missingId;
      }

      id = R.id.tv_select_point_name;
      TextView tvSelectPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPointName == null) {
        break missingId;
      }

      id = R.id.tv_select_point_type;
      TextView tvSelectPointType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPointType == null) {
        break missingId;
      }

      id = R.id.tv_select_route_edit_route;
      TextView tvSelectRouteEditRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRouteEditRoute == null) {
        break missingId;
      }

      id = R.id.tv_select_route_name;
      TextView tvSelectRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRouteName == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every listed id resolved to a non-null view.
      id = R.id.tv_select_route_position;
      TextView tvSelectRoutePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRoutePosition == null) {
        break missingId;
      }

      // Casts rootView a second time for the root field, so root and layoutDeploymentRoot end up
      // as the same object. The argument order has to match the constructor's parameter order
      // exactly.
      return new ActivityDeploymentRouteBinding((ConstraintLayout) rootView, directionKeyMoveRobot,
          binding_includeBottomAddstation, ivDeploymentPlus, ivDeploymentReduce,
          ivDeploymentRouteBack, ivMoveRobotClose, ivSelectPointClose, ivSelectPointName,
          ivSelectRouteClose, layoutBottomAddStation, layoutBottomMoveRobot,
          layoutBottomSelectPoint, layoutBottomSelectRoute, layoutDeploymentRoot,
          linAdddStationTop, linDeploymentAddStation, linDeploymentConnectRoute,
          linDeploymentMoveRobot, linDeploymentRouteGuide, linDeploymentSelectPointYaw,
          linDeploymentYaw, linMoveRobot, linRobotWeb, linSelectPoint, linSelectPointConnectRoute,
          linSelectPointDelete, linSelectPointName, linSelectRouteDelete, linSelectRouteName,
          rbSelectRoute0, rbSelectRoute1, rbSelectRoute2, rgSelectRoute,
          rlDeploymentAddStationCheck, rlDeploymentAddStationClose, tvDeploymentMapName,
          tvDeploymentMoveX, tvDeploymentMoveY, tvDeploymentMoveYaw, tvDeploymentRouteName,
          tvDeploymentSelectPointX, tvDeploymentSelectPointY, tvDeploymentSelectPointYaw,
          tvSelectPointName, tvSelectPointType, tvSelectRouteEditRoute, tvSelectRouteName,
          tvSelectRoutePosition);
    }
    // Reached only through a break. getResourceName turns the saved id into its full name, in the
    // form package:id/entry; for example, a missing position text would be reported as
    // ...:id/tv_select_route_position. An id with no matching resource would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled binding. Only the
    // first missing id is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
