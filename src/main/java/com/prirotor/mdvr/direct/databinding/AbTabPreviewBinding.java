/*
 * Resolves the two required children of the ab_tab_preview layout, an ImageView and a TextView
 * under a LinearLayout root, into typed fields. The inflate overloads build the view and delegate
 * to bind, which can also wrap a view inflated elsewhere. If a child is absent, bind throws a
 * NullPointerException carrying that child's resource name instead of returning a partial binding.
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

public final class AbTabPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abTabPreviewImageview;

  @NonNull
  public final TextView abTabPreviewTextview;

  private AbTabPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView abTabPreviewImageview, @NonNull TextView abTabPreviewTextview) {
    this.rootView = rootView;
    this.abTabPreviewImageview = abTabPreviewImageview;
    this.abTabPreviewTextview = abTabPreviewTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTabPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTabPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.ab_tab_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTabPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ab_tab_preview_imageview;
      ImageView abTabPreviewImageview = rootView.findViewById(id);
      if (abTabPreviewImageview == null) {
        break missingId;
      }

      id = R.id.ab_tab_preview_textview;
      TextView abTabPreviewTextview = rootView.findViewById(id);
      if (abTabPreviewTextview == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws a ClassCastException here, even after
      // both lookups succeed.
      return new AbTabPreviewBinding((LinearLayout) rootView, abTabPreviewImageview,
          abTabPreviewTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
