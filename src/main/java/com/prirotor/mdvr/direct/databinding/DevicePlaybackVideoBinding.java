/*
 * Gives typed access to every view of the device_playback_video layout, a ConstraintLayout root
 * with 24 required descendants. These include a VideoSurfaceView, an XSeekBar, an ImageView, text
 * views, and RelativeLayout/TextView pairs for seven controls. The inflate overloads build the
 * tree and hand its root to bind. bind looks up all 24 ids in turn and stops at the first that
 * finds nothing, so a returned binding never has a null field. Callers take the root from getRoot
 * to show it and use the public fields to set text, listeners and playback output.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.XSeekBar;

public final class DevicePlaybackVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, it is assigned once in the constructor and never reassigned, so
   * it stays tied to this one inflated tree.
   */
  @NonNull
  public final TextView playPreviewChannelSpeed;

  @NonNull
  public final FrameLayout playbackPreviewProgressBar;

  @NonNull
  public final LinearLayout playbackVideoBackControlLayout;

  @NonNull
  public final ImageView playbackVideoBackImageview;

  @NonNull
  public final LinearLayout playbackVideoBackSeekbarLayout;

  /**
   * Typed as VideoSurfaceView, so the view under playback_video_back_videview must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final VideoSurfaceView playbackVideoBackVideview;

  /**
   * The seven controls (fast forward, fast reverse, frame, play, slow play, sound, stop) each have
   * a RelativeLayout field followed by a TextView field.
   */
  @NonNull
  public final RelativeLayout playbackVideoFastForwardRelativelayout;

  @NonNull
  public final TextView playbackVideoFastForwardTextview;

  @NonNull
  public final RelativeLayout playbackVideoFastReverseRelativelayout;

  @NonNull
  public final TextView playbackVideoFastReverseTextview;

  @NonNull
  public final RelativeLayout playbackVideoFrameRelativelayout;

  @NonNull
  public final TextView playbackVideoFrameTextview;

  @NonNull
  public final RelativeLayout playbackVideoPlayRelativelayout;

  @NonNull
  public final TextView playbackVideoPlayTextview;

  @NonNull
  public final LinearLayout playbackVideoPlayTimeLayout;

  @NonNull
  public final TextView playbackVideoPlayTimeTextview;

  /**
   * Typed as XSeekBar, not a platform SeekBar, so the layout must declare that class under
   * playback_video_seekbar.
   */
  @NonNull
  public final XSeekBar playbackVideoSeekbar;

  @NonNull
  public final RelativeLayout playbackVideoSlowPlayRelativelayout;

  @NonNull
  public final TextView playbackVideoSlowPlayTextview;

  @NonNull
  public final RelativeLayout playbackVideoSoundRelativelayout;

  @NonNull
  public final TextView playbackVideoSoundTextview;

  @NonNull
  public final RelativeLayout playbackVideoStopRelativelayout;

  @NonNull
  public final TextView playbackVideoStopTextview;

  @NonNull
  public final TextView playbackVideoTotalTimeTextview;

  /**
   * Takes the 24 views in the order bind finds them. Many parameters share a type, so swapped
   * TextView or RelativeLayout arguments would still compile and quietly wire fields to the wrong
   * views.
   */
  private DevicePlaybackVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playPreviewChannelSpeed, @NonNull FrameLayout playbackPreviewProgressBar,
      @NonNull LinearLayout playbackVideoBackControlLayout,
      @NonNull ImageView playbackVideoBackImageview,
      @NonNull LinearLayout playbackVideoBackSeekbarLayout,
      @NonNull VideoSurfaceView playbackVideoBackVideview,
      @NonNull RelativeLayout playbackVideoFastForwardRelativelayout,
      @NonNull TextView playbackVideoFastForwardTextview,
      @NonNull RelativeLayout playbackVideoFastReverseRelativelayout,
      @NonNull TextView playbackVideoFastReverseTextview,
      @NonNull RelativeLayout playbackVideoFrameRelativelayout,
      @NonNull TextView playbackVideoFrameTextview,
      @NonNull RelativeLayout playbackVideoPlayRelativelayout,
      @NonNull TextView playbackVideoPlayTextview,
      @NonNull LinearLayout playbackVideoPlayTimeLayout,
      @NonNull TextView playbackVideoPlayTimeTextview, @NonNull XSeekBar playbackVideoSeekbar,
      @NonNull RelativeLayout playbackVideoSlowPlayRelativelayout,
      @NonNull TextView playbackVideoSlowPlayTextview,
      @NonNull RelativeLayout playbackVideoSoundRelativelayout,
      @NonNull TextView playbackVideoSoundTextview,
      @NonNull RelativeLayout playbackVideoStopRelativelayout,
      @NonNull TextView playbackVideoStopTextview,
      @NonNull TextView playbackVideoTotalTimeTextview) {
    // Only plain assignments are made; no view is checked or changed here, because bind has
    // already ensured none is null.
    this.rootView = rootView;
    this.playPreviewChannelSpeed = playPreviewChannelSpeed;
    this.playbackPreviewProgressBar = playbackPreviewProgressBar;
    this.playbackVideoBackControlLayout = playbackVideoBackControlLayout;
    this.playbackVideoBackImageview = playbackVideoBackImageview;
    this.playbackVideoBackSeekbarLayout = playbackVideoBackSeekbarLayout;
    this.playbackVideoBackVideview = playbackVideoBackVideview;
    this.playbackVideoFastForwardRelativelayout = playbackVideoFastForwardRelativelayout;
    this.playbackVideoFastForwardTextview = playbackVideoFastForwardTextview;
    this.playbackVideoFastReverseRelativelayout = playbackVideoFastReverseRelativelayout;
    this.playbackVideoFastReverseTextview = playbackVideoFastReverseTextview;
    this.playbackVideoFrameRelativelayout = playbackVideoFrameRelativelayout;
    this.playbackVideoFrameTextview = playbackVideoFrameTextview;
    this.playbackVideoPlayRelativelayout = playbackVideoPlayRelativelayout;
    this.playbackVideoPlayTextview = playbackVideoPlayTextview;
    this.playbackVideoPlayTimeLayout = playbackVideoPlayTimeLayout;
    this.playbackVideoPlayTimeTextview = playbackVideoPlayTimeTextview;
    this.playbackVideoSeekbar = playbackVideoSeekbar;
    this.playbackVideoSlowPlayRelativelayout = playbackVideoSlowPlayRelativelayout;
    this.playbackVideoSlowPlayTextview = playbackVideoSlowPlayTextview;
    this.playbackVideoSoundRelativelayout = playbackVideoSoundRelativelayout;
    this.playbackVideoSoundTextview = playbackVideoSoundTextview;
    this.playbackVideoStopRelativelayout = playbackVideoStopRelativelayout;
    this.playbackVideoStopTextview = playbackVideoStopTextview;
    this.playbackVideoTotalTimeTextview = playbackVideoTotalTimeTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static DevicePlaybackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePlaybackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent. Parent is used only for
    // LayoutParams, and bind must get the root.
    View root = inflater.inflate(R.layout.device_playback_video, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePlaybackVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id names, from play_preview_channel_speed to
      // playback_video_total_time_textview. When several views are missing, the message names the
      // alphabetically first.
      id = R.id.play_preview_channel_speed;
      TextView playPreviewChannelSpeed = rootView.findViewById(id);
      if (playPreviewChannelSpeed == null) {
        break missingId;
      }

      id = R.id.playback_preview_progressBar;
      // The declared type here is FrameLayout; a view of another class under this id throws
      // ClassCastException from the generic findViewById, not the missing-view exception.
      FrameLayout playbackPreviewProgressBar = rootView.findViewById(id);
      if (playbackPreviewProgressBar == null) {
        break missingId;
      }

      id = R.id.playback_video_back_control_layout;
      LinearLayout playbackVideoBackControlLayout = rootView.findViewById(id);
      if (playbackVideoBackControlLayout == null) {
        break missingId;
      }

      id = R.id.playback_video_back_imageview;
      ImageView playbackVideoBackImageview = rootView.findViewById(id);
      if (playbackVideoBackImageview == null) {
        break missingId;
      }

      id = R.id.playback_video_back_seekbar_layout;
      LinearLayout playbackVideoBackSeekbarLayout = rootView.findViewById(id);
      if (playbackVideoBackSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.playback_video_back_videview;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the tree.
      VideoSurfaceView playbackVideoBackVideview = rootView.findViewById(id);
      if (playbackVideoBackVideview == null) {
        break missingId;
      }

      id = R.id.playback_video_fast_forward_relativelayout;
      RelativeLayout playbackVideoFastForwardRelativelayout = rootView.findViewById(id);
      if (playbackVideoFastForwardRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_fast_forward_textview;
      TextView playbackVideoFastForwardTextview = rootView.findViewById(id);
      if (playbackVideoFastForwardTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_fast_reverse_relativelayout;
      RelativeLayout playbackVideoFastReverseRelativelayout = rootView.findViewById(id);
      if (playbackVideoFastReverseRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_fast_reverse_textview;
      TextView playbackVideoFastReverseTextview = rootView.findViewById(id);
      if (playbackVideoFastReverseTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_frame_relativelayout;
      RelativeLayout playbackVideoFrameRelativelayout = rootView.findViewById(id);
      if (playbackVideoFrameRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_frame_textview;
      TextView playbackVideoFrameTextview = rootView.findViewById(id);
      if (playbackVideoFrameTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_play_relativelayout;
      RelativeLayout playbackVideoPlayRelativelayout = rootView.findViewById(id);
      if (playbackVideoPlayRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_play_textview;
      TextView playbackVideoPlayTextview = rootView.findViewById(id);
      if (playbackVideoPlayTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_play_time_layout;
      LinearLayout playbackVideoPlayTimeLayout = rootView.findViewById(id);
      if (playbackVideoPlayTimeLayout == null) {
        break missingId;
      }

      id = R.id.playback_video_play_time_textview;
      TextView playbackVideoPlayTimeTextview = rootView.findViewById(id);
      if (playbackVideoPlayTimeTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_seekbar;
      // If the layout holds a different SeekBar class under this id, the assignment fails with
      // ClassCastException.
      XSeekBar playbackVideoSeekbar = rootView.findViewById(id);
      if (playbackVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.playback_video_slow_play_relativelayout;
      RelativeLayout playbackVideoSlowPlayRelativelayout = rootView.findViewById(id);
      if (playbackVideoSlowPlayRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_slow_play_textview;
      TextView playbackVideoSlowPlayTextview = rootView.findViewById(id);
      if (playbackVideoSlowPlayTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_sound_relativelayout;
      RelativeLayout playbackVideoSoundRelativelayout = rootView.findViewById(id);
      if (playbackVideoSoundRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_sound_textview;
      TextView playbackVideoSoundTextview = rootView.findViewById(id);
      if (playbackVideoSoundTextview == null) {
        break missingId;
      }

      id = R.id.playback_video_stop_relativelayout;
      RelativeLayout playbackVideoStopRelativelayout = rootView.findViewById(id);
      if (playbackVideoStopRelativelayout == null) {
        break missingId;
      }

      id = R.id.playback_video_stop_textview;
      TextView playbackVideoStopTextview = rootView.findViewById(id);
      if (playbackVideoStopTextview == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all 24 views were found and the constructor can be
      // called.
      id = R.id.playback_video_total_time_textview;
      TextView playbackVideoTotalTimeTextview = rootView.findViewById(id);
      if (playbackVideoTotalTimeTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when the root
      // of another layout is passed in.
      return new DevicePlaybackVideoBinding((ConstraintLayout) rootView, playPreviewChannelSpeed,
          playbackPreviewProgressBar, playbackVideoBackControlLayout, playbackVideoBackImageview,
          playbackVideoBackSeekbarLayout, playbackVideoBackVideview,
          playbackVideoFastForwardRelativelayout, playbackVideoFastForwardTextview,
          playbackVideoFastReverseRelativelayout, playbackVideoFastReverseTextview,
          playbackVideoFrameRelativelayout, playbackVideoFrameTextview,
          playbackVideoPlayRelativelayout, playbackVideoPlayTextview, playbackVideoPlayTimeLayout,
          playbackVideoPlayTimeTextview, playbackVideoSeekbar, playbackVideoSlowPlayRelativelayout,
          playbackVideoSlowPlayTextview, playbackVideoSoundRelativelayout,
          playbackVideoSoundTextview, playbackVideoStopRelativelayout, playbackVideoStopTextview,
          playbackVideoTotalTimeTextview);
    }
    // id holds the failed lookup, for example R.id.playback_video_sound_textview, and
    // getResourceName expands it to package:id/playback_video_sound_textview.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers see one exception type for any absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
