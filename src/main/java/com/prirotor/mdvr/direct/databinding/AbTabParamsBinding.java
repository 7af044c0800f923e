/*
 * Binds the ab_tab_params layout, a LinearLayout root with a single required TextView, to typed
 * fields. Either inflate overload creates the view and forwards it to bind, which looks the child
 * up once and throws a NullPointerException naming its ID if it is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class AbTabParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abTabParamsTextview;

  private AbTabParamsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView abTabParamsTextview) {
    this.rootView = rootView;
    this.abTabParamsTextview = abTabParamsTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTabParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTabParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ab_tab_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTabParamsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ab_tab_params_textview;
      TextView abTabParamsTextview = rootView.findViewById(id);
      if (abTabParamsTextview == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, even when the text view
      // exists.
      return new AbTabParamsBinding((LinearLayout) rootView, abTabParamsTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
