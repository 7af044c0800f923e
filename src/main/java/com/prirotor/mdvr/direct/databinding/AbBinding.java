/*
 * Holds typed references to the three required child views of the ab layout, whose root must be a
 * LinearLayout. Callers either go through the inflate overloads, which pass the new view to bind,
 * or call bind on a view inflated elsewhere. bind resolves every child once and throws if any is
 * absent, so the public fields are never null on a returned instance.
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

public final class AbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abMoreImageview;

  @NonNull
  public final TextView mdvrEssidTextview;

  @NonNull
  public final TextView textView1;

  private AbBinding(@NonNull LinearLayout rootView, @NonNull ImageView abMoreImageview,
      @NonNull TextView mdvrEssidTextview, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.abMoreImageview = abMoreImageview;
    this.mdvrEssidTextview = mdvrEssidTextview;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the root's layout params.
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ab_more_imageview;
      ImageView abMoreImageview = rootView.findViewById(id);
      if (abMoreImageview == null) {
        break missingId;
      }

      id = R.id.mdvr_essid_textview;
      TextView mdvrEssidTextview = rootView.findViewById(id);
      if (mdvrEssidTextview == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given view is not a LinearLayout, even when
      // every child was found.
      return new AbBinding((LinearLayout) rootView, abMoreImageview, mdvrEssidTextview, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
