/*
 * Binds the views of the video type popup layout. inflate produces the tree and bind checks four
 * ids in order: textView1, then the three type layouts. It stops at the first missing one with an
 * exception that names it. Only a complete set reaches the private constructor, so every field is
 * non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class PlaybackVideoTypePopupWidowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout videoMainTypeLinearLayout;

  @NonNull
  public final LinearLayout videoPhoneTypeLinearLayout;

  @NonNull
  public final LinearLayout videoSubTypeLinearLayout;

  /**
   * Only bind calls this, with views already checked for null.
   */
  private PlaybackVideoTypePopupWidowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView1, @NonNull LinearLayout videoMainTypeLinearLayout,
      @NonNull LinearLayout videoPhoneTypeLinearLayout,
      @NonNull LinearLayout videoSubTypeLinearLayout) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.videoMainTypeLinearLayout = videoMainTypeLinearLayout;
    this.videoPhoneTypeLinearLayout = videoPhoneTypeLinearLayout;
    this.videoSubTypeLinearLayout = videoSubTypeLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackVideoTypePopupWidowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackVideoTypePopupWidowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that root is the layout root. With attachToParent true,
    // addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.playback_video_type_popup_widow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackVideoTypePopupWidowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If video_phone_type_linearLayout were absent, textView1 and the main type layout would be
    // found first. id would be left at the phone type id, and the exception would name it.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.video_main_type_linearLayout;
      LinearLayout videoMainTypeLinearLayout = rootView.findViewById(id);
      if (videoMainTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_phone_type_linearLayout;
      LinearLayout videoPhoneTypeLinearLayout = rootView.findViewById(id);
      if (videoPhoneTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_sub_type_linearLayout;
      LinearLayout videoSubTypeLinearLayout = rootView.findViewById(id);
      if (videoSubTypeLinearLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new PlaybackVideoTypePopupWidowBinding((LinearLayout) rootView, textView1,
          videoMainTypeLinearLayout, videoPhoneTypeLinearLayout, videoSubTypeLinearLayout);
    }
    // Only the first missing view is named, because the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
