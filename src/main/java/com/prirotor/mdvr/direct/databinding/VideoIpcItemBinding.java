/*
 * Wraps the video_ipc_item layout, whose root is itself an IPCVideoView. The holder therefore has
 * no child fields, and bind only checks and casts the given view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.seldetor.video.view.IPCVideoView;
import com.prirotor.mdvr.direct.R;

public final class VideoIpcItemBinding implements ViewBinding {
  @NonNull
  private final IPCVideoView rootView;

  private VideoIpcItemBinding(@NonNull IPCVideoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IPCVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoIpcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoIpcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the IPCVideoView root comes back rather than the parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_ipc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoIpcItemBinding bind(@NonNull View rootView) {
    // No findViewById call here would dereference the root, and casting null succeeds in Java.
    // Without this check, a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoIpcItemBinding((IPCVideoView) rootView);
  }
}
