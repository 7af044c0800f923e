/*
 * Connects the dialog's views to the fragment. The constructor finds each view by id in the
 * inflated layout and stores it in the fragment's public fields. It also attaches a debouncing
 * click listener to the OK button that calls setPrintLogLevel(View). unbind undoes this once,
 * nulling those fields and removing the listener; a second call throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class PrintLogLevelDialogFragment_ViewBinding implements Unbinder {
  private PrintLogLevelDialogFragment target;

  /**
   * Keeps the OK button so that unbind can detach its listener.
   */
  private View view2131230924;

  @UiThread
  public PrintLogLevelDialogFragment_ViewBinding(final PrintLogLevelDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or the view has a different type; the
    // quoted text names the field or method in that error.
    target.mModuleLv = Utils.findRequiredViewAsType(source, R.id.lv_print_level_module, "field 'mModuleLv'", ListView.class);
    target.mLevelLv = Utils.findRequiredViewAsType(source, R.id.lv_level_print_level, "field 'mLevelLv'", ListView.class);
    target.mModuleSpinnerBtn = Utils.findRequiredViewAsType(source, R.id.btn_set_printlog_level_module_spinner, "field 'mModuleSpinnerBtn'", Button.class);
    target.mLevelSpinnerBtn = Utils.findRequiredViewAsType(source, R.id.btn_set_printlog_level_level_spinner, "field 'mLevelSpinnerBtn'", Button.class);
    target.mTimeAvailableEdit = Utils.findRequiredViewAsType(source, R.id.et_set_printlog_level_time, "field 'mTimeAvailableEdit'", EditText.class);
    target.mPrintProgressView = Utils.findRequiredView(source, R.id.print_dialog_view, "field 'mPrintProgressView'");
    view = Utils.findRequiredView(source, R.id.btn_set_printlog_level_ok, "method 'setPrintLogLevel'");
    view2131230924 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap doesn't start two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPrintLogLevel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintLogLevelDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the check above.
    this.target = null;

    target.mModuleLv = null;
    target.mLevelLv = null;
    target.mModuleSpinnerBtn = null;
    target.mLevelSpinnerBtn = null;
    target.mTimeAvailableEdit = null;
    target.mPrintProgressView = null;

    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
