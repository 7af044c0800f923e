/*
 * Binds the playback_image_item layout, whose LinearLayout root must contain an ImageView with ID
 * playback_item_image, exposed as playbackItemImage. inflate inflates the layout and passes its
 * root to bind, which looks the image up once and throws if it is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PlaybackImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playbackItemImage;

  private PlaybackImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playbackItemImage) {
    this.rootView = rootView;
    this.playbackItemImage = playbackItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand, so bind receives the item root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.playback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playback_item_image;
      ImageView playbackItemImage = rootView.findViewById(id);
      if (playbackItemImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // even though the image was found.
      return new PlaybackImageItemBinding((LinearLayout) rootView, playbackItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
