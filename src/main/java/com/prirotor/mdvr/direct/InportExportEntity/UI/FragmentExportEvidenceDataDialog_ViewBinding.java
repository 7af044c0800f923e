/*
 * Binding helper for `FragmentExportEvidenceDataDialog`. It fills the dialog's six view fields
 * from the inflated layout and wires the cancel button, through a debouncing listener, to
 * `onViewClicked`. `unbind` nulls the fields and detaches the listener, and a second call throws.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentExportEvidenceDataDialog_ViewBinding implements Unbinder {
  private FragmentExportEvidenceDataDialog target;

  private View commonCancelBtnView;

  public FragmentExportEvidenceDataDialog_ViewBinding(
      final FragmentExportEvidenceDataDialog target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The cancel button is both a field and a click target; it is also kept in
    // `commonCancelBtnView` so `unbind` can remove its listener.
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    commonCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'mTextProgress'", TextView.class);
    target.mTextError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mTextError'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTextStep = Utils.findRequiredViewAsType(source, R.id.text_step, "field 'mTextStep'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies `target` locally so the field can be nulled first, which also marks the binding as
    // cleared.
    FragmentExportEvidenceDataDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonCancelBtn = null;
    target.mTextProgress = null;
    target.mTextError = null;
    target.mProgressbar = null;
    target.mTextStep = null;

    commonCancelBtnView.setOnClickListener(null);
    commonCancelBtnView = null;
  }
}
