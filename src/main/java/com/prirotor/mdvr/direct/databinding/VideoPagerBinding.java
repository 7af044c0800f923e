/*
 * Wraps the video_pager layout, whose root is a VideoViewPager. The same view object is exposed
 * both through getRoot and as the public pager field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.seldetor.video.view.VideoViewPager;
import com.prirotor.mdvr.direct.R;

public final class VideoPagerBinding implements ViewBinding {
  @NonNull
  private final VideoViewPager rootView;

  /**
   * Same instance as rootView, giving callers a typed public handle without going through getRoot.
   */
  @NonNull
  public final VideoViewPager pager;

  private VideoPagerBinding(@NonNull VideoViewPager rootView, @NonNull VideoViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public VideoViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the pager root is returned instead of the parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.video_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPagerBinding bind(@NonNull View rootView) {
    // Nothing below would dereference a null root. The cast would pass and null would land in both
    // fields, so the check is made here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VideoViewPager pager = (VideoViewPager) rootView;
    return new VideoPagerBinding(pager, pager);
  }
}
