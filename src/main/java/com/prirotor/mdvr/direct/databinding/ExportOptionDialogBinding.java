/*
 * Holds typed references to the views of the export_option_dialog layout so callers reach them
 * without repeated lookups. An instance comes either from inflate, which builds the layout and
 * hands its root to bind, or from bind called directly on a view tree that already exists. bind
 * looks up each required child by id and either returns a fully populated instance or throws, so
 * every public field refers to a non-null view that cannot be reassigned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ExportOptionDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Each public field holds the child bind found for the corresponding id; all are final and
   * non-null whenever a binding exists, so callers need no null checks.
   */
  public final RadioButton aviDataBtn;

  public final LinearLayout commonBtnLayout;

  public final RadioGroup dataGroup;

  public final TextView endTimeTextview;

  public final FrameLayout exportLoadingLayout;

  public final TextView fileSizeTextview;

  public final RadioButton h264PhoneBtn;

  public final LinearLayout layoutExportCapacity;

  public final LinearLayout layoutExportToPhone;

  public final RadioButton mp4MdvrBtn;

  public final RadioButton poolDataBtn;

  public final ProgressBar queryFileSizeProgressbar;

  public final TextView startTimeTextview;

  public final TextView textExportToFlashTitle;

  public final TextView textView1;

  public final Button timestampBtnCancel;

  public final Button timestampBtnOk;

  public final TextView usbState;

  /**
   * Private, so bind is the only caller and has already rejected every null before any argument
   * arrives; the constructor just stores the references without checks of its own.
   */
  private ExportOptionDialogBinding(FrameLayout rootView, RadioButton aviDataBtn,
      LinearLayout commonBtnLayout, RadioGroup dataGroup,
      TextView endTimeTextview, FrameLayout exportLoadingLayout,
      TextView fileSizeTextview, RadioButton h264PhoneBtn,
      LinearLayout layoutExportCapacity, LinearLayout layoutExportToPhone,
      RadioButton mp4MdvrBtn, RadioButton poolDataBtn,
      ProgressBar queryFileSizeProgressbar, TextView startTimeTextview,
      TextView textExportToFlashTitle, TextView textView1,
      Button timestampBtnCancel, Button timestampBtnOk,
      TextView usbState) {
    this.rootView = rootView;
    this.aviDataBtn = aviDataBtn;
    this.commonBtnLayout = commonBtnLayout;
    this.dataGroup = dataGroup;
    this.endTimeTextview = endTimeTextview;
    this.exportLoadingLayout = exportLoadingLayout;
    this.fileSizeTextview = fileSizeTextview;
    this.h264PhoneBtn = h264PhoneBtn;
    this.layoutExportCapacity = layoutExportCapacity;
    this.layoutExportToPhone = layoutExportToPhone;
    this.mp4MdvrBtn = mp4MdvrBtn;
    this.poolDataBtn = poolDataBtn;
    this.queryFileSizeProgressbar = queryFileSizeProgressbar;
    this.startTimeTextview = startTimeTextview;
    this.textExportToFlashTitle = textExportToFlashTitle;
    this.textView1 = textView1;
    this.timestampBtnCancel = timestampBtnCancel;
    this.timestampBtnOk = timestampBtnOk;
    this.usbState = usbState;
  }

  /**
   * Returns the same object inflate produced or bind received, narrowed to FrameLayout; this is
   * the view a caller places into a window or parent, not any of the children.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout attributes are not turned into layout params and
   * nothing is attached; the caller must add getRoot somewhere itself.
   */
  public static ExportOptionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExportOptionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of the new view; parent, when given, only shapes the layout params, and attaching is
    // left to addView.
    View root = inflater.inflate(R.layout.export_option_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants in the fixed order below and stops at the first id that
   * finds nothing. A child of an unexpected class at one of these ids fails at its own assignment
   * with ClassCastException rather than through the missing-id path.
   */
  public static ExportOptionDialogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so a break leaves it naming the missing view. For
    // example, if avi_data_btn and common_btn_layout are found but data_group is not, id still
    // holds data_group's id, the message reports that name, and no later view is checked.
    missingId: {
      id = R.id.avi_data_btn;
      RadioButton aviDataBtn = rootView.findViewById(R.id.avi_data_btn);
      if (aviDataBtn == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = R.id.data_group;
      RadioGroup dataGroup = rootView.findViewById(R.id.data_group);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.end_time_textview;
      TextView endTimeTextview = rootView.findViewById(R.id.end_time_textview);
      if (endTimeTextview == null) {
        break missingId;
      }

      id = R.id.export_loading_layout;
      FrameLayout exportLoadingLayout = rootView.findViewById(R.id.export_loading_layout);
      if (exportLoadingLayout == null) {
        break missingId;
      }

      id = R.id.file_size_textview;
      TextView fileSizeTextview = rootView.findViewById(R.id.file_size_textview);
      if (fileSizeTextview == null) {
        break missingId;
      }

      id = R.id.h264_phone_btn;
      RadioButton h264PhoneBtn = rootView.findViewById(R.id.h264_phone_btn);
      if (h264PhoneBtn == null) {
        break missingId;
      }

      id = R.id.layout_export_capacity;
      LinearLayout layoutExportCapacity = rootView.findViewById(R.id.layout_export_capacity);
      if (layoutExportCapacity == null) {
        break missingId;
      }

      id = R.id.layout_export_to_phone;
      LinearLayout layoutExportToPhone = rootView.findViewById(R.id.layout_export_to_phone);
      if (layoutExportToPhone == null) {
        break missingId;
      }

      id = R.id.mp4_mdvr_btn;
      RadioButton mp4MdvrBtn = rootView.findViewById(R.id.mp4_mdvr_btn);
      if (mp4MdvrBtn == null) {
        break missingId;
      }

      id = R.id.pool_data_btn;
      RadioButton poolDataBtn = rootView.findViewById(R.id.pool_data_btn);
      if (poolDataBtn == null) {
        break missingId;
      }

      id = R.id.query_file_size_progressbar;
      ProgressBar queryFileSizeProgressbar = rootView.findViewById(R.id.query_file_size_progressbar);
      if (queryFileSizeProgressbar == null) {
        break missingId;
      }

      id = R.id.start_time_textview;
      TextView startTimeTextview = rootView.findViewById(R.id.start_time_textview);
      if (startTimeTextview == null) {
        break missingId;
      }

      id = R.id.text_export_to_flash_title;
      TextView textExportToFlashTitle = rootView.findViewById(R.id.text_export_to_flash_title);
      if (textExportToFlashTitle == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.timestamp_btn_cancel;
      Button timestampBtnCancel = rootView.findViewById(R.id.timestamp_btn_cancel);
      if (timestampBtnCancel == null) {
        break missingId;
      }

      id = R.id.timestamp_btn_ok;
      Button timestampBtnOk = rootView.findViewById(R.id.timestamp_btn_ok);
      if (timestampBtnOk == null) {
        break missingId;
      }

      id = R.id.usb_state;
      TextView usbState = rootView.findViewById(R.id.usb_state);
      if (usbState == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast also requires rootView itself
      // to be a FrameLayout, otherwise ClassCastException is thrown here.
      return new ExportOptionDialogBinding((FrameLayout) rootView, aviDataBtn, commonBtnLayout,
          dataGroup, endTimeTextview, exportLoadingLayout, fileSizeTextview, h264PhoneBtn,
          layoutExportCapacity, layoutExportToPhone, mp4MdvrBtn, poolDataBtn,
          queryFileSizeProgressbar, startTimeTextview, textExportToFlashTitle, textView1,
          timestampBtnCancel, timestampBtnOk, usbState);
    }
    // getResourceName turns the numeric id into its full resource name so the exception identifies
    // the missing view, instead of a null field surfacing later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
