/*
 * Holds typed references to the about screen's root LinearLayout and four of its child views, so
 * callers can use them without looking each one up again. Both inflate overloads end in bind, and
 * callers holding an already inflated view can call bind directly. bind resolves each required id
 * in turn and throws, naming the first absent view, so any binding it returns has every field set.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvUserAgreementTitle;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView buildVersion,
      @NonNull ImageView imageView1, @NonNull TextView textView1,
      @NonNull TextView tvUserAgreementTitle) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.tvUserAgreementTitle = tvUserAgreementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and stays detached, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with false so the inflater only uses it for layout parameters;
    // attaching is done separately below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before the null test, so a break leaves id naming the
    // first missing view; a layout lacking build_version stops at the first check and skips the
    // other three.
    missingId: {
      id = R.id.build_version;
      TextView buildVersion = rootView.findViewById(id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_title;
      TextView tvUserAgreementTitle = rootView.findViewById(id);
      if (tvUserAgreementTitle == null) {
        break missingId;
      }

      // The cast assumes bind received this layout's root; a root of any other type throws
      // ClassCastException here.
      return new AboutBinding((LinearLayout) rootView, buildVersion, imageView1, textView1,
          tvUserAgreementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
