/*
 * Binding helper for `FragmentDeviceOtherInfo`. It finds three required test-alarm views in the
 * source view and routes their clicks, through debouncing listeners, to `target.onViewClicked`,
 * passing the clicked view. `unbind` detaches the three listeners and drops every reference, and a
 * second call throws.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentDeviceOtherInfo_ViewBinding implements Unbinder {
  private FragmentDeviceOtherInfo target;

  private View testAlarm1View;

  private View testAlarm2View;

  private View testAlarm3View;

  /**
   * `findRequiredView` fails if an id is missing from the layout; each view is stored so `unbind`
   * can detach its listener.
   */
  public FragmentDeviceOtherInfo_ViewBinding(final FragmentDeviceOtherInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.testAlarm1, "method 'onViewClicked'");
    testAlarm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlarm2, "method 'onViewClicked'");
    testAlarm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testAlarm3, "method 'onViewClicked'");
    testAlarm3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so repeating `unbind` is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    testAlarm1View.setOnClickListener(null);
    testAlarm1View = null;
    testAlarm2View.setOnClickListener(null);
    testAlarm2View = null;
    testAlarm3View.setOnClickListener(null);
    testAlarm3View = null;
  }
}
