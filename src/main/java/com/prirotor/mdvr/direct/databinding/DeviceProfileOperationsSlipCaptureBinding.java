/*
 * Wraps one inflated layout with a LinearLayout root and eight child views: two Buttons, a
 * RelativeLayout, a FrameLayout, a ViewPager, two TextViews and an inner LinearLayout. Creation
 * runs inflate, then bind. bind resolves each child by ID in a fixed order and stops at the first
 * absence, so an instance exists only when all eight were found. The fields are final and public,
 * so callers read the views directly while the root stays behind getRoot.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public final class DeviceProfileOperationsSlipCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSlippicReturn;

  @NonNull
  public final Button btnSlippicTakepic;

  @NonNull
  public final RelativeLayout layoutNoPicture;

  @NonNull
  public final FrameLayout layoutPager;

  /**
   * Typed as the support-library ViewPager. The view under slip_viewpager must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager slipViewpager;

  @NonNull
  public final TextView tvPictureChannelNum;

  @NonNull
  public final TextView tvPictureLicense;

  @NonNull
  public final LinearLayout viewGroup;

  private DeviceProfileOperationsSlipCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSlippicReturn, @NonNull Button btnSlippicTakepic,
      @NonNull RelativeLayout layoutNoPicture, @NonNull FrameLayout layoutPager,
      @NonNull ViewPager slipViewpager, @NonNull TextView tvPictureChannelNum,
      @NonNull TextView tvPictureLicense, @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.btnSlippicReturn = btnSlippicReturn;
    this.btnSlippicTakepic = btnSlippicTakepic;
    this.layoutNoPicture = layoutNoPicture;
    this.layoutPager = layoutPager;
    this.slipViewpager = slipViewpager;
    this.tvPictureChannelNum = tvPictureChannelNum;
    this.tvPictureLicense = tvPictureLicense;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileOperationsSlipCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileOperationsSlipCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns the layout's own root. When attachToParent is
    // true, the root is added afterwards with addView.
    View root = inflater.inflate(R.layout.device_profile_operations_slip_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileOperationsSlipCaptureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_slippic_return;
      // findViewById is generic, so each result is cast to the local variable's type. A view with
      // this ID but of another class throws ClassCastException here instead of yielding null.
      Button btnSlippicReturn = rootView.findViewById(id);
      if (btnSlippicReturn == null) {
        break missingId;
      }

      id = R.id.btn_slippic_takepic;
      Button btnSlippicTakepic = rootView.findViewById(id);
      if (btnSlippicTakepic == null) {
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

      id = R.id.tv_picture_channel_num;
      TextView tvPictureChannelNum = rootView.findViewById(id);
      if (tvPictureChannelNum == null) {
        break missingId;
      }

      id = R.id.tv_picture_license;
      TextView tvPictureLicense = rootView.findViewById(id);
      if (tvPictureLicense == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      // All eight lookups passed. The root is cast to LinearLayout and passed along with the
      // children in constructor parameter order.
      return new DeviceProfileOperationsSlipCaptureBinding((LinearLayout) rootView, btnSlippicReturn,
          btnSlippicTakepic, layoutNoPicture, layoutPager, slipViewpager, tvPictureChannelNum,
          tvPictureLicense, viewGroup);
    }
    // Example: if layout_pager is missing, the two buttons and layout_no_picture are found first.
    // id then equals R.id.layout_pager, and the remaining four IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
