/*
 * Binds the video_group layout, a RelativeLayout root holding an IconLayout and a VideoLayout, to
 * typed fields so callers skip their own lookups. Both inflate overloads end in bind, which looks
 * up each child by id and builds the holder only when every lookup succeeds.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.VideoLayout;
import com.prirotor.mdvr.direct.R;

public final class VideoGroupBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconLayout iconLayout;

  @NonNull
  public final VideoLayout videoLayout;

  private VideoGroupBinding(@NonNull RelativeLayout rootView, @NonNull IconLayout iconLayout,
      @NonNull VideoLayout videoLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, since LayoutInflater returns the
    // parent when it attaches. The parent is still used for layout params, and attaching is done
    // by hand next, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing child;
    // icon_layout is checked before video_layout.
    missingId: {
      id = R.id.icon_layout;
      IconLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.video_layout;
      VideoLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      return new VideoGroupBinding((RelativeLayout) rootView, iconLayout, videoLayout);
    }
    // getResourceName yields the qualified package:type/entry name, so the message identifies
    // exactly which required child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
