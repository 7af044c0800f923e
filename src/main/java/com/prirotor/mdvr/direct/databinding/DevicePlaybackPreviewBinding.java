/*
 * Gives typed access to the device_playback_preview layout, a RelativeLayout root whose one
 * required child is a ViewPager. The inflate overloads create the tree and pass its root to bind.
 * bind returns a binding only once that pager has been found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager playbackPerviewPager;

  private DevicePlaybackPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager playbackPerviewPager) {
    this.rootView = rootView;
    this.playbackPerviewPager = playbackPerviewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePlaybackPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePlaybackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.device_playback_preview, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePlaybackPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.playback_perview_pager;
      ViewPager playbackPerviewPager = rootView.findViewById(id);
      if (playbackPerviewPager == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed in is a RelativeLayout.
      return new DevicePlaybackPreviewBinding((RelativeLayout) rootView, playbackPerviewPager);
    }
    // Reached only when the pager lookup returned null; the message carries the id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
