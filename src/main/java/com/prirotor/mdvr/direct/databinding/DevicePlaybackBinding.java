/*
 * Wraps the device_playback layout, a FrameLayout root with two FrameLayout children: a playback
 * container and a progress area. inflate builds the tree, and bind finds both children by id,
 * throwing if either is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playbackContainer;

  /**
   * Declared as a FrameLayout, so a view of an unrelated class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout playbackProgressBar;

  private DevicePlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playbackContainer, @NonNull FrameLayout playbackProgressBar) {
    this.rootView = rootView;
    this.playbackContainer = playbackContainer;
    this.playbackProgressBar = playbackProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.device_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePlaybackBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, with id naming the child not found.
    missingId: {
      id = R.id.playback_container;
      FrameLayout playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.playback_progressBar;
      FrameLayout playbackProgressBar = rootView.findViewById(id);
      if (playbackProgressBar == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout.
      return new DevicePlaybackBinding((FrameLayout) rootView, playbackContainer,
          playbackProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
