/*
 * Wraps one inflated layout with a LinearLayout root and twelve child views: three Buttons, a
 * ConstraintLayout, a RelativeLayout, a FrameLayout, a ViewPager, four TextViews and an inner
 * LinearLayout. inflate turns the layout resource into a tree and hands it to bind. bind walks the
 * twelve IDs in a fixed order, exits the labelled block at the first one not found, and builds the
 * immutable holder only after all succeed. The only state is the set of final references captured
 * at construction.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileOperationsSlipPictureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSlippicDelete;

  @NonNull
  public final Button btnSlippicReturn;

  @NonNull
  public final Button btnSlippicTakepic;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final RelativeLayout layoutNoPicture;

  @NonNull
  public final FrameLayout layoutPager;

  @NonNull
  public final ViewPager slipViewpager;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textCarNumber;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView tvPictureChannelNum;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Private, so instances come only from bind, which confirms every argument is non-null before
   * calling it.
   */
  private DeviceProfileOperationsSlipPictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSlippicDelete, @NonNull Button btnSlippicReturn,
      @NonNull Button btnSlippicTakepic, @NonNull ConstraintLayout layoutConstraint,
      @NonNull RelativeLayout layoutNoPicture, @NonNull FrameLayout layoutPager,
      @NonNull ViewPager slipViewpager, @NonNull TextView text1, @NonNull TextView textCarNumber,
      @NonNull TextView textCount, @NonNull TextView tvPictureChannelNum,
      @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.btnSlippicDelete = btnSlippicDelete;
    this.btnSlippicReturn = btnSlippicReturn;
    this.btnSlippicTakepic = btnSlippicTakepic;
    this.layoutConstraint = layoutConstraint;
    this.layoutNoPicture = layoutNoPicture;
    this.layoutPager = layoutPager;
    this.slipViewpager = slipViewpager;
    this.text1 = text1;
    this.textCarNumber = textCarNumber;
    this.textCount = textCount;
    this.tvPictureChannelNum = tvPictureChannelNum;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileOperationsSlipPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout parameters from a parent
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileOperationsSlipPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout root, not the parent.
    // Attachment is done by hand below when requested.
    View root = inflater.inflate(R.layout.device_profile_operations_slip_picture, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root is already inside the parent if bind then throws for a
      // missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileOperationsSlipPictureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_slippic_delete;
      Button btnSlippicDelete = rootView.findViewById(id);
      if (btnSlippicDelete == null) {
        break missingId;
      }

      id = R.id.btn_slippic_return;
      Button btnSlippicReturn = rootView.findViewById(id);
      if (btnSlippicReturn == null) {
        break missingId;
      }

      id = R.id.btn_slippic_takepic;
      Button btnSlippicTakepic = rootView.findViewById(id);
      if (btnSlippicTakepic == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      // A ConstraintLayout from the support constraint library. A view of another class under this
      // ID throws ClassCastException on assignment.
      ConstraintLayout layoutConstraint = rootView.findViewById(id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.layout_no_picture;
      RelativeLayout layoutNoPicture = rootView.findViewById(id);
      if (layoutNoPicture == null) {
        break missingId;
      }

      id = R.id.layout_pager;
      FrameLayout layoutPager = rootView.findViewById(id);
      if (layoutPager == null) {
        break missingId;
      }

      id = R.id.slip_viewpager;
      ViewPager slipViewpager = rootView.findViewById(id);
      if (slipViewpager == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_car_number;
      TextView textCarNumber = rootView.findViewById(id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_picture_channel_num;
      TextView tvPictureChannelNum = rootView.findViewById(id);
      if (tvPictureChannelNum == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      // Reached only after all twelve lookups. The root cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new DeviceProfileOperationsSlipPictureBinding((LinearLayout) rootView, btnSlippicDelete,
          btnSlippicReturn, btnSlippicTakepic, layoutConstraint, layoutNoPicture, layoutPager,
          slipViewpager, text1, textCarNumber, textCount, tvPictureChannelNum, viewGroup);
    }
    // Example: with btn_slippic_delete present but btn_slippic_return absent, id equals
    // R.id.btn_slippic_return here and the remaining ten lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
