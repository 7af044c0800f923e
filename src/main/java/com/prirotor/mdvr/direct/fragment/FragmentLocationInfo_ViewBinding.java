/*
 * Binds the count and label TextViews of FragmentLocationInfo's layout onto its fields and clears
 * them in unbind. A missing id throws during binding, and a second unbind throws because target is
 * already null.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentLocationInfo_ViewBinding implements Unbinder {
  private FragmentLocationInfo target;

  public FragmentLocationInfo_ViewBinding(FragmentLocationInfo target, View source) {
    this.target = target;

    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mTileText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mTileText'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentLocationInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotal = null;
    target.mTileText = null;
  }
}
