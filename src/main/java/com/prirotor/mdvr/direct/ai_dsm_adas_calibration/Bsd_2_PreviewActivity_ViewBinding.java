/*
 * Binds Bsd_2_PreviewActivity's preview surface, guideline and three buttons from the activity's
 * view tree, and sends each button click to the activity's onViewClicked. The preview and
 * guideline are plain field bindings with no listener. The three buttons are stored in the
 * activity and also kept here, so that unbind can detach their listeners before it nulls every
 * field.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class Bsd_2_PreviewActivity_ViewBinding implements Unbinder {
  private Bsd_2_PreviewActivity target;

  private View view2131230862;

  private View view2131230904;

  private View view2131230843;

  public Bsd_2_PreviewActivity_ViewBinding(Bsd_2_PreviewActivity target) {
    // Needs the content view to be set already, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Bsd_2_PreviewActivity_ViewBinding(final Bsd_2_PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view found is not a VideoSurfaceView.
    target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button with id btn_calibration is stored as mBtnNext. The activity's switch matches on
    // btn_calibration, not on the field name.
    view = Utils.findRequiredView(source, R.id.btn_calibration, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_calibration, "field 'mBtnNext'", Button.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Bsd_2_PreviewActivity target = this.target;
    // A second unbind call is rejected here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSurfaceView = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;

    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    // Removing the listener breaks the reference path from the view back to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
