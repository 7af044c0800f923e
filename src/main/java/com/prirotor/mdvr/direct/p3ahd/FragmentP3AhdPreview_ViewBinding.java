/*
 * Binds the views of a fragment's inflated layout into the fragment's fields and routes clicks on
 * eight of them to the fragment's handler methods, following the Butter Knife Unbinder contract.
 * The constructor looks up each id under source, casts it to the field's type and stores it on
 * target. For each clickable view it also keeps the view in a private field, so the listener can
 * later be removed. unbind is meant to run once: it clears target's view fields and every listener
 * set here, and a second call throws.
 */
package com.prirotor.mdvr.direct.p3ahd;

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
import com.prirotor.mdvr.direct.p3common.P3EditImageView;

/**
 * Holds the target so unbind can clear it, plus one reference per view that received a click
 * listener.
 */
public class FragmentP3AhdPreview_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FragmentP3AhdPreview target;

    /**
     * These eight references exist only so unbind can detach the listeners; the fragment never
     * sees them.
     */
    private View btnSpinnerView;
    private View btnInputParamView;
    private View btnModeSpinnerView;
    private View captureBtnView;
    private View saveBtnView;
    private View checkboxDetectionRectangleView;
    private View checkboxCalibrationLineView;
    private View clearBtnView;

    /**
     * source is the root view searched for every id. Each lookup is required: if the layout lacks
     * a listed id, the Butter Knife Utils call throws, and its description string names the field
     * or method that was expected.
     */
    public FragmentP3AhdPreview_ViewBinding(final FragmentP3AhdPreview target, View source) {
        this.target = target;

        target.mCalibrationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mCalibrationSpinner'", Spinner.class);
        // view is reused for each clickable lookup so that the same instance gets the fragment
        // field, the stored reference and the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'selectCalibrationSpinner'");
        target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
        btnSpinnerView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a quick double
        // tap does not run selectCalibrationSpinner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCalibrationSpinner(p0);
            }
         });
        // Same pattern as the spinner button: required lookup, cast to Button, keep the reference,
        // then attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.btn_input_param, "field 'mBtnInputParam' and method 'inputParam'");
        target.mBtnInputParam = Utils.castView(view, R.id.btn_input_param, "field 'mBtnInputParam'", Button.class);
        btnInputParamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inputParam(p0);
            }
         });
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
        // These views only need fields, not listeners, so the single-step typed lookup is used.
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
        target.mOnBoradNum = Utils.findRequiredViewAsType(source, R.id.getonnum, "field 'mOnBoradNum'", TextView.class);
        target.mOffBoradNum = Utils.findRequiredViewAsType(source, R.id.getoffnum, "field 'mOffBoradNum'", TextView.class);
        target.mDoorStatusText = Utils.findRequiredViewAsType(source, R.id.door_status, "field 'mDoorStatusText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle' and method 'detectionRectangle'");
        // A CheckBox toggles its own checked state before its click listener runs, so
        // detectionRectangle and calibrationLine see the new state.
        target.checkbox_detection_rectangle = Utils.castView(view, R.id.checkbox_detection_rectangle, "field 'checkbox_detection_rectangle'", CheckBox.class);
        checkboxDetectionRectangleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.detectionRectangle(p0);
            }
         });
        view = Utils.findRequiredView(source, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line' and method 'calibrationLine'");
        target.checkbox_calibration_line = Utils.castView(view, R.id.checkbox_calibration_line, "field 'checkbox_calibration_line'", CheckBox.class);
        checkboxCalibrationLineView = view;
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
        // mLayoutCount is bound as a plain View with no cast, so any container type in the layout
        // fits.
        target.mLayoutCount = Utils.findRequiredView(source, R.id.layout_count, "field 'mLayoutCount'");
        target.mTextAlgorithmInvalid = Utils.findRequiredViewAsType(source, R.id.text_state_invalid, "field 'mTextAlgorithmInvalid'", TextView.class);
        // The clear button gets a listener but no field on the fragment, so unbind only has to
        // detach it.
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
        // Copying target to a local lets this.target be cleared first, so a second call finds null
        // and throws instead of touching the fragment again.
        FragmentP3AhdPreview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field bound above leaves the fragment holding no references to views from
        // a layout it no longer shows.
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
        target.mLayoutCount = null;
        target.mTextAlgorithmInvalid = null;

        // Each anonymous listener captures target, so removing them stops a retained view from
        // keeping the fragment reachable; the stored references are dropped afterward.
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
        checkboxDetectionRectangleView.setOnClickListener(null);
        checkboxDetectionRectangleView = null;
        checkboxCalibrationLineView.setOnClickListener(null);
        checkboxCalibrationLineView = null;
        clearBtnView.setOnClickListener(null);
        clearBtnView = null;
    }
}
