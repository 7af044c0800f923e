/*
 * Wraps the activity_maintain_pic layout, whose FrameLayout root also serves as
 * maintainPicContainer. inflate builds the tree and calls bind. bind does no id lookups, so it can
 * only fail on a null or non-FrameLayout root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.R;

public final class ActivityMaintainPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maintainPicContainer;

  private ActivityMaintainPicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout maintainPicContainer) {
    this.rootView = rootView;
    this.maintainPicContainer = maintainPicContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the inflated view instead of the parent, which the casts in bind
    // need.
    View root = inflater.inflate(R.layout.activity_maintain_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainPicBinding bind(@NonNull View rootView) {
    // The explicit null check gives the exception the message rootView. A root that is not a
    // FrameLayout throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container.
    return new ActivityMaintainPicBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
