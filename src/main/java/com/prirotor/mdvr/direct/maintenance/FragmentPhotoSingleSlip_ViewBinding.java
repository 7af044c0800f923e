/*
 * Binds the slip-picture fragment's views by id into its fields and routes clicks on the delete,
 * retake and return buttons to onDelete, onTakePic and returnToThumbnail through debouncing
 * listeners. unbind reverses this once: it nulls every bound field and removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentPhotoSingleSlip_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private FragmentPhotoSingleSlip target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View view2131230929;

  private View view2131230931;

  private View view2131230930;

  /**
   * Each required lookup fails with an error naming the field if the id is missing or the view has
   * the wrong type, so a layout mismatch surfaces at bind time.
   */
  public FragmentPhotoSingleSlip_ViewBinding(final FragmentPhotoSingleSlip target, View source) {
    this.target = target;

    View view;
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", ViewGroup.class);
    target.mSlipViewPager = Utils.findRequiredViewAsType(source, R.id.slip_viewpager, "field 'mSlipViewPager'", ViewPager.class);
    target.mLayPagerView = Utils.findRequiredView(source, R.id.layout_pager, "field 'mLayPagerView'");
    target.mLayNoPicturesView = Utils.findRequiredView(source, R.id.layout_no_picture, "field 'mLayNoPicturesView'");
    target.mChannelTextView = Utils.findRequiredViewAsType(source, R.id.tv_picture_channel_num, "field 'mChannelTextView'", TextView.class);
    // The delete button is looked up once and used both for the field and for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_slippic_delete, "field 'mDeleteButton' and method 'onDelete'");
    target.mDeleteButton = Utils.castView(view, R.id.btn_slippic_delete, "field 'mDeleteButton'", Button.class);
    view2131230929 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the next frame, so a rapid
    // double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.text_car_number, "field 'carNumber'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textTitle'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_slippic_takepic, "field 'btnTakePicture' and method 'onTakePic'");
    target.btnTakePicture = Utils.castView(view, R.id.btn_slippic_takepic, "field 'btnTakePicture'", Button.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePic(p0);
      }
    });
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    // The return button has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.btn_slippic_return, "method 'returnToThumbnail'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToThumbnail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentPhotoSingleSlip target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.mSlipViewPager = null;
    target.mLayPagerView = null;
    target.mLayNoPicturesView = null;
    target.mChannelTextView = null;
    target.mDeleteButton = null;
    target.carNumber = null;
    target.textTitle = null;
    target.textCount = null;
    target.btnTakePicture = null;
    target.mConstraintLayout = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
