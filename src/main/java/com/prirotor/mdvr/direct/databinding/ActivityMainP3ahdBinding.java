/*
 * Wraps the activity_main_p3ahd layout in a typed holder. It looks up the same seven ids under the
 * same field names as ActivityMainP2Binding, including the p2-prefixed ones. inflate builds the
 * tree from this layout and calls bind, which resolves each view in order and builds an instance
 * only when every view is present. The instance holds final, non-null references and no other
 * state.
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

public final class ActivityMainP3ahdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Its id is p2_back_btn, so this layout must reuse that id for bind to succeed.
   */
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

  private ActivityMainP3ahdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull Button p2BackBtn,
      @NonNull LinearLayout p2BackLinearlayout, @NonNull LinearLayout p2ParamsLinearLayout,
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
  public static ActivityMainP3ahdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, because the parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainP3ahdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the P2 holder. attach false makes the inflater return
    // this layout's top view rather than a parent.
    View root = inflater.inflate(R.layout.activity_main_p3ahd, parent, false);
    // A null parent here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainP3ahdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first failed lookup ends the block; later views are not checked, so one exception names
    // at most one missing id.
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

      // The last lookup: passing it means all seven views were found.
      id = R.id.p2_preview_underline_imageview;
      ImageView p2PreviewUnderlineImageview = (ImageView) rootView.findViewById(id);
      if (p2PreviewUnderlineImageview == null) {
        break missingId;
      }

      // The top element of activity_main_p3ahd must be a LinearLayout for this cast to succeed.
      return new ActivityMainP3ahdBinding((LinearLayout) rootView, container, p2BackBtn,
          p2BackLinearlayout, p2ParamsLinearLayout, p2ParamsUnderlineImageview,
          p2PreviewLinearLayout, p2PreviewUnderlineImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
