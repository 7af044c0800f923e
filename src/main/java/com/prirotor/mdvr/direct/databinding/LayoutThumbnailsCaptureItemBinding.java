/*
 * Gives typed access to a FrameLayout root that holds one ImageView and one TextView. Either
 * inflate overload inflates R.layout.layout_thumbnails_capture_item and hands the root to bind.
 * bind looks up both children and throws if one is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayoutThumbnailsCaptureItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShowPicCapture;

  @NonNull
  public final TextView tvShowChannelname;

  private LayoutThumbnailsCaptureItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivShowPicCapture, @NonNull TextView tvShowChannelname) {
    this.rootView = rootView;
    this.ivShowPicCapture = ivShowPicCapture;
    this.tvShowChannelname = tvShowChannelname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThumbnailsCaptureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must place the root in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbnailsCaptureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params fit it. Attaching happens below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_thumbnails_capture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbnailsCaptureItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it identifies the absent view for the
    // exception message. iv_show_pic_capture is checked before tv_show_channelname, so if both are
    // missing the first is reported.
    missingId: {
      id = R.id.iv_show_pic_capture;
      ImageView ivShowPicCapture = rootView.findViewById(id);
      if (ivShowPicCapture == null) {
        break missingId;
      }

      id = R.id.tv_show_channelname;
      TextView tvShowChannelname = rootView.findViewById(id);
      if (tvShowChannelname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new LayoutThumbnailsCaptureItemBinding((FrameLayout) rootView, ivShowPicCapture,
          tvShowChannelname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
