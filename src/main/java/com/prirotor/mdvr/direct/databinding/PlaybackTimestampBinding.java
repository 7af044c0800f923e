/*
 * Binds the single time picker of the playback timestamp layout. inflate builds the tree and bind
 * finds the picker by id, then either returns a binding holding the picker and the LinearLayout
 * root or throws if the picker is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.prirotor.mdvr.direct.R;

public final class PlaybackTimestampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker playbackTimePicker;

  private PlaybackTimestampBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker playbackTimePicker) {
    this.rootView = rootView;
    this.playbackTimePicker = playbackTimePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root itself. attachToParent true is
    // handled by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.playback_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackTimestampBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only one lookup, a break here can only mean the picker is absent, so the message always
    // names playback_timePicker.
    missingId: {
      id = R.id.playback_timePicker;
      TimePicker playbackTimePicker = rootView.findViewById(id);
      if (playbackTimePicker == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new PlaybackTimestampBinding((LinearLayout) rootView, playbackTimePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
