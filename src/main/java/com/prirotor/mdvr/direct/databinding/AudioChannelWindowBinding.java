/*
 * Wraps the audio_channel_window layout, whose root is a ScrollView, without holding any child
 * views, so binding checks only that a root was supplied and that it has the right class.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;

import com.prirotor.mdvr.direct.R;

public final class AudioChannelWindowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private AudioChannelWindowBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioChannelWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioChannelWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_channel_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChannelWindowBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is caught; it
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ScrollView throws ClassCastException here.
    return new AudioChannelWindowBinding((ScrollView) rootView);
  }
}
