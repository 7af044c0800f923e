/*
 * Wraps the item_simple_fault layout, whose root is itself the only bound view, so rootView and
 * tvFaultName hold the same TextView. bind does no ID lookup and so never reports a missing view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemSimpleFaultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFaultName;

  private ItemSimpleFaultBinding(@NonNull TextView rootView, @NonNull TextView tvFaultName) {
    this.rootView = rootView;
    this.tvFaultName = tvFaultName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleFaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleFaultBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is only an annotation and does not stop a null argument
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a TextView; any other view type throws ClassCastException here.
    TextView tvFaultName = (TextView) rootView;

    return new ItemSimpleFaultBinding((TextView) rootView, tvFaultName);
  }
}
