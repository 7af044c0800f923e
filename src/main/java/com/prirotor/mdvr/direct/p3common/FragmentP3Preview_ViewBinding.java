/*
 * Connects a FragmentP3Preview's widget fields and click handlers to the views of its inflated
 * layout, and later disconnects them. The constructor looks up each view by resource id in source,
 * casts it to the field's type and assigns it to the target. For clickable views it also keeps the
 * view here and installs a listener that forwards the click to a method on the target. unbind is
 * meant to be called once, after construction: it nulls the target's fields, removes every
 * listener and drops the kept views.
 */
package com.prirotor.mdvr.direct.p3common;

import android.view.View;
import android.webkit.WebView;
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

/**
 * The target reference stays set only between construction and unbind, so a null target means the
 * bindings were already cleared.
 */
public class FragmentP3Preview_ViewBinding implements Unbinder {
  private FragmentP3Preview target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its listener.
   * They are set in the constructor and nulled in unbind.
   */
  private View btnSpinnerView;

  private View btnInputParamView;

  private View btnModeSpinnerView;

  private View captureBtnView;

  private View saveBtnView;

  private View detectionRectangleView;

  private View calibrationLineView;

  private View clearBtnView;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here. The description
   * string names the field and method for that error.
   */
  public FragmentP3Preview_ViewBinding(final FragmentP3Preview target, View source) {
    this.target = target;

    target.mCalibrationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mCalibrationSpinner'", Spinner.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the uncast
    // view is also needed to keep and attach the listener.
    View view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'selectCalibrationSpinner'");
    target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    btnSpinnerView = view;
    // The debouncing listener drops a quick repeat tap instead of running the handler twice.
    // doClick passes the clicked view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCalibrationSpinner(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input_param, "field 'mBtnInputParam' and method 'inputParam'");
    target.mBtnInputParam = Utils.castView(view, R.id.btn_input_param, "field 'mBtnInputParam'", Button.class);
    btnInputParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputParam(p0);
      }
    });
    // The mode spinner and its button are wired the same way as the calibration pair above: the
    // spinner is a plain field and the button forwards to selectModeSpinner.
    target.mModeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_mode, "field 'mModeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_mode, "field 'mBtnModeSpinner' and method 'selectModeSpinner'");
    target.mBtnModeSpinner = Utils.castView(view, R.id.btn_spinner_mode, "field 'mBtnModeSpinner'", ImageButton.class);
    btnModeSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModeSpinner(p0);
      }
    });
    target.mP3CaptureImageView = Utils.findRequiredViewAsType(source, R.id.p3_capture_imageview, "field 'mP3CaptureImageView'", P3EditImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview_videview, "field 'mSurfaceView'", VideoSurfaceView.class);
    target.mP3IconView = Utils.findRequiredViewAsType(source, R.id.p3_icon_view, "field 'mP3IconView'", IconView.class);
    view = Utils.findRequiredView(source, R.id.p3_preview_capture_btn, "field 'mCaptureBtn' and method 'capture'");
    target.mCaptureBtn = Utils.castView(view, R.id.p3_preview_capture_btn, "field 'mCaptureBtn'", Button.class);
    captureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3_preview_save_btn, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.p3_preview_save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // These text and status views are display-only and get no click handlers, so unbind only nulls
    // them.
    target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
    target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
    target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
    // The checkboxes use a click listener, not a checked-change listener, so the handlers run only
    // on user taps and not on programmatic setChecked calls.
    view = Utils.findRequiredView(source, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle' and method 'detectionRectangle'");
    target.checkbox_detection_rectangle = Utils.castView(view, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle'", CheckBox.class);
    detectionRectangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detectionRectangle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line' and method 'calibrationLine'");
    target.checkbox_calibration_line = Utils.castView(view, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
    calibrationLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calibrationLine(p0);
      }
    });
    target.mP3PreviewTipText = Utils.findRequiredViewAsType(source, R.id.tv_p3_preview_tip, "field 'mP3PreviewTipText'", TextView.class);
    target.mP3ChannelText = Utils.findRequiredViewAsType(source, R.id.tv_p3_channel, "field 'mP3ChannelText'", TextView.class);
    target.mP3DoorPositionText = Utils.findRequiredViewAsType(source, R.id.tv_p3_door, "field 'mP3DoorPositionText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The clear button has no field on the target. Only its listener is bound, and it is reachable
    // later only through clearBtnView.
    view = Utils.findRequiredView(source, R.id.p3_preview_clear_btn, "method 'clear'");
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentP3Preview target = this.target;
    // A second unbind, or one on a cleared binding, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails at
    // the check above.
    this.target = null;

    // Nulling the fragment's fields lets the fragment stop holding the layout's views after its
    // view is destroyed.
    target.mCalibrationSpinner = null;
    target.mBtnSpinner = null;
    target.mBtnInputParam = null;
    target.mModeSpinner = null;
    target.mBtnModeSpinner = null;
    target.mP3CaptureImageView = null;
    target.mSurfaceView = null;
    target.mP3IconView = null;
    target.mCaptureBtn = null;
    target.mSaveBtn = null;
    target.mOnBoradNum = null;
    target.mOffBoradNum = null;
    target.mDoorStatusText = null;
    target.checkbox_detection_rectangle = null;
    target.checkbox_calibration_line = null;
    target.mP3PreviewTipText = null;
    target.mP3ChannelText = null;
    target.mP3DoorPositionText = null;
    target.mWebView = null;

    // Each listener captures the target, so removing them stops the views from keeping the
    // fragment reachable. These calls assume the constructor completed and every kept view is
    // non-null.
    btnSpinnerView.setOnClickListener(null);
    btnSpinnerView = null;
    btnInputParamView.setOnClickListener(null);
    btnInputParamView = null;
    btnModeSpinnerView.setOnClickListener(null);
    btnModeSpinnerView = null;
    captureBtnView.setOnClickListener(null);
    captureBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    detectionRectangleView.setOnClickListener(null);
    detectionRectangleView = null;
    calibrationLineView.setOnClickListener(null);
    calibrationLineView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
