/*
 * Binds the user_argreement_dialog layout: a ConstraintLayout root holding a ScrollView and five
 * TextViews, two of them with btn ids. bind resolves the six children by id in field order and
 * returns a binding only when every one is found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class UserArgreementDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both btn fields are typed TextView, not Button, matching their lookups in bind.
   */
  @NonNull
  public final TextView btnAgreementAgree;

  @NonNull
  public final TextView btnAgreementNotused;

  /**
   * Found through this app's R.id.content, not android.R.id.content, and searched for only inside
   * rootView.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvUserAgreementBottom;

  @NonNull
  public final TextView tvUserAgreementTop;

  private UserArgreementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgreementAgree, @NonNull TextView btnAgreementNotused,
      @NonNull ScrollView content, @NonNull TextView textView3,
      @NonNull TextView tvUserAgreementBottom, @NonNull TextView tvUserAgreementTop) {
    this.rootView = rootView;
    this.btnAgreementAgree = btnAgreementAgree;
    this.btnAgreementNotused = btnAgreementNotused;
    this.content = content;
    this.textView3 = textView3;
    this.tvUserAgreementBottom = tvUserAgreementBottom;
    this.tvUserAgreementTop = tvUserAgreementTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserArgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserArgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; addView does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_argreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserArgreementDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_agreement_agree;
      TextView btnAgreementAgree = rootView.findViewById(id);
      if (btnAgreementAgree == null) {
        break missingId;
      }

      id = R.id.btn_agreement_notused;
      TextView btnAgreementNotused = rootView.findViewById(id);
      if (btnAgreementNotused == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so views with these ids are found
      // at any depth, including inside the ScrollView.
      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_bottom;
      TextView tvUserAgreementBottom = rootView.findViewById(id);
      if (tvUserAgreementBottom == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_top;
      TextView tvUserAgreementTop = rootView.findViewById(id);
      if (tvUserAgreementTop == null) {
        break missingId;
      }

      // Reached after all six lookups succeed; the root must be the support-library
      // ConstraintLayout for this cast to pass.
      return new UserArgreementDialogBinding((ConstraintLayout) rootView, btnAgreementAgree,
          btnAgreementNotused, content, textView3, tvUserAgreementBottom, tvUserAgreementTop);
    }
    // The message names the id that was being looked up when the block was left, in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
