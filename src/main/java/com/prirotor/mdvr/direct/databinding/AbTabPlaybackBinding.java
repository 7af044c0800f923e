/*
 * Binds the ab_tab_playback layout to typed fields: a LinearLayout root with one required
 * ImageView and one required TextView. Callers use inflate, which creates the view tree and passes
 * its root to bind, or call bind on a view they already have. bind checks the image first, then
 * the text, and throws naming the first absent one, so both fields are set on any returned
 * binding.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class AbTabPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abTabPlaybackImageview;

  @NonNull
  public final TextView abTabPlaybackTextview;

  private AbTabPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView abTabPlaybackImageview, @NonNull TextView abTabPlaybackTextview) {
    this.rootView = rootView;
    this.abTabPlaybackImageview = abTabPlaybackImageview;
    this.abTabPlaybackTextview = abTabPlaybackTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTabPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTabPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so inflate returns the layout root itself;
    // addView below then attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.ab_tab_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTabPlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ab_tab_playback_imageview;
      ImageView abTabPlaybackImageview = rootView.findViewById(id);
      if (abTabPlaybackImageview == null) {
        break missingId;
      }

      id = R.id.ab_tab_playback_textview;
      TextView abTabPlaybackTextview = rootView.findViewById(id);
      if (abTabPlaybackTextview == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws a ClassCastException
      // here.
      return new AbTabPlaybackBinding((LinearLayout) rootView, abTabPlaybackImageview,
          abTabPlaybackTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
