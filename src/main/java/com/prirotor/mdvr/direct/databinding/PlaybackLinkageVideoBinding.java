/*
 * Binds the views of the playback linkage video layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up eleven views by id in a fixed order and passes them, with the root, to
 * the private constructor. The root serves twice: as the value of getRoot and as
 * playbackLinkageVideoBackRelativelayout. A missing view stops binding with an exception naming
 * its resource, so a half-filled binding is never returned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.XSeekBar;

public final class PlaybackLinkageVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout, so a root of another type fails
   * there with a ClassCastException and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playLinkageChannelSpeed;

  @NonNull
  public final ImageView playbackLinkageBackImageview;

  @NonNull
  public final LinearLayout playbackLinkageBottomLayout;

  @NonNull
  public final ImageView playbackLinkagePlayImageview;

  @NonNull
  public final LinearLayout playbackLinkagePlayTimeLayout;

  @NonNull
  public final TextView playbackLinkagePlayTimeTextview;

  @NonNull
  public final XSeekBar playbackLinkageSeekbar;

  @NonNull
  public final LinearLayout playbackLinkageTopLayout;

  @NonNull
  public final TextView playbackLinkageTotalTimeTextview;

  /**
   * Refers to the same object as rootView, not to a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout playbackLinkageVideoBackRelativelayout;

  @NonNull
  public final VideoSurfaceView playbackLinkageVideoBackVideoview;

  @NonNull
  public final ImageView playbackLinkageVoiceImageview;

  private PlaybackLinkageVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playLinkageChannelSpeed, @NonNull ImageView playbackLinkageBackImageview,
      @NonNull LinearLayout playbackLinkageBottomLayout,
      @NonNull ImageView playbackLinkagePlayImageview,
      @NonNull LinearLayout playbackLinkagePlayTimeLayout,
      @NonNull TextView playbackLinkagePlayTimeTextview, @NonNull XSeekBar playbackLinkageSeekbar,
      @NonNull LinearLayout playbackLinkageTopLayout,
      @NonNull TextView playbackLinkageTotalTimeTextview,
      @NonNull ConstraintLayout playbackLinkageVideoBackRelativelayout,
      @NonNull VideoSurfaceView playbackLinkageVideoBackVideoview,
      @NonNull ImageView playbackLinkageVoiceImageview) {
    this.rootView = rootView;
    this.playLinkageChannelSpeed = playLinkageChannelSpeed;
    this.playbackLinkageBackImageview = playbackLinkageBackImageview;
    this.playbackLinkageBottomLayout = playbackLinkageBottomLayout;
    this.playbackLinkagePlayImageview = playbackLinkagePlayImageview;
    this.playbackLinkagePlayTimeLayout = playbackLinkagePlayTimeLayout;
    this.playbackLinkagePlayTimeTextview = playbackLinkagePlayTimeTextview;
    this.playbackLinkageSeekbar = playbackLinkageSeekbar;
    this.playbackLinkageTopLayout = playbackLinkageTopLayout;
    this.playbackLinkageTotalTimeTextview = playbackLinkageTotalTimeTextview;
    this.playbackLinkageVideoBackRelativelayout = playbackLinkageVideoBackRelativelayout;
    this.playbackLinkageVideoBackVideoview = playbackLinkageVideoBackVideoview;
    this.playbackLinkageVoiceImageview = playbackLinkageVoiceImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackLinkageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackLinkageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that its layout params apply to the root, but always with attach false, so
    // the call returns the layout's own root, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.playback_linkage_video, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks the views and builds the binding, so inflate only produces the tree and
    // optionally attaches it.
    return bind(root);
  }

  @NonNull
  public static PlaybackLinkageVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a check breaks out, id still holds the one that
    // failed. For example, if the seekbar is absent, the first six lookups succeed, id is left at
    // R.id.playback_linkage_seekbar and the message names that resource.
    missingId: {
      id = R.id.play_linkage_channel_speed;
      // findViewById searches the root and its descendants, so these views may sit at any depth in
      // the layout.
      TextView playLinkageChannelSpeed = rootView.findViewById(id);
      if (playLinkageChannelSpeed == null) {
        break missingId;
      }

      id = R.id.playback_linkage_back_imageview;
      ImageView playbackLinkageBackImageview = rootView.findViewById(id);
      if (playbackLinkageBackImageview == null) {
        break missingId;
      }

      id = R.id.playback_linkage_bottom_layout;
      LinearLayout playbackLinkageBottomLayout = rootView.findViewById(id);
      if (playbackLinkageBottomLayout == null) {
        break missingId;
      }

      id = R.id.playback_linkage_play_imageview;
      ImageView playbackLinkagePlayImageview = rootView.findViewById(id);
      if (playbackLinkagePlayImageview == null) {
        break missingId;
      }

      id = R.id.playback_linkage_play_time_layout;
      LinearLayout playbackLinkagePlayTimeLayout = rootView.findViewById(id);
      if (playbackLinkagePlayTimeLayout == null) {
        break missingId;
      }

      id = R.id.playback_linkage_play_time_textview;
      TextView playbackLinkagePlayTimeTextview = rootView.findViewById(id);
      if (playbackLinkagePlayTimeTextview == null) {
        break missingId;
      }

      id = R.id.playback_linkage_seekbar;
      XSeekBar playbackLinkageSeekbar = rootView.findViewById(id);
      if (playbackLinkageSeekbar == null) {
        break missingId;
      }

      id = R.id.playback_linkage_top_layout;
      LinearLayout playbackLinkageTopLayout = rootView.findViewById(id);
      if (playbackLinkageTopLayout == null) {
        break missingId;
      }

      id = R.id.playback_linkage_total_time_textview;
      TextView playbackLinkageTotalTimeTextview = rootView.findViewById(id);
      if (playbackLinkageTotalTimeTextview == null) {
        break missingId;
      }

      // No lookup or null check here; the root itself is used. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before the last two lookups run.
      ConstraintLayout playbackLinkageVideoBackRelativelayout = (ConstraintLayout) rootView;

      id = R.id.playback_linkage_video_back_videoview;
      VideoSurfaceView playbackLinkageVideoBackVideoview = rootView.findViewById(id);
      if (playbackLinkageVideoBackVideoview == null) {
        break missingId;
      }

      id = R.id.playback_linkage_voice_imageview;
      ImageView playbackLinkageVoiceImageview = rootView.findViewById(id);
      if (playbackLinkageVoiceImageview == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new PlaybackLinkageVideoBinding((ConstraintLayout) rootView, playLinkageChannelSpeed,
          playbackLinkageBackImageview, playbackLinkageBottomLayout, playbackLinkagePlayImageview,
          playbackLinkagePlayTimeLayout, playbackLinkagePlayTimeTextview, playbackLinkageSeekbar,
          playbackLinkageTopLayout, playbackLinkageTotalTimeTextview,
          playbackLinkageVideoBackRelativelayout, playbackLinkageVideoBackVideoview,
          playbackLinkageVoiceImageview);
    }
    // Resolves the numeric id to its resource name for the message. Only the first missing view is
    // reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
