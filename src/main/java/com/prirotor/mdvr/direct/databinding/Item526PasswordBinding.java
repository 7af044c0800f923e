/*
 * Binds the item_526_password layout, a ConstraintLayout root holding a TextView and an EditText,
 * exposing both as final fields. The inflate methods create the tree and hand it to bind. bind
 * looks up the two views, throws naming the first one missing, and builds the binding only when
 * both are found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class Item526PasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final EditText textPassword;

  /**
   * Called only from bind, with both views already checked as non-null.
   */
  private Item526PasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textInfo,
      @NonNull EditText textPassword) {
    this.rootView = rootView;
    this.textInfo = textInfo;
    this.textPassword = textPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item526PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item526PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams, but false stops inflate from attaching; the check below
    // decides that.
    View root = inflater.inflate(R.layout.item_526_password, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item526PasswordBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup, so the message below names the view that failed.
    int id;
    missingId: {
      id = R.id.text_info;
      TextView textInfo = rootView.findViewById(R.id.text_info);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_password;
      EditText textPassword = rootView.findViewById(R.id.text_password);
      if (textPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new Item526PasswordBinding((ConstraintLayout) rootView, textInfo, textPassword);
    }
    // Example: if text_password is absent, id is R.id.text_password, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
