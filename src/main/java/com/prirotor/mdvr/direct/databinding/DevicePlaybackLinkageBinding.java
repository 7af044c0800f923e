/*
 * Gives typed access to the views of the device_playback_linkage layout: a FrameLayout root with a
 * RelativeLayout, a second FrameLayout, a ViewPager and two TextViews. The inflate overloads
 * create the tree and route its root through bind. bind resolves all five children by id before it
 * builds the binding, so a binding either has every field set or is never returned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackLinkageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout playbackAudioChannelRelativelayout;

  @NonNull
  public final FrameLayout playbackLinkageChartContainer;

  @NonNull
  public final ViewPager playbackLinkagePager;

  @NonNull
  public final TextView textFps;

  @NonNull
  public final TextView textTouch;

  private DevicePlaybackLinkageBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout playbackAudioChannelRelativelayout,
      @NonNull FrameLayout playbackLinkageChartContainer, @NonNull ViewPager playbackLinkagePager,
      @NonNull TextView textFps, @NonNull TextView textTouch) {
    this.rootView = rootView;
    this.playbackAudioChannelRelativelayout = playbackAudioChannelRelativelayout;
    this.playbackLinkageChartContainer = playbackLinkageChartContainer;
    this.playbackLinkagePager = playbackLinkagePager;
    this.textFps = textFps;
    this.textTouch = textTouch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePlaybackLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the caller to add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePlaybackLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root and use parent only for
    // LayoutParams; true would return parent, which bind would then wrongly search and cast.
    View root = inflater.inflate(R.layout.device_playback_linkage, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePlaybackLinkageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names. If both
      // playback_audio_channel_relativelayout and text_fps are missing, the exception names only
      // the first.
      id = R.id.playback_audio_channel_relativelayout;
      RelativeLayout playbackAudioChannelRelativelayout = rootView.findViewById(id);
      if (playbackAudioChannelRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_linkage_chart_container;
      FrameLayout playbackLinkageChartContainer = rootView.findViewById(id);
      if (playbackLinkageChartContainer == null) {
        break missingId;
      }

      id = R.id.playback_linkage_pager;
      // findViewById is generic, so each assignment casts. A view under this id that is not a
      // ViewPager throws ClassCastException instead of reaching the null check.
      ViewPager playbackLinkagePager = rootView.findViewById(id);
      if (playbackLinkagePager == null) {
        break missingId;
      }

      id = R.id.text_fps;
      TextView textFps = rootView.findViewById(id);
      if (textFps == null) {
        break missingId;
      }

      id = R.id.text_touch;
      TextView textTouch = rootView.findViewById(id);
      if (textTouch == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException. Constructor
      // arguments follow the same order as the lookups.
      return new DevicePlaybackLinkageBinding((FrameLayout) rootView,
          playbackAudioChannelRelativelayout, playbackLinkageChartContainer, playbackLinkagePager,
          textFps, textTouch);
    }
    // Builds a message such as "Missing required view with ID: " followed by the
    // package:id/text_touch name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
