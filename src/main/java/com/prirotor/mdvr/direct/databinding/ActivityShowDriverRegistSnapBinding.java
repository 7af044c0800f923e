/*
 * Binds the activity_show_driver_regist_snap layout to final fields. Two buttons and an image are
 * looked up by ID, while layoutParent is the root itself, so the five fields refer to four
 * distinct views. An instance comes from inflate, which calls bind, or from bind directly. A
 * missing ID ends bind with a NullPointerException.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;

public final class ActivityShowDriverRegistSnapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final ImageView imageSnap;

  /**
   * This is the same object that getRoot() returns. Because it needs no lookup, it can never be
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  private ActivityShowDriverRegistSnapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button commonCancelBtn, @NonNull Button commonOkBtn, @NonNull ImageView imageSnap,
      @NonNull ConstraintLayout layoutParent) {
    this.rootView = rootView;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.imageSnap = imageSnap;
    this.layoutParent = layoutParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDriverRegistSnapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDriverRegistSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_show_driver_regist_snap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDriverRegistSnapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both button IDs come from another package's R class. They match only if those constants
      // equal the IDs in the inflated layout.
      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.image_snap;
      ImageView imageSnap = rootView.findViewById(id);
      if (imageSnap == null) {
        break missingId;
      }

      // The root view itself is the layout_parent view
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      // The layoutParent cast just above already throws ClassCastException if the root is not a
      // ConstraintLayout, so this second cast cannot fail.
      return new ActivityShowDriverRegistSnapBinding((ConstraintLayout) rootView, commonCancelBtn,
          commonOkBtn, imageSnap, layoutParent);
    }
    // id holds the last attempted lookup, so a missing image_snap produces a message ending in
    // ":id/image_snap".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
