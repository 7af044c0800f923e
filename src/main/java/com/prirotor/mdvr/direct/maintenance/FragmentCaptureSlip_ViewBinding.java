/*
 * Connects the slip-capture layout to FragmentCaptureSlip. The constructor looks up the dot group,
 * the pager, the two content panes and the two labels into the fragment's public fields. It hooks
 * the return and take-picture buttons to onReturnToThumbnail and onTakePic through debouncing
 * listeners. Those two buttons are kept in fields only so unbind can detach their listeners;
 * unbind then nulls everything and may be called once.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentCaptureSlip_ViewBinding implements Unbinder {
  private FragmentCaptureSlip target;

  private View view2131296466;

  private View view2131296467;

  public FragmentCaptureSlip_ViewBinding(final FragmentCaptureSlip target, View source) {
    this.target = target;

    View view;
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", ViewGroup.class);
    target.mSlipViewPager = Utils.findRequiredViewAsType(source, R.id.slip_viewpager, "field 'mSlipViewPager'", ViewPager.class);
    target.mLayPagerView = Utils.findRequiredView(source, R.id.layout_pager, "field 'mLayPagerView'");
    target.mLayNoPicturesView = Utils.findRequiredView(source, R.id.layout_no_picture, "field 'mLayNoPicturesView'");
    target.mChannelTextView = Utils.findRequiredViewAsType(source, R.id.tv_picture_channel_num, "field 'mChannelTextView'", TextView.class);
    target.mLicenseTextView = Utils.findRequiredViewAsType(source, R.id.tv_picture_license, "field 'mLicenseTextView'", TextView.class);
    // Neither button has a fragment field, but a missing id still throws here, naming the method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn_slippic_return, "method 'onReturnToThumbnail'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnToThumbnail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_slippic_takepic, "method 'onTakePic'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCaptureSlip target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.mSlipViewPager = null;
    target.mLayPagerView = null;
    target.mLayNoPicturesView = null;
    target.mChannelTextView = null;
    target.mLicenseTextView = null;

    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
