/*
 * Binds the view tree of the p3ahd_fragment_preview layout, giving callers each required child as
 * a public final field instead of repeated findViewById lookups. inflate loads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind fetches each id in a fixed
 * order, breaks out at the first one not found, and throws with that id's resource name; only when
 * all lookups succeed does it call the private constructor. Its lookups include text_state_invalid
 * and textView43 and omit tv_p5_door_title, so layouts built for P3FragmentPreviewBinding will not
 * bind here unless they carry those ids.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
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

import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p3common.P3EditImageView;

/**
 * Only bind creates instances, directly or via inflate, as the constructor is private; nothing
 * here changes after construction.
 */
public final class P3ahdFragmentPreviewBinding implements ViewBinding {
  /**
   * Held as NestedScrollView because bind casts the root to that type before constructing; getRoot
   * returns it unchanged.
   */
  private final NestedScrollView rootView;

  /**
   * Like every public view field here, assigned exactly once and non-null for any instance that
   * bind produced.
   */
  public final Button btnInputParam;

  public final ImageButton btnSpinner;

  public final ImageButton btnSpinnerMode;

  public final CheckBox checkboxCalibrationLine;

  public final CheckBox checkboxDetectionRectangle;

  public final ConstraintLayout constraintLayout;

  public final ImageView dir;

  public final TextView dirdown;

  public final TextView doorStatus;

  public final FrameLayout frameLayout;

  public final TextView getoffnum;

  public final TextView getonnum;

  public final LinearLayout layoutCount;

  public final LinearLayout linearLayout;

  public final P3EditImageView p3CaptureImageview;

  public final IconView p3IconView;

  public final Button p3PreviewCaptureBtn;

  public final Button p3PreviewClearBtn;

  public final Button p3PreviewDownloadBtn;

  public final Button p3PreviewSaveBtn;

  public final VideoSurfaceView previewVideview;

  public final Spinner spinner;

  public final Spinner spinnerMode;

  public final TextView text1;

  public final TextView textStateInvalid;

  public final TextView textView35;

  public final TextView textView43;

  public final TextView tvP3Channel;

  public final TextView tvP3Door;

  public final TextView tvP3PreviewTip;

  public final WebView webview;

  /**
   * Just copies references, with no checks of its own. The argument order has to line up with the
   * constructor call at the end of bind: the many TextView parameters, including textStateInvalid
   * and textView43, accept each other's arguments, so a swap would compile and quietly bind the
   * wrong views.
   */
  private P3ahdFragmentPreviewBinding(NestedScrollView rootView,
      Button btnInputParam, ImageButton btnSpinner,
      ImageButton btnSpinnerMode, CheckBox checkboxCalibrationLine,
      CheckBox checkboxDetectionRectangle, ConstraintLayout constraintLayout,
      ImageView dir, TextView dirdown, TextView doorStatus,
      FrameLayout frameLayout, TextView getoffnum, TextView getonnum,
      LinearLayout layoutCount, LinearLayout linearLayout,
      P3EditImageView p3CaptureImageview, IconView p3IconView,
      Button p3PreviewCaptureBtn, Button p3PreviewClearBtn,
      Button p3PreviewDownloadBtn, Button p3PreviewSaveBtn,
      VideoSurfaceView previewVideview, Spinner spinner,
      Spinner spinnerMode, TextView text1, TextView textStateInvalid,
      TextView textView35, TextView textView43, TextView tvP3Channel,
      TextView tvP3Door, TextView tvP3PreviewTip, WebView webview) {
    this.rootView = rootView;
    this.btnInputParam = btnInputParam;
    this.btnSpinner = btnSpinner;
    this.btnSpinnerMode = btnSpinnerMode;
    this.checkboxCalibrationLine = checkboxCalibrationLine;
    this.checkboxDetectionRectangle = checkboxDetectionRectangle;
    this.constraintLayout = constraintLayout;
    this.dir = dir;
    this.dirdown = dirdown;
    this.doorStatus = doorStatus;
    this.frameLayout = frameLayout;
    this.getoffnum = getoffnum;
    this.getonnum = getonnum;
    this.layoutCount = layoutCount;
    this.linearLayout = linearLayout;
    this.p3CaptureImageview = p3CaptureImageview;
    this.p3IconView = p3IconView;
    this.p3PreviewCaptureBtn = p3PreviewCaptureBtn;
    this.p3PreviewClearBtn = p3PreviewClearBtn;
    this.p3PreviewDownloadBtn = p3PreviewDownloadBtn;
    this.p3PreviewSaveBtn = p3PreviewSaveBtn;
    this.previewVideview = previewVideview;
    this.spinner = spinner;
    this.spinnerMode = spinnerMode;
    this.text1 = text1;
    this.textStateInvalid = textStateInvalid;
    this.textView35 = textView35;
    this.textView43 = textView43;
    this.tvP3Channel = tvP3Channel;
    this.tvP3Door = tvP3Door;
    this.tvP3PreviewTip = tvP3PreviewTip;
    this.webview = webview;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; because there is no parent, LayoutInflater generates no
   * layout parameters for the root.
   */
  public static P3ahdFragmentPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static P3ahdFragmentPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, LayoutInflater would return the parent instead of the
    // layout root, and bind would search the wrong tree. Giving the parent still lets the root
    // receive layout parameters generated by that parent.
    View root = inflater.inflate(R.layout.p3ahd_fragment_preview, parent, false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException
    // before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach has already happened by now, so if bind throws, the parent keeps the partly
    // usable root.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries all the ids below; findViewById also checks rootView
   * itself. Lookups run top to bottom and the first miss stops them, so only the earliest absent
   * id is reported. A match of the wrong class throws ClassCastException at its cast rather than
   * reaching the named-id error.
   */
  public static P3ahdFragmentPreviewBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Every break exits to the error path after the block; success returns from inside it, so
    // falling past the block always means a missing view.
    missingId: {
      id = R.id.btn_input_param;
      Button btnInputParam = (Button) rootView.findViewById(id);
      if (btnInputParam == null) {
        break missingId;
      }

      id = R.id.btn_spinner;
      ImageButton btnSpinner = (ImageButton) rootView.findViewById(id);
      if (btnSpinner == null) {
        break missingId;
      }

      id = R.id.btn_spinner_mode;
      ImageButton btnSpinnerMode = (ImageButton) rootView.findViewById(id);
      if (btnSpinnerMode == null) {
        break missingId;
      }

      id = R.id.checkbox_calibration_line;
      CheckBox checkboxCalibrationLine = (CheckBox) rootView.findViewById(id);
      if (checkboxCalibrationLine == null) {
        break missingId;
      }

      id = R.id.checkbox_detection_rectangle;
      CheckBox checkboxDetectionRectangle = (CheckBox) rootView.findViewById(id);
      if (checkboxDetectionRectangle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dir;
      ImageView dir = (ImageView) rootView.findViewById(id);
      if (dir == null) {
        break missingId;
      }

      id = R.id.dirdown;
      TextView dirdown = (TextView) rootView.findViewById(id);
      if (dirdown == null) {
        break missingId;
      }

      id = R.id.door_status;
      TextView doorStatus = (TextView) rootView.findViewById(id);
      if (doorStatus == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.getoffnum;
      TextView getoffnum = (TextView) rootView.findViewById(id);
      if (getoffnum == null) {
        break missingId;
      }

      id = R.id.getonnum;
      TextView getonnum = (TextView) rootView.findViewById(id);
      if (getonnum == null) {
        break missingId;
      }

      id = R.id.layout_count;
      LinearLayout layoutCount = (LinearLayout) rootView.findViewById(id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.p3_capture_imageview;
      // The layout must declare P3EditImageView or a subclass under this id, or the cast throws.
      P3EditImageView p3CaptureImageview = (P3EditImageView) rootView.findViewById(id);
      if (p3CaptureImageview == null) {
        break missingId;
      }

      id = R.id.p3_icon_view;
      IconView p3IconView = (IconView) rootView.findViewById(id);
      if (p3IconView == null) {
        break missingId;
      }

      id = R.id.p3_preview_capture_btn;
      Button p3PreviewCaptureBtn = (Button) rootView.findViewById(id);
      if (p3PreviewCaptureBtn == null) {
        break missingId;
      }

      id = R.id.p3_preview_clear_btn;
      Button p3PreviewClearBtn = (Button) rootView.findViewById(id);
      if (p3PreviewClearBtn == null) {
        break missingId;
      }

      id = R.id.p3_preview_download_btn;
      Button p3PreviewDownloadBtn = (Button) rootView.findViewById(id);
      if (p3PreviewDownloadBtn == null) {
        break missingId;
      }

      id = R.id.p3_preview_save_btn;
      Button p3PreviewSaveBtn = (Button) rootView.findViewById(id);
      if (p3PreviewSaveBtn == null) {
        break missingId;
      }

      id = R.id.preview_videview;
      VideoSurfaceView previewVideview = (VideoSurfaceView) rootView.findViewById(id);
      if (previewVideview == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_mode;
      Spinner spinnerMode = (Spinner) rootView.findViewById(id);
      if (spinnerMode == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Required here, so any layout bound by this class must define text_state_invalid.
      id = R.id.text_state_invalid;
      TextView textStateInvalid = (TextView) rootView.findViewById(id);
      if (textStateInvalid == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = (TextView) rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      // Also required, alongside textView35 above; absence of either ends bind at that lookup.
      id = R.id.textView43;
      TextView textView43 = (TextView) rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.tv_p3_channel;
      TextView tvP3Channel = (TextView) rootView.findViewById(id);
      if (tvP3Channel == null) {
        break missingId;
      }

      id = R.id.tv_p3_door;
      TextView tvP3Door = (TextView) rootView.findViewById(id);
      if (tvP3Door == null) {
        break missingId;
      }

      id = R.id.tv_p3_preview_tip;
      TextView tvP3PreviewTip = (TextView) rootView.findViewById(id);
      if (tvP3PreviewTip == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after all child lookups pass, so a root of another class throws
      // ClassCastException here instead of the missing-view message.
      return new P3ahdFragmentPreviewBinding((NestedScrollView) rootView, btnInputParam, btnSpinner,
          btnSpinnerMode, checkboxCalibrationLine, checkboxDetectionRectangle, constraintLayout,
          dir, dirdown, doorStatus, frameLayout, getoffnum, getonnum, layoutCount, linearLayout,
          p3CaptureImageview, p3IconView, p3PreviewCaptureBtn, p3PreviewClearBtn,
          p3PreviewDownloadBtn, p3PreviewSaveBtn, previewVideview, spinner, spinnerMode, text1,
          textStateInvalid, textView35, textView43, tvP3Channel, tvP3Door, tvP3PreviewTip, webview);
    }
    // id keeps the value assigned just before the failed lookup; for example, if only webview were
    // absent, getResourceName would yield com.prirotor.mdvr.direct:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
