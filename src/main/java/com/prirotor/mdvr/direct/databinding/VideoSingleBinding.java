/*
 * Wraps the video_single layout: a LinearLayout root containing a VideoSurfaceView with id
 * video_single. Inflation always ends in bind, which throws with the resource name if that surface
 * view is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class VideoSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the video_single id; bind throws rather than ever storing null here.
   */
  @NonNull
  public final VideoSurfaceView videoSingle;

  private VideoSingleBinding(@NonNull LinearLayout rootView,
      @NonNull VideoSurfaceView videoSingle) {
    this.rootView = rootView;
    this.videoSingle = videoSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root, not the parent, is returned. addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSingleBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, so the surface view may sit at any
    // depth.
    VideoSurfaceView videoSingle = rootView.findViewById(R.id.video_single);
    if (videoSingle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.video_single);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Passing a root that is not a LinearLayout throws ClassCastException here.
    return new VideoSingleBinding((LinearLayout) rootView, videoSingle);
  }
}
