/*
 * Wraps the activity_main_p2 layout, a LinearLayout root, in a typed holder of seven child views:
 * a FrameLayout container, a back button, three LinearLayouts and two ImageViews. inflate builds
 * the tree and calls bind. bind finds each view by id in field order and stops at the first that
 * is absent, so any built instance has all seven views set and final. The class keeps no state
 * beyond these references and does not touch the views.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class ActivityMainP2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button p2BackBtn;

  @NonNull
  public final LinearLayout p2BackLinearlayout;

  @NonNull
  public final LinearLayout p2ParamsLinearLayout;

  @NonNull
  public final ImageView p2ParamsUnderlineImageview;

  @NonNull
  public final LinearLayout p2PreviewLinearLayout;

  @NonNull
  public final ImageView p2PreviewUnderlineImageview;

  /**
   * Private so that bind is the only way in, which keeps the never-null guarantee on every field.
   */
  private ActivityMainP2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull Button p2BackBtn, @NonNull LinearLayout p2BackLinearlayout,
      @NonNull LinearLayout p2ParamsLinearLayout,
      @NonNull ImageView p2ParamsUnderlineImageview, @NonNull LinearLayout p2PreviewLinearLayout,
      @NonNull ImageView p2PreviewUnderlineImageview) {
    this.rootView = rootView;
    this.container = container;
    this.p2BackBtn = p2BackBtn;
    this.p2BackLinearlayout = p2BackLinearlayout;
    this.p2ParamsLinearLayout = p2ParamsLinearLayout;
    this.p2ParamsUnderlineImageview = p2ParamsUnderlineImageview;
    this.p2PreviewLinearLayout = p2PreviewLinearLayout;
    this.p2PreviewUnderlineImageview = p2PreviewUnderlineImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainP2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: with a null parent the root has no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainP2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the new view when asked to attach, so attach is
    // false here and addView is done below. The result is that root is always the layout's top
    // view.
    View root = inflater.inflate(R.layout.activity_main_p2, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainP2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If both underline ImageViews were absent, only p2_params_underline_imageview, the first of
    // them checked, would appear in the message.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.p2_back_btn;
      Button p2BackBtn = (Button) rootView.findViewById(id);
      if (p2BackBtn == null) {
        break missingId;
      }

      id = R.id.p2_back_linearlayout;
      LinearLayout p2BackLinearlayout = (LinearLayout) rootView.findViewById(id);
      if (p2BackLinearlayout == null) {
        break missingId;
      }

      id = R.id.p2_params_linearLayout;
      LinearLayout p2ParamsLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (p2ParamsLinearLayout == null) {
        break missingId;
      }

      id = R.id.p2_params_underline_imageview;
      ImageView p2ParamsUnderlineImageview = (ImageView) rootView.findViewById(id);
      if (p2ParamsUnderlineImageview == null) {
        break missingId;
      }

      id = R.id.p2_preview_linearLayout;
      LinearLayout p2PreviewLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (p2PreviewLinearLayout == null) {
        break missingId;
      }

      id = R.id.p2_preview_underline_imageview;
      ImageView p2PreviewUnderlineImageview = (ImageView) rootView.findViewById(id);
      if (p2PreviewUnderlineImageview == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, or
      // ClassCastException is thrown after every lookup has passed.
      return new ActivityMainP2Binding((LinearLayout) rootView, container, p2BackBtn,
          p2BackLinearlayout, p2ParamsLinearLayout, p2ParamsUnderlineImageview,
          p2PreviewLinearLayout, p2PreviewUnderlineImageview);
    }
    // getResourceName turns the failing integer id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
