/*
 * Wraps the content_local_list layout, whose ConstraintLayout root is the only view exposed. There
 * are no child lookups, so bind only checks for null and casts.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.prirotor.mdvr.direct.R;

public final class ContentLocalListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ContentLocalListBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentLocalListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentLocalListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_local_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, this check is the only guard against a null root. A non-null root
   * that is not a ConstraintLayout still throws ClassCastException at the cast below.
   */
  public static ContentLocalListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentLocalListBinding((ConstraintLayout) rootView);
  }
}
