/*
 * Gives typed access to the ab_popup_widow layout: a LinearLayout root and sixteen required
 * children, namely seven LinearLayouts, seven ImageViews and two TextViews. Instances come only
 * from bind, reached either directly for an existing view or through the inflate overloads, which
 * inflate the layout and then hand the root to bind. bind checks each child in a fixed order and
 * stops at the first gap, so a returned binding always has every field set. The binding only looks
 * views up; it adds no listeners and changes no view state.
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

public final class AbPopupWidowBinding implements ViewBinding {
  /**
   * The exact view given to bind, exposed through getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLinearLayout;

  @NonNull
  public final LinearLayout acceptanceLinearLayout;

  @NonNull
  public final LinearLayout decodeLinearLayout;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final ImageView divider3;

  @NonNull
  public final ImageView divider4;

  @NonNull
  public final ImageView divider5;

  @NonNull
  public final LinearLayout helpLinearLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout logoutLinearLayout;

  @NonNull
  public final LinearLayout platformLinearLayout;

  @NonNull
  public final LinearLayout settingLinearLayout;

  @NonNull
  public final TextView textDecodeType;

  @NonNull
  public final TextView textView1;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null.
   */
  private AbPopupWidowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLinearLayout, @NonNull LinearLayout acceptanceLinearLayout,
      @NonNull LinearLayout decodeLinearLayout, @NonNull ImageView divider1,
      @NonNull ImageView divider2, @NonNull ImageView divider3, @NonNull ImageView divider4,
      @NonNull ImageView divider5, @NonNull LinearLayout helpLinearLayout,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout logoutLinearLayout, @NonNull LinearLayout platformLinearLayout,
      @NonNull LinearLayout settingLinearLayout, @NonNull TextView textDecodeType,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.aboutLinearLayout = aboutLinearLayout;
    this.acceptanceLinearLayout = acceptanceLinearLayout;
    this.decodeLinearLayout = decodeLinearLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.helpLinearLayout = helpLinearLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.logoutLinearLayout = logoutLinearLayout;
    this.platformLinearLayout = platformLinearLayout;
    this.settingLinearLayout = settingLinearLayout;
    this.textDecodeType = textDecodeType;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbPopupWidowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbPopupWidowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself, which bind
    // needs. Attaching is then done by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ab_popup_widow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbPopupWidowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. When several views are absent, only the first one in that order
    // is named in the exception.
    missingId: {
      id = R.id.about_linearLayout;
      LinearLayout aboutLinearLayout = rootView.findViewById(id);
      if (aboutLinearLayout == null) {
        break missingId;
      }

      id = R.id.acceptance_linearLayout;
      LinearLayout acceptanceLinearLayout = rootView.findViewById(id);
      if (acceptanceLinearLayout == null) {
        break missingId;
      }

      id = R.id.decode_linearLayout;
      LinearLayout decodeLinearLayout = rootView.findViewById(id);
      if (decodeLinearLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      ImageView divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      ImageView divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      ImageView divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      ImageView divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      ImageView divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.help_linearLayout;
      LinearLayout helpLinearLayout = rootView.findViewById(id);
      if (helpLinearLayout == null) {
        break missingId;
      }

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

      id = R.id.logout_linearLayout;
      LinearLayout logoutLinearLayout = rootView.findViewById(id);
      if (logoutLinearLayout == null) {
        break missingId;
      }

      id = R.id.platform_linearLayout;
      LinearLayout platformLinearLayout = rootView.findViewById(id);
      if (platformLinearLayout == null) {
        break missingId;
      }

      id = R.id.setting_linearLayout;
      LinearLayout settingLinearLayout = rootView.findViewById(id);
      if (settingLinearLayout == null) {
        break missingId;
      }

      id = R.id.text_decodeType;
      TextView textDecodeType = rootView.findViewById(id);
      if (textDecodeType == null) {
        break missingId;
      }

      // The search covers only this root's subtree, so the same ID name used in the ab layout does
      // not clash with this one. If the ID occurs twice inside this layout, findViewById returns
      // whichever match it reaches first.
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Fails with a ClassCastException rather than the missing-view error if the root is not a
      // LinearLayout.
      return new AbPopupWidowBinding((LinearLayout) rootView, aboutLinearLayout,
          acceptanceLinearLayout, decodeLinearLayout, divider1, divider2, divider3, divider4,
          divider5, helpLinearLayout, imageView1, imageView2, logoutLinearLayout,
          platformLinearLayout, settingLinearLayout, textDecodeType, textView1);
    }
    // Reached only through a break, so id holds the first missing ID. For example, if divider3 is
    // absent, the message names divider3's resource and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
