/*
 * Wires FragmentP5Preview's views and click handlers from the given source view. Clickable views
 * call the matching fragment method through DebouncingOnClickListener, which drops clicks that
 * arrive in quick succession. A reference to each clickable view is kept, so unbind can remove its
 * listener as well as null the fragment's fields. The clear button is bound only to its method and
 * has no field.
 */
package com.prirotor.mdvr.direct.p5common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public class FragmentP5Preview_ViewBinding implements Unbinder {
  private FragmentP5Preview target;

  /**
   * One reference is kept per clickable view, only so unbind can detach its listener.
   */
  private View inputParamBtnView;

  private View modeSpinnerBtnView;

  private View captureBtnView;

  private View saveBtnView;

  private View downLoadBtnView;

  private View calibrationLineView;

  private View clearBtnView;

  @UiThread
  public FragmentP5Preview_ViewBinding(final FragmentP5Preview target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so castView checks the type
    // separately from the required lookup.
    view = Utils.findRequiredView(source, R.id.btn_p5_input_param, "field 'mP5InputParamBtn' and method 'inputParam'");
    target.mP5InputParamBtn = Utils.castView(view, R.id.btn_p5_input_param, "field 'mP5InputParamBtn'", Button.class);
    inputParamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputParam(p0);
      }
    });
    // The spinner gets no click handler; only the button at btn_spinner_mode calls
    // selectModeSpinner.
    target.mModeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_mode, "field 'mModeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_mode, "field 'mModeSpinnerBtn' and method 'selectModeSpinner'");
    target.mModeSpinnerBtn = Utils.castView(view, R.id.btn_spinner_mode, "field 'mModeSpinnerBtn'", ImageButton.class);
    modeSpinnerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModeSpinner(p0);
      }
    });
    // The capture image view is a P5EditImageView, the same view type that
    // FragmentP5EditImageDialog edits in.
    target.mP5CaptureImageView = Utils.findRequiredViewAsType(source, R.id.p5_capture_imageview, "field 'mP5CaptureImageView'", P5EditImageView.class);
    target.mP5SurfaceView = Utils.findRequiredViewAsType(source, R.id.p5_preview_surface_view, "field 'mP5SurfaceView'", VideoSurfaceView.class);
    target.mP5IconView = Utils.findRequiredViewAsType(source, R.id.p5_icon_view, "field 'mP5IconView'", IconView.class);
    view = Utils.findRequiredView(source, R.id.p5_preview_capture_btn, "field 'mCaptureBtn' and method 'capture'");
    target.mCaptureBtn = Utils.castView(view, R.id.p5_preview_capture_btn, "field 'mCaptureBtn'", Button.class);
    captureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5_preview_save_btn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.p5_preview_save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5_preview_download_btn, "field 'mDownLoadBtn' and method 'downLoad'");
    target.mDownLoadBtn = Utils.castView(view, R.id.p5_preview_download_btn, "field 'mDownLoadBtn'", Button.class);
    downLoadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoad(p0);
      }
    });
    target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
    target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
    target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
    // The detection-rectangle checkbox is bound as a field only. The calibration-line checkbox
    // below also calls calibrationLine on click.
    target.checkbox_detection_rectangle = Utils.findRequiredViewAsType(source, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line' and method 'calibrationLine'");
    target.checkbox_calibration_line = Utils.castView(view, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
    calibrationLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibrationLine(p0);
      }
    });
    target.mP5PreviewTipText = Utils.findRequiredViewAsType(source, R.id.tv_p5_preview_tip, "field 'mP5PreviewTipText'", TextView.class);
    target.mP5DoorPositionText = Utils.findRequiredViewAsType(source, R.id.tv_p5_door, "field 'mP5DoorPositionText'", TextView.class);
    // The door group is kept as a plain View, so no type cast is checked.
    target.mP5DoorGroup = Utils.findRequiredView(source, R.id.group_p5_door, "field 'mP5DoorGroup'");
    // The WebView field must be a TWebView in the layout or the lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", TWebView.class);
    // The clear button is bound to the clear method only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.p5_preview_clear_btn, "method 'clear'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentP5Preview target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mP5InputParamBtn = null;
    target.mModeSpinner = null;
    target.mModeSpinnerBtn = null;
    target.mP5CaptureImageView = null;
    target.mP5SurfaceView = null;
    target.mP5IconView = null;
    target.mCaptureBtn = null;
    target.mSaveBtn = null;
    target.mDownLoadBtn = null;
    target.mOnBoradNum = null;
    target.mOffBoradNum = null;
    target.mDoorStatusText = null;
    target.checkbox_detection_rectangle = null;
    target.checkbox_calibration_line = null;
    target.mP5PreviewTipText = null;
    target.mP5DoorPositionText = null;
    target.mP5DoorGroup = null;
    target.mWebView = null;

    // Each listener holds the fragment, so it is removed to stop the views from keeping the
    // fragment alive after unbinding.
    inputParamBtnView.setOnClickListener(null);
    inputParamBtnView = null;
    modeSpinnerBtnView.setOnClickListener(null);
    modeSpinnerBtnView = null;
    captureBtnView.setOnClickListener(null);
    captureBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    downLoadBtnView.setOnClickListener(null);
    downLoadBtnView = null;
    calibrationLineView.setOnClickListener(null);
    calibrationLineView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
