/*
 * Gives typed access to the views of the device_playback_image layout: a LinearLayout root holding
 * an ImageView, a ListView and a TextView. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks each child up by id and either returns a filled binding or throws,
 * naming the first id it could not find.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playbackImage;

  @NonNull
  public final ListView playbackImageList;

  @NonNull
  public final TextView textView1;

  private DevicePlaybackImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playbackImage, @NonNull ListView playbackImageList,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.playbackImage = playbackImage;
    this.playbackImageList = playbackImageList;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePlaybackImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no LayoutParams from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePlaybackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting LayoutParams; with false the inflater returns the
    // inflated root, not parent, and that root is the view bind must receive.
    View root = inflater.inflate(R.layout.device_playback_image, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePlaybackImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.playback_image;
      ImageView playbackImage = rootView.findViewById(id);
      if (playbackImage == null) {
        break missingId;
      }

      id = R.id.playback_image_list;
      ListView playbackImageList = rootView.findViewById(id);
      if (playbackImageList == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example when the root of
      // some other layout is passed in.
      return new DevicePlaybackImageBinding((LinearLayout) rootView, playbackImage,
          playbackImageList, textView1);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
