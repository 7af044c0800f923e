/*
 * Binds a layout whose only named view is its own LinearLayout root, so bind does no child
 * lookups. Either inflate overload inflates R.layout.listview_footer and passes the root to bind.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class ListviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  private ListviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding with
    // null fields. This check fails early with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // footerLayout and rootView refer to the same object, so getRoot and footerLayout return one
    // view. The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout footerLayout = (LinearLayout) rootView;

    return new ListviewFooterBinding((LinearLayout) rootView, footerLayout);
  }
}
