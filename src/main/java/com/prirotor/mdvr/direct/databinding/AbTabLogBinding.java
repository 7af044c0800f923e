/*
 * Binds the ab_tab_log layout, a LinearLayout holding one required ImageView and one required
 * TextView, to typed fields. The inflate overloads create the view and pass it to bind; bind can
 * also be called on an existing view. It throws a NullPointerException naming the first missing
 * child, so a returned binding has both fields non-null.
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

public final class AbTabLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abTabLogImageview;

  @NonNull
  public final TextView abTabLogTextview;

  private AbTabLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView abTabLogImageview,
      @NonNull TextView abTabLogTextview) {
    this.rootView = rootView;
    this.abTabLogImageview = abTabLogImageview;
    this.abTabLogTextview = abTabLogTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTabLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTabLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand if requested; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.ab_tab_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTabLogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ab_tab_log_imageview;
      ImageView abTabLogImageview = rootView.findViewById(id);
      if (abTabLogImageview == null) {
        break missingId;
      }

      id = R.id.ab_tab_log_textview;
      TextView abTabLogTextview = rootView.findViewById(id);
      if (abTabLogTextview == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw, even when both children
      // were found.
      return new AbTabLogBinding((LinearLayout) rootView, abTabLogImageview, abTabLogTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
