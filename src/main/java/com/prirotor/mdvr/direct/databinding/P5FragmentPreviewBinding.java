/*
 * Binds the p5_fragment_preview layout, whose root is a NestedScrollView, to 27 typed final fields
 * covering its buttons, checkboxes, text views, a spinner, layout containers, a video surface, a
 * P5EditImageView, an IconView and a TWebView. Callers either use inflate, which inflates the
 * layout and optionally attaches it, or call bind on a root that is already inflated. bind checks
 * the IDs one after another and creates the instance only after all 27 are found; the first
 * missing one ends the call with a NullPointerException naming it. The layout and this class must
 * therefore keep the same set of IDs and view types.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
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
import com.prirotor.mdvr.direct.p5common.P5EditImageView;
import com.prirotor.mdvr.direct.p5common.TWebView;

public final class P5FragmentPreviewBinding implements ViewBinding {
  @NonNull
  public final Button btnP5InputParam;

  @NonNull
  public final ImageButton btnSpinnerMode;

  @NonNull
  public final CheckBox checkboxCalibrationLine;

  @NonNull
  public final CheckBox checkboxDetectionRectangle;

  /**
   * A ConstraintLayout nested inside the scrolling root and separate from rootView; getRoot
   * returns the NestedScrollView, not this view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView dir;

  @NonNull
  public final TextView dirdown;

  @NonNull
  public final TextView doorStatus;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView getoffnum;

  @NonNull
  public final TextView getonnum;

  /**
   * A ConstraintLayout Group helper; visibility set on it is applied by its ConstraintLayout to
   * every view the Group references in the layout.
   */
  @NonNull
  public final Group groupP5Door;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final P5EditImageView p5CaptureImageview;

  @NonNull
  public final IconView p5IconView;

  @NonNull
  public final Button p5PreviewCaptureBtn;

  @NonNull
  public final Button p5PreviewClearBtn;

  @NonNull
  public final Button p5PreviewDownloadBtn;

  @NonNull
  public final Button p5PreviewSaveBtn;

  @NonNull
  public final VideoSurfaceView p5PreviewSurfaceView;

  @NonNull
  public final Spinner spinnerMode;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvP5Door;

  @NonNull
  public final TextView tvP5DoorTitle;

  @NonNull
  public final TextView tvP5PreviewTip;

  @NonNull
  public final TWebView webview;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the argument order of the call at the end of bind.
   */
  private P5FragmentPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnP5InputParam, @NonNull ImageButton btnSpinnerMode,
      @NonNull CheckBox checkboxCalibrationLine, @NonNull CheckBox checkboxDetectionRectangle,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView dir, @NonNull TextView dirdown,
      @NonNull TextView doorStatus, @NonNull FrameLayout frameLayout, @NonNull TextView getoffnum,
      @NonNull TextView getonnum, @NonNull Group groupP5Door, @NonNull LinearLayout layoutCount,
      @NonNull LinearLayout linearLayout, @NonNull P5EditImageView p5CaptureImageview,
      @NonNull IconView p5IconView, @NonNull Button p5PreviewCaptureBtn,
      @NonNull Button p5PreviewClearBtn, @NonNull Button p5PreviewDownloadBtn,
      @NonNull Button p5PreviewSaveBtn, @NonNull VideoSurfaceView p5PreviewSurfaceView,
      @NonNull Spinner spinnerMode, @NonNull TextView text1, @NonNull TextView tvP5Door,
      @NonNull TextView tvP5DoorTitle, @NonNull TextView tvP5PreviewTip,
      @NonNull TWebView webview) {
    // Stores the root first and then each child in parameter order; none of these fields change
    // after construction.
    this.rootView = rootView;
    this.btnP5InputParam = btnP5InputParam;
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
    this.groupP5Door = groupP5Door;
    this.layoutCount = layoutCount;
    this.linearLayout = linearLayout;
    this.p5CaptureImageview = p5CaptureImageview;
    this.p5IconView = p5IconView;
    this.p5PreviewCaptureBtn = p5PreviewCaptureBtn;
    this.p5PreviewClearBtn = p5PreviewClearBtn;
    this.p5PreviewDownloadBtn = p5PreviewDownloadBtn;
    this.p5PreviewSaveBtn = p5PreviewSaveBtn;
    this.p5PreviewSurfaceView = p5PreviewSurfaceView;
    this.spinnerMode = spinnerMode;
    this.text1 = text1;
    this.tvP5Door = tvP5Door;
    this.tvP5DoorTitle = tvP5DoorTitle;
    this.tvP5PreviewTip = tvP5PreviewTip;
    this.webview = webview;
  }

  /**
   * Declared below the constructor, which Java allows because a constructor may assign a final
   * field wherever that field appears in the class body.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Returns NestedScrollView instead of the interface's View type as a covariant return, so
   * callers get the scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static P5FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created detached and without layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P5FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned root is always the layout's
    // own root; a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.p5_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static P5FragmentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order, so when several IDs are missing the exception names the
    // earliest; for example, if both dir and webview are absent, only dir is reported.
    missingId: {
      // Each lookup searches the whole tree under rootView, and each cast assumes the view with
      // that ID has the declared type; a view of another type with a matching ID throws
      // ClassCastException instead of the missing-view error.
      id = R.id.btn_p5_input_param;
      Button btnP5InputParam = (Button) rootView.findViewById(id);
      if (btnP5InputParam == null) {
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

      id = R.id.group_p5_door;
      Group groupP5Door = (Group) rootView.findViewById(id);
      if (groupP5Door == null) {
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

      id = R.id.p5_capture_imageview;
      P5EditImageView p5CaptureImageview = (P5EditImageView) rootView.findViewById(id);
      if (p5CaptureImageview == null) {
        break missingId;
      }

      id = R.id.p5_icon_view;
      IconView p5IconView = (IconView) rootView.findViewById(id);
      if (p5IconView == null) {
        break missingId;
      }

      id = R.id.p5_preview_capture_btn;
      Button p5PreviewCaptureBtn = (Button) rootView.findViewById(id);
      if (p5PreviewCaptureBtn == null) {
        break missingId;
      }

      id = R.id.p5_preview_clear_btn;
      Button p5PreviewClearBtn = (Button) rootView.findViewById(id);
      if (p5PreviewClearBtn == null) {
        break missingId;
      }

      id = R.id.p5_preview_download_btn;
      Button p5PreviewDownloadBtn = (Button) rootView.findViewById(id);
      if (p5PreviewDownloadBtn == null) {
        break missingId;
      }

      id = R.id.p5_preview_save_btn;
      Button p5PreviewSaveBtn = (Button) rootView.findViewById(id);
      if (p5PreviewSaveBtn == null) {
        break missingId;
      }

      // VideoSurfaceView comes from a separate library package but is bound the same way; a
      // missing or differently typed view still fails here.
      id = R.id.p5_preview_surface_view;
      VideoSurfaceView p5PreviewSurfaceView = (VideoSurfaceView) rootView.findViewById(id);
      if (p5PreviewSurfaceView == null) {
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

      id = R.id.tv_p5_door;
      TextView tvP5Door = (TextView) rootView.findViewById(id);
      if (tvP5Door == null) {
        break missingId;
      }

      id = R.id.tv_p5_door_title;
      TextView tvP5DoorTitle = (TextView) rootView.findViewById(id);
      if (tvP5DoorTitle == null) {
        break missingId;
      }

      id = R.id.tv_p5_preview_tip;
      TextView tvP5PreviewTip = (TextView) rootView.findViewById(id);
      if (tvP5PreviewTip == null) {
        break missingId;
      }

      // Last of the 27 checks; passing it is the only way to reach the constructor call below.
      id = R.id.webview;
      TWebView webview = (TWebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only here, after every child was found, so a root of
      // the wrong type fails with ClassCastException rather than with the missing-view message.
      return new P5FragmentPreviewBinding((NestedScrollView) rootView, btnP5InputParam,
          btnSpinnerMode, checkboxCalibrationLine, checkboxDetectionRectangle, constraintLayout,
          dir, dirdown, doorStatus, frameLayout, getoffnum, getonnum, groupP5Door, layoutCount,
          linearLayout, p5CaptureImageview, p5IconView, p5PreviewCaptureBtn, p5PreviewClearBtn,
          p5PreviewDownloadBtn, p5PreviewSaveBtn, p5PreviewSurfaceView, spinnerMode, text1,
          tvP5Door, tvP5DoorTitle, tvP5PreviewTip, webview);
    }
    // id still holds the value assigned just before the failing lookup, so the message names
    // exactly that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so it reaches callers of both inflate and bind without a
    // throws clause; only the message identifies which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
