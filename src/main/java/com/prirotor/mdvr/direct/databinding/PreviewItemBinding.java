/*
 * Builds the preview_item layout, a LinearLayout whose twenty-four bound views are four Buttons,
 * ten RelativeLayouts, four ImageViews and six TextViews. They cover the calibrate, AI
 * calibration, camera-switch, GPS OSD, guideline, mark, rec, stop and voice controls. inflate
 * creates the layout unattached and hands its root to bind, which looks up all twenty-four ids in
 * a fixed order and passes them to the private constructor. Callers reach each view through a
 * public final field, and getRoot gives back the root LinearLayout. The first absent id makes bind
 * throw, so a binding exists only when every view was found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PreviewItemBinding implements ViewBinding {
  /**
   * Also the view that bind searches with findViewById, so every child id must sit inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four Buttons are separate views from the RelativeLayout fields sharing their name stems;
   * bind finds each by its own id.
   */
  @NonNull
  public final Button btnPreviewLeftCalibrate;

  @NonNull
  public final Button btnPreviewLeftMark;

  @NonNull
  public final Button btnPreviewLeftRec;

  @NonNull
  public final Button btnPreviewLeftStop;

  /**
   * The ImageView, RelativeLayout and TextView for AI calibration form one group, like GPS OSD,
   * guideline and voice further down.
   */
  @NonNull
  public final ImageView previewLeftAiCalibrationImageview;

  @NonNull
  public final RelativeLayout previewLeftAiCalibrationRelativeLayout;

  @NonNull
  public final TextView previewLeftAiCalibrationText;

  @NonNull
  public final RelativeLayout previewLeftCalibrateRelativeLayout;

  /**
   * CamSwitch12 and CamSwitch34 each pair a RelativeLayout with a TextView and have no ImageView
   * field.
   */
  @NonNull
  public final RelativeLayout previewLeftCamSwitch12RelativeLayout;

  @NonNull
  public final TextView previewLeftCamSwitch12Textview;

  @NonNull
  public final RelativeLayout previewLeftCamSwitch34RelativeLayout;

  @NonNull
  public final TextView previewLeftCamSwitch34Textview;

  @NonNull
  public final ImageView previewLeftGpsOsdImageview;

  @NonNull
  public final RelativeLayout previewLeftGpsOsdRelativeLayout;

  @NonNull
  public final TextView previewLeftGpsOsdText;

  /**
   * This container's id uses guide_on, while its ImageView and TextView use guideline; each field
   * keeps the id that bind looks up.
   */
  @NonNull
  public final RelativeLayout previewLeftGuideOnRelativeLayout;

  @NonNull
  public final ImageView previewLeftGuidelineOnImageview;

  @NonNull
  public final TextView previewLeftGuidelineTextview;

  /**
   * Mark, rec and stop have only a RelativeLayout here besides their Buttons, with no ImageView or
   * TextView field.
   */
  @NonNull
  public final RelativeLayout previewLeftMarkRelativeLayout;

  @NonNull
  public final RelativeLayout previewLeftRecRelativeLayout;

  @NonNull
  public final RelativeLayout previewLeftStopRelativeLayout;

  /**
   * The voice group matches the guideline group's shape: RelativeLayout, ImageView and TextView.
   */
  @NonNull
  public final ImageView previewLeftVoiceOnImageview;

  @NonNull
  public final RelativeLayout previewLeftVoiceOnRelativeLayout;

  @NonNull
  public final TextView previewLeftVoiceTextview;

  /**
   * Private, and called only from bind, with parameters in lookup order and the root first. Ten
   * share RelativeLayout and six share TextView, so a swapped argument compiles but wires the
   * wrong view into a field.
   */
  private PreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPreviewLeftCalibrate, @NonNull Button btnPreviewLeftMark,
      @NonNull Button btnPreviewLeftRec, @NonNull Button btnPreviewLeftStop,
      @NonNull ImageView previewLeftAiCalibrationImageview,
      @NonNull RelativeLayout previewLeftAiCalibrationRelativeLayout,
      @NonNull TextView previewLeftAiCalibrationText,
      @NonNull RelativeLayout previewLeftCalibrateRelativeLayout,
      @NonNull RelativeLayout previewLeftCamSwitch12RelativeLayout,
      @NonNull TextView previewLeftCamSwitch12Textview,
      @NonNull RelativeLayout previewLeftCamSwitch34RelativeLayout,
      @NonNull TextView previewLeftCamSwitch34Textview,
      @NonNull ImageView previewLeftGpsOsdImageview,
      @NonNull RelativeLayout previewLeftGpsOsdRelativeLayout,
      @NonNull TextView previewLeftGpsOsdText,
      @NonNull RelativeLayout previewLeftGuideOnRelativeLayout,
      @NonNull ImageView previewLeftGuidelineOnImageview,
      @NonNull TextView previewLeftGuidelineTextview,
      @NonNull RelativeLayout previewLeftMarkRelativeLayout,
      @NonNull RelativeLayout previewLeftRecRelativeLayout,
      @NonNull RelativeLayout previewLeftStopRelativeLayout,
      @NonNull ImageView previewLeftVoiceOnImageview,
      @NonNull RelativeLayout previewLeftVoiceOnRelativeLayout,
      @NonNull TextView previewLeftVoiceTextview) {
    // Each field is assigned once with no checks, because bind has already rejected every null.
    this.rootView = rootView;
    this.btnPreviewLeftCalibrate = btnPreviewLeftCalibrate;
    this.btnPreviewLeftMark = btnPreviewLeftMark;
    this.btnPreviewLeftRec = btnPreviewLeftRec;
    this.btnPreviewLeftStop = btnPreviewLeftStop;
    this.previewLeftAiCalibrationImageview = previewLeftAiCalibrationImageview;
    this.previewLeftAiCalibrationRelativeLayout = previewLeftAiCalibrationRelativeLayout;
    this.previewLeftAiCalibrationText = previewLeftAiCalibrationText;
    this.previewLeftCalibrateRelativeLayout = previewLeftCalibrateRelativeLayout;
    this.previewLeftCamSwitch12RelativeLayout = previewLeftCamSwitch12RelativeLayout;
    this.previewLeftCamSwitch12Textview = previewLeftCamSwitch12Textview;
    this.previewLeftCamSwitch34RelativeLayout = previewLeftCamSwitch34RelativeLayout;
    this.previewLeftCamSwitch34Textview = previewLeftCamSwitch34Textview;
    this.previewLeftGpsOsdImageview = previewLeftGpsOsdImageview;
    this.previewLeftGpsOsdRelativeLayout = previewLeftGpsOsdRelativeLayout;
    this.previewLeftGpsOsdText = previewLeftGpsOsdText;
    this.previewLeftGuideOnRelativeLayout = previewLeftGuideOnRelativeLayout;
    this.previewLeftGuidelineOnImageview = previewLeftGuidelineOnImageview;
    this.previewLeftGuidelineTextview = previewLeftGuidelineTextview;
    this.previewLeftMarkRelativeLayout = previewLeftMarkRelativeLayout;
    this.previewLeftRecRelativeLayout = previewLeftRecRelativeLayout;
    this.previewLeftStopRelativeLayout = previewLeftStopRelativeLayout;
    this.previewLeftVoiceOnImageview = previewLeftVoiceOnImageview;
    this.previewLeftVoiceOnRelativeLayout = previewLeftVoiceOnRelativeLayout;
    this.previewLeftVoiceTextview = previewLeftVoiceTextview;
  }

  /**
   * Returned typed as LinearLayout, so callers can add or show the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own LinearLayout instead of the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.preview_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the throw, leaving id at the view that was not found.
    missingId: {
      id = R.id.btn_preview_left_calibrate;
      Button btnPreviewLeftCalibrate = rootView.findViewById(id);
      if (btnPreviewLeftCalibrate == null) {
        break missingId;
      }

      id = R.id.btn_preview_left_mark;
      Button btnPreviewLeftMark = rootView.findViewById(id);
      if (btnPreviewLeftMark == null) {
        break missingId;
      }

      id = R.id.btn_preview_left_rec;
      Button btnPreviewLeftRec = rootView.findViewById(id);
      if (btnPreviewLeftRec == null) {
        break missingId;
      }

      id = R.id.btn_preview_left_stop;
      Button btnPreviewLeftStop = rootView.findViewById(id);
      if (btnPreviewLeftStop == null) {
        break missingId;
      }

      // This id and the text id below use a double underscore while their RelativeLayout id uses
      // one. Each string must match the layout exactly, or bind throws for it.
      id = R.id.preview_left_ai__calibration_imageview;
      ImageView previewLeftAiCalibrationImageview = rootView.findViewById(id);
      if (previewLeftAiCalibrationImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_ai_calibration_relativeLayout;
      RelativeLayout previewLeftAiCalibrationRelativeLayout = rootView.findViewById(id);
      if (previewLeftAiCalibrationRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_ai__calibration_text;
      TextView previewLeftAiCalibrationText = rootView.findViewById(id);
      if (previewLeftAiCalibrationText == null) {
        break missingId;
      }

      id = R.id.preview_left_calibrate_relativeLayout;
      RelativeLayout previewLeftCalibrateRelativeLayout = rootView.findViewById(id);
      if (previewLeftCalibrateRelativeLayout == null) {
        break missingId;
      }

      // Camera-switch lookups run 12 before 34, container before text, matching the constructor
      // order.
      id = R.id.preview_left_cam_switch12_relativeLayout;
      RelativeLayout previewLeftCamSwitch12RelativeLayout = rootView.findViewById(id);
      if (previewLeftCamSwitch12RelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch12_textview;
      TextView previewLeftCamSwitch12Textview = rootView.findViewById(id);
      if (previewLeftCamSwitch12Textview == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch34_relativeLayout;
      RelativeLayout previewLeftCamSwitch34RelativeLayout = rootView.findViewById(id);
      if (previewLeftCamSwitch34RelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch34_textview;
      TextView previewLeftCamSwitch34Textview = rootView.findViewById(id);
      if (previewLeftCamSwitch34Textview == null) {
        break missingId;
      }

      id = R.id.preview_left_gps_osd_imageview;
      ImageView previewLeftGpsOsdImageview = rootView.findViewById(id);
      if (previewLeftGpsOsdImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_gps_osd_relativeLayout;
      RelativeLayout previewLeftGpsOsdRelativeLayout = rootView.findViewById(id);
      if (previewLeftGpsOsdRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_gps_osd_text;
      TextView previewLeftGpsOsdText = rootView.findViewById(id);
      if (previewLeftGpsOsdText == null) {
        break missingId;
      }

      // Found by the guide_on id, while the next two lookups use guideline ids.
      id = R.id.preview_left_guide_on_relativeLayout;
      RelativeLayout previewLeftGuideOnRelativeLayout = rootView.findViewById(id);
      if (previewLeftGuideOnRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_guideline_on_imageview;
      ImageView previewLeftGuidelineOnImageview = rootView.findViewById(id);
      if (previewLeftGuidelineOnImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_guideline_textview;
      TextView previewLeftGuidelineTextview = rootView.findViewById(id);
      if (previewLeftGuidelineTextview == null) {
        break missingId;
      }

      id = R.id.preview_left_mark_relativeLayout;
      RelativeLayout previewLeftMarkRelativeLayout = rootView.findViewById(id);
      if (previewLeftMarkRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_rec_relativeLayout;
      RelativeLayout previewLeftRecRelativeLayout = rootView.findViewById(id);
      if (previewLeftRecRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_stop_relativeLayout;
      RelativeLayout previewLeftStopRelativeLayout = rootView.findViewById(id);
      if (previewLeftStopRelativeLayout == null) {
        break missingId;
      }

      // Voice lookups come last, so a layout missing only a voice view fails after at least
      // twenty-one successful finds.
      id = R.id.preview_left_voice_on_imageview;
      ImageView previewLeftVoiceOnImageview = rootView.findViewById(id);
      if (previewLeftVoiceOnImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_voice_on_relativeLayout;
      RelativeLayout previewLeftVoiceOnRelativeLayout = rootView.findViewById(id);
      if (previewLeftVoiceOnRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_voice_textview;
      TextView previewLeftVoiceTextview = rootView.findViewById(id);
      if (previewLeftVoiceTextview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and argument order must stay aligned with the
      // constructor.
      return new PreviewItemBinding((LinearLayout) rootView, btnPreviewLeftCalibrate,
          btnPreviewLeftMark, btnPreviewLeftRec, btnPreviewLeftStop, previewLeftAiCalibrationImageview,
          previewLeftAiCalibrationRelativeLayout, previewLeftAiCalibrationText,
          previewLeftCalibrateRelativeLayout, previewLeftCamSwitch12RelativeLayout,
          previewLeftCamSwitch12Textview, previewLeftCamSwitch34RelativeLayout,
          previewLeftCamSwitch34Textview, previewLeftGpsOsdImageview, previewLeftGpsOsdRelativeLayout,
          previewLeftGpsOsdText, previewLeftGuideOnRelativeLayout, previewLeftGuidelineOnImageview,
          previewLeftGuidelineTextview, previewLeftMarkRelativeLayout, previewLeftRecRelativeLayout,
          previewLeftStopRelativeLayout, previewLeftVoiceOnImageview,
          previewLeftVoiceOnRelativeLayout, previewLeftVoiceTextview);
    }
    // Example: if btn_preview_left_rec is missing, the calibrate and mark Buttons are found and
    // the third lookup breaks with id equal to R.id.btn_preview_left_rec. The message is "Missing
    // required view with ID: " followed by package:id/btn_preview_left_rec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
