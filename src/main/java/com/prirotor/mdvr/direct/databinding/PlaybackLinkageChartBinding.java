/*
 * Binds the playback_linkage_chart layout: a LinearLayout root holding a SpeedChartView, a
 * ProgressBar, and a Button, ImageView and inner LinearLayout whose IDs begin with
 * playback_chart_back. Instances come only from bind, called directly or after inflate. bind
 * checks all five IDs before constructing, so every public field of an instance is non-null and
 * belongs to the same view tree.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.SpeedChartView;

public final class PlaybackLinkageChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpeedChartView chart;

  @NonNull
  public final Button playbackChartBackBtn;

  @NonNull
  public final ImageView playbackChartBackImageview;

  @NonNull
  public final LinearLayout playbackChartBackLinearlayout;

  @NonNull
  public final ProgressBar progressbar;

  private PlaybackLinkageChartBinding(@NonNull LinearLayout rootView, @NonNull SpeedChartView chart,
      @NonNull Button playbackChartBackBtn, @NonNull ImageView playbackChartBackImageview,
      @NonNull LinearLayout playbackChartBackLinearlayout, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.chart = chart;
    this.playbackChartBackBtn = playbackChartBackBtn;
    this.playbackChartBackImageview = playbackChartBackImageview;
    this.playbackChartBackLinearlayout = playbackChartBackLinearlayout;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackLinkageChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackLinkageChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind casts. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.playback_linkage_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackLinkageChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: chart, back button, back image, back layout, progress bar. The
      // first absent view is the one named in the exception, even if later ones are missing too.
      id = R.id.chart;
      SpeedChartView chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.playback_chart_back_btn;
      Button playbackChartBackBtn = rootView.findViewById(id);
      if (playbackChartBackBtn == null) {
        break missingId;
      }

      id = R.id.playback_chart_back_imageview;
      ImageView playbackChartBackImageview = rootView.findViewById(id);
      if (playbackChartBackImageview == null) {
        break missingId;
      }

      id = R.id.playback_chart_back_linearlayout;
      // findViewById is generic, so the result is cast to the declared type at assignment. If the
      // view under this ID is some other type, this line throws ClassCastException instead of
      // taking the missing-view path.
      LinearLayout playbackChartBackLinearlayout = rootView.findViewById(id);
      if (playbackChartBackLinearlayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed. The inner
      // playbackChartBackLinearlayout is a separate view found beneath it.
      return new PlaybackLinkageChartBinding((LinearLayout) rootView, chart, playbackChartBackBtn,
          playbackChartBackImageview, playbackChartBackLinearlayout, progressbar);
    }
    // id still holds the ID whose lookup returned null, because each check assigns id just before
    // searching for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
