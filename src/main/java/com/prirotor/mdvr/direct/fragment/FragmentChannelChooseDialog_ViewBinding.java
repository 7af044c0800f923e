/*
 * Assigns the channel-choice dialog's title, list and button views from an inflated layout and
 * routes both button clicks to its onViewClicked. The button views are kept in fields so unbind
 * can detach their listeners; unbind clears everything once and throws if called again.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentChannelChooseDialog_ViewBinding implements Unbinder {
  private FragmentChannelChooseDialog target;

  private View commonOkBtnView;
  private View commonCancelBtnView;

  public FragmentChannelChooseDialog_ViewBinding(final FragmentChannelChooseDialog target,
      View source) {
    this.target = target;

    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    target.mCommonOkBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    commonOkBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely,
    // across all its instances, so a quick double tap on OK reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    commonCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentChannelChooseDialog target = this.target;
    // target is the only marker of a live binding, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mListview = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;

    // Removing the listeners drops their reference to the dialog, and nulling the views lets them
    // be collected with it.
    commonOkBtnView.setOnClickListener(null);
    commonOkBtnView = null;
    commonCancelBtnView.setOnClickListener(null);
    commonCancelBtnView = null;
  }
}
