/*
 * Assigns the four video-preview views of a BasePreFragment from an inflated layout and releases
 * them again on unbind. The constructor must run after the layout exists, because each lookup
 * fails when its id is missing, and unbind may run only once.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.IndicatorView;
import com.seldetor.video.view.VideoLayout;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.VideoFrameLayout;

public class BasePreFragment_ViewBinding implements Unbinder {
  private BasePreFragment target;

  public BasePreFragment_ViewBinding(BasePreFragment target, View source) {
    this.target = target;

    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'mIndicatorView'", IndicatorView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", VideoLayout.class);
    target.mIconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'mIconLayout'", IconLayout.class);
    target.mVideoFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_framelayout, "field 'mVideoFrameLayout'", VideoFrameLayout.class);
  }

  @Override
  public void unbind() {
    BasePreFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicatorView = null;
    target.mVideoLayout = null;
    target.mIconLayout = null;
    target.mVideoFrameLayout = null;
  }
}
