/*
 * Holds typed references to the views of the p2_fragment_preview layout: a FrameLayout root and
 * twenty-five required views found beneath it. Callers either use an inflate method, which builds
 * the view tree and passes its root to bind, or call bind on a tree they already hold. bind looks
 * up every required ID in a fixed order and builds the object only when all of them are found. The
 * first absent ID ends the lookup with an exception naming it. The fields never change after
 * construction, so one instance stays tied to one view tree.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p2common.P2EditImageView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class P2FragmentPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the root it receives to
   * FrameLayout, so a root of any other type fails there, before this field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the view found under the root by the matching R.id. The declared type
   * must match the view in the layout, or the assignment from findViewById in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final Button btnInputParam;

  @NonNull
  public final ImageButton btnSpinner;

  @NonNull
  public final CheckBox checkboxCalibrationLine;

  @NonNull
  public final CheckBox checkboxDetectionRectangle;

  @NonNull
  public final ImageView dir;

  @NonNull
  public final TextView dirdown;

  @NonNull
  public final TextView dirup;

  @NonNull
  public final TextView doorStatus;

  @NonNull
  public final TextView getoffnum;

  @NonNull
  public final TextView getonnum;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final P2EditImageView p2CaptureImageview;

  @NonNull
  public final IconView p2IconView;

  @NonNull
  public final TextView p2LeftVoiceTextview;

  @NonNull
  public final Button p2PreviewCaptureBtn;

  @NonNull
  public final Button p2PreviewClearBtn;

  @NonNull
  public final Button p2PreviewDownloadBtn;

  @NonNull
  public final LinearLayout p2PreviewLeftVoiceOnLinearlayout;

  @NonNull
  public final Button p2PreviewSaveBtn;

  @NonNull
  public final FrameLayout p2Progress;

  @NonNull
  public final ImageView p2VoiceOnImageview;

  @NonNull
  public final VideoSurfaceView previewVideview;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView text1;

  @NonNull
  public final WebView webview;

  /**
   * Only stores views that bind has already checked for null and does no lookups of its own, so it
   * expects the root and all twenty-five views.
   */
  private P2FragmentPreviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnInputParam,
      @NonNull ImageButton btnSpinner, @NonNull CheckBox checkboxCalibrationLine,
      @NonNull CheckBox checkboxDetectionRectangle, @NonNull ImageView dir,
      @NonNull TextView dirdown, @NonNull TextView dirup, @NonNull TextView doorStatus,
      @NonNull TextView getoffnum, @NonNull TextView getonnum, @NonNull LinearLayout layoutCount,
      @NonNull P2EditImageView p2CaptureImageview, @NonNull IconView p2IconView,
      @NonNull TextView p2LeftVoiceTextview, @NonNull Button p2PreviewCaptureBtn,
      @NonNull Button p2PreviewClearBtn, @NonNull Button p2PreviewDownloadBtn,
      @NonNull LinearLayout p2PreviewLeftVoiceOnLinearlayout, @NonNull Button p2PreviewSaveBtn,
      @NonNull FrameLayout p2Progress, @NonNull ImageView p2VoiceOnImageview,
      @NonNull VideoSurfaceView previewVideview, @NonNull Spinner spinner,
      @NonNull TextView text1, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnInputParam = btnInputParam;
    this.btnSpinner = btnSpinner;
    this.checkboxCalibrationLine = checkboxCalibrationLine;
    this.checkboxDetectionRectangle = checkboxDetectionRectangle;
    this.dir = dir;
    this.dirdown = dirdown;
    this.dirup = dirup;
    this.doorStatus = doorStatus;
    this.getoffnum = getoffnum;
    this.getonnum = getonnum;
    this.layoutCount = layoutCount;
    this.p2CaptureImageview = p2CaptureImageview;
    this.p2IconView = p2IconView;
    this.p2LeftVoiceTextview = p2LeftVoiceTextview;
    this.p2PreviewCaptureBtn = p2PreviewCaptureBtn;
    this.p2PreviewClearBtn = p2PreviewClearBtn;
    this.p2PreviewDownloadBtn = p2PreviewDownloadBtn;
    this.p2PreviewLeftVoiceOnLinearlayout = p2PreviewLeftVoiceOnLinearlayout;
    this.p2PreviewSaveBtn = p2PreviewSaveBtn;
    this.p2Progress = p2Progress;
    this.p2VoiceOnImageview = p2VoiceOnImageview;
    this.previewVideview = previewVideview;
    this.spinner = spinner;
    this.text1 = text1;
    this.webview = webview;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
   * LayoutParams until the caller adds the root to a container.
   */
  @NonNull
  public static P2FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static P2FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams from it, but attaching is done by hand.
    // Inflating with attach set to true would return the parent instead of the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.p2_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks the IDs in field order, and the first miss stops the scan. If btn_spinner and webview
   * are both absent, only btn_spinner is reported.
   */
  @NonNull
  public static P2FragmentPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID of the view that was
      // not found.
      id = R.id.btn_input_param;
      Button btnInputParam = rootView.findViewById(id);
      if (btnInputParam == null) {
        break missingId;
      }

      id = R.id.btn_spinner;
      ImageButton btnSpinner = rootView.findViewById(id);
      if (btnSpinner == null) {
        break missingId;
      }

      id = R.id.checkbox_calibration_line;
      CheckBox checkboxCalibrationLine = rootView.findViewById(id);
      if (checkboxCalibrationLine == null) {
        break missingId;
      }

      id = R.id.checkbox_detection_rectangle;
      CheckBox checkboxDetectionRectangle = rootView.findViewById(id);
      if (checkboxDetectionRectangle == null) {
        break missingId;
      }

      id = R.id.dir;
      ImageView dir = rootView.findViewById(id);
      if (dir == null) {
        break missingId;
      }

      id = R.id.dirdown;
      TextView dirdown = rootView.findViewById(id);
      if (dirdown == null) {
        break missingId;
      }

      id = R.id.dirup;
      TextView dirup = rootView.findViewById(id);
      if (dirup == null) {
        break missingId;
      }

      id = R.id.door_status;
      TextView doorStatus = rootView.findViewById(id);
      if (doorStatus == null) {
        break missingId;
      }

      id = R.id.getoffnum;
      TextView getoffnum = rootView.findViewById(id);
      if (getoffnum == null) {
        break missingId;
      }

      id = R.id.getonnum;
      TextView getonnum = rootView.findViewById(id);
      if (getonnum == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = rootView.findViewById(id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.p2_capture_imageview;
      P2EditImageView p2CaptureImageview = rootView.findViewById(id);
      if (p2CaptureImageview == null) {
        break missingId;
      }

      id = R.id.p2_icon_view;
      IconView p2IconView = rootView.findViewById(id);
      if (p2IconView == null) {
        break missingId;
      }

      id = R.id.p2_left_voice_textview;
      TextView p2LeftVoiceTextview = rootView.findViewById(id);
      if (p2LeftVoiceTextview == null) {
        break missingId;
      }

      id = R.id.p2_preview_capture_btn;
      Button p2PreviewCaptureBtn = rootView.findViewById(id);
      if (p2PreviewCaptureBtn == null) {
        break missingId;
      }

      id = R.id.p2_preview_clear_btn;
      Button p2PreviewClearBtn = rootView.findViewById(id);
      if (p2PreviewClearBtn == null) {
        break missingId;
      }

      id = R.id.p2_preview_download_btn;
      Button p2PreviewDownloadBtn = rootView.findViewById(id);
      if (p2PreviewDownloadBtn == null) {
        break missingId;
      }

      id = R.id.p2_preview_left_voice_on_linearlayout;
      LinearLayout p2PreviewLeftVoiceOnLinearlayout = rootView.findViewById(id);
      if (p2PreviewLeftVoiceOnLinearlayout == null) {
        break missingId;
      }

      id = R.id.p2_preview_save_btn;
      Button p2PreviewSaveBtn = rootView.findViewById(id);
      if (p2PreviewSaveBtn == null) {
        break missingId;
      }

      id = R.id.p2_progress;
      FrameLayout p2Progress = rootView.findViewById(id);
      if (p2Progress == null) {
        break missingId;
      }

      id = R.id.p2_voice_on_imageview;
      ImageView p2VoiceOnImageview = rootView.findViewById(id);
      if (p2VoiceOnImageview == null) {
        break missingId;
      }

      id = R.id.preview_videview;
      VideoSurfaceView previewVideview = rootView.findViewById(id);
      if (previewVideview == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The cast throws a
      // ClassCastException if rootView is not a FrameLayout.
      return new P2FragmentPreviewBinding((FrameLayout) rootView, btnInputParam, btnSpinner,
          checkboxCalibrationLine, checkboxDetectionRectangle, dir, dirdown, dirup, doorStatus,
          getoffnum, getonnum, layoutCount, p2CaptureImageview, p2IconView, p2LeftVoiceTextview,
          p2PreviewCaptureBtn, p2PreviewClearBtn, p2PreviewDownloadBtn,
          p2PreviewLeftVoiceOnLinearlayout, p2PreviewSaveBtn, p2Progress, p2VoiceOnImageview,
          previewVideview, spinner, text1, webview);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. If btn_spinner is the
    // first view missing, the message ends in ":id/btn_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with any field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
