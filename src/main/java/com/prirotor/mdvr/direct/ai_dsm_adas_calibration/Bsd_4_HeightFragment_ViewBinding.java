/*
 * Binds Bsd_4_HeightFragment's title, two buttons, two input fields and progress bar within the
 * dialog view it is given, and routes the OK and cancel clicks to the fragment's onViewClicked.
 * Only the two buttons get listeners. They are the views this binder keeps, so that unbind can
 * detach them.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Bsd_4_HeightFragment_ViewBinding implements Unbinder {
  private Bsd_4_HeightFragment target;

  private View view2131231070;

  private View view2131231066;

  /**
   * Only a root-view constructor exists here; the fragment passes in the dialog view it inflated.
   */
  public Bsd_4_HeightFragment_ViewBinding(final Bsd_4_HeightFragment target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The button ids here and in the fragment's switch come from the same R class, which is what
    // lets a click reach the matching case.
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    target.mCommonOkBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields must exist in the layout. Their contents are read only when OK is clicked.
    target.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
    target.mEditTextDistance2Headstock = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_headstock, "field 'mEditTextDistance2Headstock'", EditText.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLayoutLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Bsd_4_HeightFragment target = this.target;
    // A second unbind throws. The fragment calls unbind once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mEditTextHeight2Ground = null;
    target.mEditTextDistance2Headstock = null;
    target.mLayoutLoading = null;

    // Once the listeners are detached, a click after unbind cannot reach the fragment's now-null
    // fields.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
