/*
 * Butter Knife binding for FragmentDeviceVersionInfo: the constructor finds R.id.tableLayout in
 * the source view and stores it in mTableLayout, throwing if it is absent or of the wrong type.
 * unbind clears that field and the target, so a second unbind throws.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentDeviceVersionInfo_ViewBinding implements Unbinder {
  private FragmentDeviceVersionInfo target;

  public FragmentDeviceVersionInfo_ViewBinding(FragmentDeviceVersionInfo target, View source) {
    this.target = target;

    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", TableLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDeviceVersionInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableLayout = null;
  }
}
