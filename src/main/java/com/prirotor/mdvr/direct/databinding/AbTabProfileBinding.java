/*
 * Wraps the ab_tab_profile layout: a LinearLayout root with a required ImageView and a required
 * TextView, each held in a typed field. The inflate overloads create the view and pass it to bind;
 * bind also works on a view that already exists. bind looks up the image before the text and
 * reports the first one it cannot find by resource name.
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

public final class AbTabProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abTabProfileImageview;

  @NonNull
  public final TextView abTabProfileTextview;

  private AbTabProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView abTabProfileImageview, @NonNull TextView abTabProfileTextview) {
    this.rootView = rootView;
    this.abTabProfileImageview = abTabProfileImageview;
    this.abTabProfileTextview = abTabProfileTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTabProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTabProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must also be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.ab_tab_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTabProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ab_tab_profile_imageview;
      ImageView abTabProfileImageview = rootView.findViewById(id);
      if (abTabProfileImageview == null) {
        break missingId;
      }

      id = R.id.ab_tab_profile_textview;
      TextView abTabProfileTextview = rootView.findViewById(id);
      if (abTabProfileTextview == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, even when both children
      // exist.
      return new AbTabProfileBinding((LinearLayout) rootView, abTabProfileImageview,
          abTabProfileTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
