/*
 * ButterKnife binder for FragmentP2Preview. The constructor fills the fragment's three
 * package-private view fields from the inflated source view, and unbind sets those fields to null
 * again.
 */
package com.prirotor.mdvr.direct.p2common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

/**
 * Binds the three views FragmentP2Preview leaves to ButterKnife (its package-private mSpinner,
 * mBtnInputParam and mBtnSpinner); initViews finds every other view itself and sets the click
 * listeners.
 */
public class FragmentP2Preview_ViewBinding implements Unbinder {
  private FragmentP2Preview target;

  @UiThread
  public FragmentP2Preview_ViewBinding(FragmentP2Preview target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has a different type.
    target.mBtnInputParam = Utils.findRequiredViewAsType(source, R.id.btn_input_param, "field 'mBtnInputParam'", Button.class);
    target.mBtnSpinner = Utils.findRequiredViewAsType(source, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentP2Preview target = this.target;
    // A second unbind throws. Clearing target before the fields is what makes that check work, and
    // it also drops the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInputParam = null;
    target.mBtnSpinner = null;
    target.mSpinner = null;
  }
}
