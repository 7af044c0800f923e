/*
 * Wraps the video_ipc layout, whose RelativeLayout root must contain an IPCVideoLayout with id
 * videoLayout. Inflation goes through bind, which fails fast with that view's resource name when
 * the child is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.seldetor.video.view.IPCVideoLayout;
import com.prirotor.mdvr.direct.R;

public final class VideoIpcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IPCVideoLayout videoLayout;

  private VideoIpcBinding(@NonNull RelativeLayout rootView, @NonNull IPCVideoLayout videoLayout) {
    this.rootView = rootView;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoIpcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. The manual addView
    // below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoIpcBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check stands in for the labeled-block pattern
    // used by bindings with several children.
    IPCVideoLayout videoLayout = rootView.findViewById(R.id.videoLayout);
    if (videoLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.videoLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any type other than RelativeLayout fails here with ClassCastException.
    return new VideoIpcBinding((RelativeLayout) rootView, videoLayout);
  }
}
