/*
 * Wraps the activity_maintain layout, a FrameLayout root, in a holder for one child FrameLayout
 * with id profile_progressBar. inflate builds the tree and calls bind. bind returns an instance
 * only when that child is found, and otherwise throws an exception that names the id.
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

public final class ActivityMaintainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout, so the view with id profile_progressBar must be a FrameLayout, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout profileProgressBar;

  private ActivityMaintainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout profileProgressBar) {
    this.rootView = rootView;
    this.profileProgressBar = profileProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that root is the layout's own top view; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.activity_maintain, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so profile_progressBar is the only name the exception can carry.
    missingId: {
      id = R.id.profile_progressBar;
      FrameLayout profileProgressBar = (FrameLayout) rootView.findViewById(id);
      if (profileProgressBar == null) {
        break missingId;
      }

      return new ActivityMaintainBinding((FrameLayout) rootView, profileProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
