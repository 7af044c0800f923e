/*
 * Connects BSD_choose_channel_PreviewActivity to its layout. The constructor finds the video
 * preview surface, a guideline, three buttons, a horizontal scroll view, a radio group and a tip
 * text, and stores each in the activity's fields. Only the three buttons get debouncing click
 * listeners, all routed to the activity's onViewClicked. unbind clears every field and detaches
 * those three listeners, and it throws if called twice.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class BSD_choose_channel_PreviewActivity_ViewBinding implements Unbinder {
  private BSD_choose_channel_PreviewActivity target;

  private View view7f08008e;

  private View view7f0800b8;

  private View view7f08007b;

  public BSD_choose_channel_PreviewActivity_ViewBinding(BSD_choose_channel_PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BSD_choose_channel_PreviewActivity_ViewBinding(final BSD_choose_channel_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type in one step, which is enough for
    // views that take no listener.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The btn_calibration view is stored in the mBtnNext field. Code in the activity that refers
    // to mBtnNext is therefore working with the calibration button.
    view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener. unbind only sets their fields to null.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextTopTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTopTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BSD_choose_channel_PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mScrollView = null;
    target.mRadioGroup = null;
    target.mTextTopTip = null;

    // Only the three views that had listeners are kept here, so only they need detaching.
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
