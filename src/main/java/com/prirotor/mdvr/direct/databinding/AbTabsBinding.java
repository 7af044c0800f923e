/*
 * Gives typed access to the ab_tabs layout: a LinearLayout root holding thirteen required
 * children. These are five LinearLayouts named log, params, playback, preview and profile, each
 * paired with an underline ImageView, plus imageView1 to imageView3. Callers obtain an instance
 * through inflate, which inflates the layout and passes the root to bind, or through bind on an
 * existing view. bind resolves every child in a fixed order and throws at the first absent one, so
 * a returned binding has all fields non-null. The binding only looks views up; it sets no
 * visibility, selection or listeners.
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

public final class AbTabsBinding implements ViewBinding {
  /**
   * The same view passed to bind, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Each tab container field has a matching underline field below it. Both are looked up on their
   * own, so either can be absent and make bind throw.
   */
  @NonNull
  public final LinearLayout logLinearLayout;

  @NonNull
  public final ImageView logUnderlineImageview;

  @NonNull
  public final LinearLayout paramsLinearLayout;

  @NonNull
  public final ImageView paramsUnderlineImageview;

  @NonNull
  public final LinearLayout playbackLinearLayout;

  @NonNull
  public final ImageView playbackUnderlineImageview;

  @NonNull
  public final LinearLayout previewLinearLayout;

  @NonNull
  public final ImageView previewUnderlineImageview;

  @NonNull
  public final LinearLayout profileLinearLayout;

  @NonNull
  public final ImageView profileUnderlineImageview;

  /**
   * Private so that instances exist only after bind has found every argument.
   */
  private AbTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout logLinearLayout, @NonNull ImageView logUnderlineImageview,
      @NonNull LinearLayout paramsLinearLayout, @NonNull ImageView paramsUnderlineImageview,
      @NonNull LinearLayout playbackLinearLayout, @NonNull ImageView playbackUnderlineImageview,
      @NonNull LinearLayout previewLinearLayout, @NonNull ImageView previewUnderlineImageview,
      @NonNull LinearLayout profileLinearLayout, @NonNull ImageView profileUnderlineImageview) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.logLinearLayout = logLinearLayout;
    this.logUnderlineImageview = logUnderlineImageview;
    this.paramsLinearLayout = paramsLinearLayout;
    this.paramsUnderlineImageview = paramsUnderlineImageview;
    this.playbackLinearLayout = playbackLinearLayout;
    this.playbackUnderlineImageview = playbackUnderlineImageview;
    this.previewLinearLayout = previewLinearLayout;
    this.previewUnderlineImageview = previewUnderlineImageview;
    this.profileLinearLayout = profileLinearLayout;
    this.profileUnderlineImageview = profileUnderlineImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; addView then
    // attaches it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ab_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, with the three plain image views first and then each tab
    // container followed by its underline. When several views are absent, the exception names only
    // the earliest in that order.
    missingId: {
      // The search covers only this root's subtree, so the same ID names used in the popup layout
      // do not clash. Within this layout, a repeated ID resolves to whichever match findViewById
      // reaches first.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.log_linearLayout;
      LinearLayout logLinearLayout = rootView.findViewById(id);
      if (logLinearLayout == null) {
        break missingId;
      }

      id = R.id.log_underline_imageview;
      ImageView logUnderlineImageview = rootView.findViewById(id);
      if (logUnderlineImageview == null) {
        break missingId;
      }

      id = R.id.params_linearLayout;
      LinearLayout paramsLinearLayout = rootView.findViewById(id);
      if (paramsLinearLayout == null) {
        break missingId;
      }

      id = R.id.params_underline_imageview;
      ImageView paramsUnderlineImageview = rootView.findViewById(id);
      if (paramsUnderlineImageview == null) {
        break missingId;
      }

      id = R.id.playback_linearLayout;
      LinearLayout playbackLinearLayout = rootView.findViewById(id);
      if (playbackLinearLayout == null) {
        break missingId;
      }

      id = R.id.playback_underline_imageview;
      ImageView playbackUnderlineImageview = rootView.findViewById(id);
      if (playbackUnderlineImageview == null) {
        break missingId;
      }

      id = R.id.preview_linearLayout;
      LinearLayout previewLinearLayout = rootView.findViewById(id);
      if (previewLinearLayout == null) {
        break missingId;
      }

      id = R.id.preview_underline_imageview;
      ImageView previewUnderlineImageview = rootView.findViewById(id);
      if (previewUnderlineImageview == null) {
        break missingId;
      }

      id = R.id.profile_linearLayout;
      LinearLayout profileLinearLayout = rootView.findViewById(id);
      if (profileLinearLayout == null) {
        break missingId;
      }

      id = R.id.profile_underline_imageview;
      ImageView profileUnderlineImageview = rootView.findViewById(id);
      if (profileUnderlineImageview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even after all
      // thirteen lookups succeed.
      return new AbTabsBinding((LinearLayout) rootView, imageView1, imageView2, imageView3,
          logLinearLayout, logUnderlineImageview, paramsLinearLayout, paramsUnderlineImageview,
          playbackLinearLayout, playbackUnderlineImageview, previewLinearLayout,
          previewUnderlineImageview, profileLinearLayout, profileUnderlineImageview);
    }
    // Reached only through a break, so id holds the first missing ID. For example, if
    // playback_linearLayout is absent, the lookups for playback's underline, preview and profile
    // are skipped and the message names playback_linearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
