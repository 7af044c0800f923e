/*
 * Binds the views of FragmentLivePreview_back's layout onto that fragment's fields, and routes
 * clicks on the record, mark, stop and calibrate buttons to its handler methods. The constructor
 * first lets the base binding attach its own views. It then looks up each view by id in source,
 * casts it where the field has a specific type, and installs debounced click listeners. unbind
 * reverses this: it clears the target's fields, detaches the four listeners and finally calls the
 * base unbind. A binding can be unbound only once, since target is cleared and a second call
 * throws.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentLivePreview_back_ViewBinding extends BasePreFragment_ViewBinding {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is used to detect
   * a repeated unbind.
   */
  private FragmentLivePreview_back target;

  /**
   * These four views are kept so unbind can detach their click listeners; the calibrate button has
   * no field on the fragment, so this is its only reference.
   */
  private View recButtonView;
  private View markButtonView;
  private View stopButtonView;
  private View calibrateButtonView;

  public FragmentLivePreview_back_ViewBinding(final FragmentLivePreview_back target, View source) {
    // The base binding runs first, so the fields it owns are bound before this class's own.
    super(target, source);

    this.target = target;

    // Reused for each view that gets both a field and a click listener.
    View view;
    // Butter Knife throws IllegalStateException if a required id is absent from source or the view
    // is not of the given class; the quoted description names the field in that message.
    target.mPreviewControllerFrameLayout = Utils.findRequiredViewAsType(source, R.id.preview_controller_framelayout, "field 'mPreviewControllerFrameLayout'", FrameLayout.class);
    target.mColorityLinearLayout = Utils.findRequiredViewAsType(source, R.id.colority_linearlayout, "field 'mColorityLinearLayout'", LinearLayout.class);
    target.mColoritySeekBar = Utils.findRequiredViewAsType(source, R.id.colority_seekbar, "field 'mColoritySeekBar'", SeekBar.class);
    target.mColorityTextView = Utils.findRequiredViewAsType(source, R.id.colority_textview, "field 'mColorityTextView'", TextView.class);
    target.mColorityImageView = Utils.findRequiredViewAsType(source, R.id.colority_imageview, "field 'mColorityImageView'", ImageView.class);
    target.mContrastLinearLayout = Utils.findRequiredViewAsType(source, R.id.contrast_linearlayout, "field 'mContrastLinearLayout'", LinearLayout.class);
    target.mContrastSeekBar = Utils.findRequiredViewAsType(source, R.id.contrast_seekbar, "field 'mContrastSeekBar'", SeekBar.class);
    target.mContrastTextView = Utils.findRequiredViewAsType(source, R.id.contrast_textview, "field 'mContrastTextView'", TextView.class);
    target.mContrastImageView = Utils.findRequiredViewAsType(source, R.id.contrast_imageview, "field 'mContrastImageView'", ImageView.class);
    target.mSaturationLinearLayout = Utils.findRequiredViewAsType(source, R.id.saturation_linearlayout, "field 'mSaturationLinearLayout'", LinearLayout.class);
    target.mSaturationSeekbar = Utils.findRequiredViewAsType(source, R.id.saturation_seekbar, "field 'mSaturationSeekbar'", SeekBar.class);
    target.mSaturationTextView = Utils.findRequiredViewAsType(source, R.id.saturation_textview, "field 'mSaturationTextView'", TextView.class);
    target.mSaturationImageView = Utils.findRequiredViewAsType(source, R.id.saturation_imageview, "field 'mSaturationImageView'", ImageView.class);
    target.mLightLinearLayout = Utils.findRequiredViewAsType(source, R.id.light_linearlayout, "field 'mLightLinearLayout'", LinearLayout.class);
    target.mLightSeekBar = Utils.findRequiredViewAsType(source, R.id.light_seekbar, "field 'mLightSeekBar'", SeekBar.class);
    target.mLightTextView = Utils.findRequiredViewAsType(source, R.id.light_textview, "field 'mLightTextView'", TextView.class);
    target.mLightImageView = Utils.findRequiredViewAsType(source, R.id.light_imageview, "field 'mLightImageView'", ImageView.class);
    target.mPreviewLeftVoiceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_voice_on_relativeLayout, "field 'mPreviewLeftVoiceRelativeLayout'", RelativeLayout.class);
    target.mPreviewLeftVoiceImageView = Utils.findRequiredViewAsType(source, R.id.preview_left_voice_on_imageview, "field 'mPreviewLeftVoiceImageView'", ImageView.class);
    target.mPreviewLeftVoiceTextView = Utils.findRequiredViewAsType(source, R.id.preview_left_voice_textview, "field 'mPreviewLeftVoiceTextView'", TextView.class);
    target.mPreviewLeftGuideLineRelativeLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_guide_on_relativeLayout, "field 'mPreviewLeftGuideLineRelativeLayout'", RelativeLayout.class);
    target.mPreviewLeftGuideLineImageView = Utils.findRequiredViewAsType(source, R.id.preview_left_guideline_on_imageview, "field 'mPreviewLeftGuideLineImageView'", ImageView.class);
    target.mPreviewLeftGuideLineTextView = Utils.findRequiredViewAsType(source, R.id.preview_left_guideline_textview, "field 'mPreviewLeftGuideLineTextView'", TextView.class);
    target.mChannelOneCamSwitchLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch12_relativeLayout, "field 'mChannelOneCamSwitchLayout'", RelativeLayout.class);
    target.mChannelOneCamSwitchTesxtview = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch12_textview, "field 'mChannelOneCamSwitchTesxtview'", TextView.class);
    target.mChannelTwoCamSwitchLayout = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch34_relativeLayout, "field 'mChannelTwoCamSwitchLayout'", RelativeLayout.class);
    target.mChannelTwoCamSwitchTesxtview = Utils.findRequiredViewAsType(source, R.id.preview_left_cam_switch34_textview, "field 'mChannelTwoCamSwitchTesxtview'", TextView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.preview_controller_edit_btn, "field 'mEditBtn'", Button.class);
    // These fields are declared as plain View, so the lookup does no cast.
    target.mOverlayControlLayout = Utils.findRequiredView(source, R.id.layout_overlay_control, "field 'mOverlayControlLayout'");
    target.aiCalibrationLayout = Utils.findRequiredView(source, R.id.preview_left_ai_calibration_relativeLayout, "field 'aiCalibrationLayout'");
    target.mPreviewLeftRecRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_rec_relativeLayout, "field 'mPreviewLeftRecRelativeLayout'");
    target.mPreviewLeftMarkRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_mark_relativeLayout, "field 'mPreviewLeftMarkRelativeLayout'");
    target.mPreviewLeftStopRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_stop_relativeLayout, "field 'mPreviewLeftStopRelativeLayout'");
    target.mPreviewLeftCalibrateRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_calibrate_relativeLayout, "field 'mPreviewLeftCalibrateRelativeLayout'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.preview_progressBar, "field 'mLoadingView'");
    target.mPreviewLeftGpsOsdRelativeLayout = Utils.findRequiredView(source, R.id.preview_left_gps_osd_relativeLayout, "field 'mPreviewLeftGpsOsdRelativeLayout'");
    // The description names both the field and the handler, since this one view serves both roles
    // if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_preview_left_rec, "field 'mRecButton' and method 'preViewRec'");
    // Casts the view already found instead of searching the layout again.
    target.mRecButton = Utils.castView(view, R.id.btn_preview_left_rec, "field 'mRecButton'", Button.class);
    recButtonView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, which filters double taps before preViewRec runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewRec(p0);
      }
    });
    // Same pattern as the record button, forwarding to preViewMark.
    view = Utils.findRequiredView(source, R.id.btn_preview_left_mark, "field 'mMarkButton' and method 'preViewMark'");
    target.mMarkButton = Utils.castView(view, R.id.btn_preview_left_mark, "field 'mMarkButton'", Button.class);
    markButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewMark(p0);
      }
    });
    // Same pattern again, forwarding to preViewStop.
    view = Utils.findRequiredView(source, R.id.btn_preview_left_stop, "field 'mStopButton' and method 'preViewStop'");
    target.mStopButton = Utils.castView(view, R.id.btn_preview_left_stop, "field 'mStopButton'", Button.class);
    stopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewStop(p0);
      }
    });
    // The fps text and the live progress view are bound as fields only, with no click handling.
    target.mTextFps = Utils.findRequiredViewAsType(source, R.id.text_fps, "field 'mTextFps'", TextView.class);
    target.mLiveDialogView = Utils.findRequiredView(source, R.id.live_progressBar, "field 'mLiveDialogView'");
    // Bound only for its click, because the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_preview_left_calibrate, "method 'preViewToCalibrate'");
    calibrateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewToCalibrate(p0);
      }
    });
  }

  /**
   * Clears in the reverse order of the constructor: own fields first, then listeners, then the
   * base class.
   */
  @Override
  public void unbind() {
    FragmentLivePreview_back target = this.target;
    // A second call finds target null and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is rejected even if a later step fails.
    this.target = null;

    // Nulling each field means the fragment no longer holds references to this layout's views.
    target.mPreviewControllerFrameLayout = null;
    target.mColorityLinearLayout = null;
    target.mColoritySeekBar = null;
    target.mColorityTextView = null;
    target.mColorityImageView = null;
    target.mContrastLinearLayout = null;
    target.mContrastSeekBar = null;
    target.mContrastTextView = null;
    target.mContrastImageView = null;
    target.mSaturationLinearLayout = null;
    target.mSaturationSeekbar = null;
    target.mSaturationTextView = null;
    target.mSaturationImageView = null;
    target.mLightLinearLayout = null;
    target.mLightSeekBar = null;
    target.mLightTextView = null;
    target.mLightImageView = null;
    target.mPreviewLeftVoiceRelativeLayout = null;
    target.mPreviewLeftVoiceImageView = null;
    target.mPreviewLeftVoiceTextView = null;
    target.mPreviewLeftGuideLineRelativeLayout = null;
    target.mPreviewLeftGuideLineImageView = null;
    target.mPreviewLeftGuideLineTextView = null;
    target.mChannelOneCamSwitchLayout = null;
    target.mChannelOneCamSwitchTesxtview = null;
    target.mChannelTwoCamSwitchLayout = null;
    target.mChannelTwoCamSwitchTesxtview = null;
    target.mEditBtn = null;
    target.mOverlayControlLayout = null;
    target.aiCalibrationLayout = null;
    target.mPreviewLeftRecRelativeLayout = null;
    target.mPreviewLeftMarkRelativeLayout = null;
    target.mPreviewLeftStopRelativeLayout = null;
    target.mPreviewLeftCalibrateRelativeLayout = null;
    target.mLoadingView = null;
    target.mPreviewLeftGpsOsdRelativeLayout = null;
    target.mRecButton = null;
    target.mMarkButton = null;
    target.mStopButton = null;
    target.mTextFps = null;
    target.mLiveDialogView = null;

    // The listeners are anonymous classes that hold target, so removing them releases the fragment
    // from these views; each view field is nulled afterwards.
    recButtonView.setOnClickListener(null);
    recButtonView = null;
    markButtonView.setOnClickListener(null);
    markButtonView = null;
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;
    calibrateButtonView.setOnClickListener(null);
    calibrateButtonView = null;

    // The base unbind runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
