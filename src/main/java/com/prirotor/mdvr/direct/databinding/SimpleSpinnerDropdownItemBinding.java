/*
 * Binds the simple_spinner_dropdown_item layout, whose root is a single TextView, so the binding
 * exposes no child fields and getRoot is the only way to reach the view. The inflate overloads
 * create that view and pass it to bind, which only checks it for null and casts it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {
  private final TextView rootView;

  private SimpleSpinnerDropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public @NonNull TextView getRoot() {
    return rootView;
  }

  public static @NonNull SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the only check is this explicit null test,
    // which gives the exception the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new SimpleSpinnerDropdownItemBinding((TextView) rootView);
  }
}
