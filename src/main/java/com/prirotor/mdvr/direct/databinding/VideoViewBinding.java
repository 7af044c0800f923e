/*
 * Wraps the video_view layout: a RelativeLayout root with an IconView and a VideoSurfaceView.
 * Inflation and bind follow the same path as the other bindings. bind checks both ids in order and
 * reports the first one missing by its resource name.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under icon_view; stays non-null because bind throws instead of constructing with a
   * missing child.
   */
  @NonNull
  public final IconView iconView;

  @NonNull
  public final VideoSurfaceView videoView;

  private VideoViewBinding(@NonNull RelativeLayout rootView, @NonNull IconView iconView,
      @NonNull VideoSurfaceView videoView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. The parent still supplies layout params,
    // and a true attachToParent requires that parent to be non-null.
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If both children are missing, only icon_view is reported,
    // because the break happens before video_view is searched.
    missingId: {
      id = R.id.icon_view;
      IconView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoSurfaceView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoViewBinding((RelativeLayout) rootView, iconView, videoView);
    }
    // Reached only through a break; id then holds the failed lookup's id, for example
    // R.id.video_view when only the surface view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
