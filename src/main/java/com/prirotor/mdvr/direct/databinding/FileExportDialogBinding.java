/*
 * Gives typed, non-null access to the ten named children of the file_export_dialog layout, whose
 * root is a LinearLayout. inflate produces the layout and delegates to bind; bind can also run on
 * a tree inflated elsewhere. Either path ends in one pass over every id that returns an instance
 * or throws on the first missing view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FileExportDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, so bind requires that view to be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final RadioButton fileExportAll;

  public final EditText fileExportEndTimeEt;

  public final EditText fileExportStartTimeEt;

  public final RadioButton fileExportTimestamp;

  public final RadioGroup layoutRadioGroup;

  /**
   * Only bind calls this, after confirming every child is non-null; the constructor itself copies
   * references and validates nothing.
   */
  private FileExportDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, RadioButton fileExportAll,
      EditText fileExportEndTimeEt, EditText fileExportStartTimeEt,
      RadioButton fileExportTimestamp, RadioGroup layoutRadioGroup) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.fileExportAll = fileExportAll;
    this.fileExportEndTimeEt = fileExportEndTimeEt;
    this.fileExportStartTimeEt = fileExportStartTimeEt;
    this.fileExportTimestamp = fileExportTimestamp;
    this.layoutRadioGroup = layoutRadioGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so root-level layout attributes produce no layout params and the view is
   * left unattached for the caller to place.
   */
  public static FileExportDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FileExportDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because attaching inside the inflater would return
    // parent instead of the new root; attaching, when asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.file_export_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are searched in rootView and its descendants; a view with one of these ids but of
   * another class throws ClassCastException at its assignment, before the missing-id path is
   * considered.
   */
  public static FileExportDialogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it names the first missing view; with
    // common_title absent, for instance, id holds common_title's id and the six lookups after it
    // are skipped.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(R.id.common_title);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      LinearLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.file_export_all;
      RadioButton fileExportAll = rootView.findViewById(R.id.file_export_all);
      if (fileExportAll == null) {
        break missingId;
      }

      id = R.id.file_export_end_time_et;
      EditText fileExportEndTimeEt = rootView.findViewById(R.id.file_export_end_time_et);
      if (fileExportEndTimeEt == null) {
        break missingId;
      }

      id = R.id.file_export_start_time_et;
      EditText fileExportStartTimeEt = rootView.findViewById(R.id.file_export_start_time_et);
      if (fileExportStartTimeEt == null) {
        break missingId;
      }

      id = R.id.file_export_timestamp;
      RadioButton fileExportTimestamp = rootView.findViewById(R.id.file_export_timestamp);
      if (fileExportTimestamp == null) {
        break missingId;
      }

      id = R.id.layout_radio_group;
      RadioGroup layoutRadioGroup = rootView.findViewById(R.id.layout_radio_group);
      if (layoutRadioGroup == null) {
        break missingId;
      }

      return new FileExportDialogBinding((LinearLayout) rootView, commonBtnLayout, commonCancelBtn,
          commonOkBtn, commonTitle, commonTitleLayout, fileExportAll, fileExportEndTimeEt,
          fileExportStartTimeEt, fileExportTimestamp, layoutRadioGroup);
    }
    // Turns the recorded id into a readable resource name and fails with a NullPointerException
    // naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
