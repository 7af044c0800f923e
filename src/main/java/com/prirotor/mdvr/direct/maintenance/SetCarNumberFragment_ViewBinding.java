/*
 * Looks up the target fragment's title, label, text input, list, barrier and two button views from
 * a root view, stores them in the fragment's fields, and sends both buttons' clicks to the
 * fragment's single onViewClicked handler. The constructor does all binding at once. unbind
 * reverses it by clearing the fragment's fields and then the listeners on the two button views
 * kept here. A binding can be unbound only once.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.constraint.Barrier;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class SetCarNumberFragment_ViewBinding implements Unbinder {
  private SetCarNumberFragment target;

  /**
   * Own references to the two button views, so unbind can still remove their click listeners after
   * the fragment's button fields have been nulled.
   */
  private View btnReturnView;
  private View btnOkView;

  public SetCarNumberFragment_ViewBinding(final SetCarNumberFragment target, View source) {
    this.target = target;

    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mCommonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommonTitleLayout'", LinearLayout.class);
    target.mTextView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'mTextView7'", TextView.class);
    target.mTextView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'mTextView11'", TextView.class);
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'mTextInput'", EditText.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'mBtnReturn' and method 'onViewClicked'");
    target.mBtnReturn = Utils.castView(view, R.id.btn_return, "field 'mBtnReturn'", Button.class);
    btnReturnView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // does not reach onViewClicked twice; the handler gets the clicked view to tell the two
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBarrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'mBarrier'", Barrier.class);
  }

  @Override
  public void unbind() {
    SetCarNumberFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonTitleLayout = null;
    target.mTextView7 = null;
    target.mTextView11 = null;
    target.mTextInput = null;
    target.mListview = null;
    target.mBtnReturn = null;
    target.mBtnOk = null;
    target.mBarrier = null;

    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
