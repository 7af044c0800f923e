/*
 * Wraps the playback526_video_type_popup_widow layout, a LinearLayout root holding a TextView and
 * three LinearLayout rows, in typed final fields. inflate produces the root and passes it to bind,
 * which finds the four children by ID in a fixed order and throws on the first one that is absent;
 * getRoot returns the root LinearLayout.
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

public final class Playback526VideoTypePopupWidowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * The three row fields all have type LinearLayout, so the casts in bind cannot tell them apart;
   * only their IDs decide which field gets which row.
   */
  @NonNull
  public final LinearLayout videoMainTypeLinearLayout;

  @NonNull
  public final LinearLayout videoPhoneTypeLinearLayout;

  @NonNull
  public final LinearLayout videoSubTypeLinearLayout;

  private Playback526VideoTypePopupWidowBinding(@NonNull LinearLayout rootView,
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
  public static Playback526VideoTypePopupWidowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Playback526VideoTypePopupWidowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.playback526_video_type_popup_widow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Playback526VideoTypePopupWidowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, a missing video_phone_type_linearLayout leaves id set to that ID, skips the
    // sub-type lookup and reaches the throw.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.video_main_type_linearLayout;
      LinearLayout videoMainTypeLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (videoMainTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_phone_type_linearLayout;
      LinearLayout videoPhoneTypeLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (videoPhoneTypeLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_sub_type_linearLayout;
      LinearLayout videoSubTypeLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (videoSubTypeLinearLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast to LinearLayout happens here, so
      // a root of another type throws ClassCastException.
      return new Playback526VideoTypePopupWidowBinding((LinearLayout) rootView, textView1,
          videoMainTypeLinearLayout, videoPhoneTypeLinearLayout, videoSubTypeLinearLayout);
    }
    // Resolves the ID to its resource name so the exception reports the layout entry rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
