/*
 * Holds typed references to the eight child views of the item_export_param layout, whose root is a
 * TableRow, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves every child by ID and then calls the private
 * constructor. bind can also be called directly on a tree inflated elsewhere, and each field is
 * final, so a binding always reflects the tree it was built from.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemExportParamBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and returned by getRoot typed as TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final Button exportAlarmLogCancelBtn;

  @NonNull
  public final TextView exportAlarmLogErrorInfoTextview;

  @NonNull
  public final ImageView exportAlarmLogImageview;

  @NonNull
  public final LinearLayout exportAlarmLogLinearlayout;

  @NonNull
  public final ProgressBar exportAlarmLogProgressbar;

  @NonNull
  public final TextView exportAlarmLogScheduleTextview;

  @NonNull
  public final TextView exportAlarmLogTextview;

  @NonNull
  public final ImageView setLogImageview;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here.
   */
  private ItemExportParamBinding(@NonNull TableRow rootView, @NonNull Button exportAlarmLogCancelBtn,
      @NonNull TextView exportAlarmLogErrorInfoTextview, @NonNull ImageView exportAlarmLogImageview,
      @NonNull LinearLayout exportAlarmLogLinearlayout, @NonNull ProgressBar exportAlarmLogProgressbar,
      @NonNull TextView exportAlarmLogScheduleTextview, @NonNull TextView exportAlarmLogTextview,
      @NonNull ImageView setLogImageview) {
    this.rootView = rootView;
    this.exportAlarmLogCancelBtn = exportAlarmLogCancelBtn;
    this.exportAlarmLogErrorInfoTextview = exportAlarmLogErrorInfoTextview;
    this.exportAlarmLogImageview = exportAlarmLogImageview;
    this.exportAlarmLogLinearlayout = exportAlarmLogLinearlayout;
    this.exportAlarmLogProgressbar = exportAlarmLogProgressbar;
    this.exportAlarmLogScheduleTextview = exportAlarmLogScheduleTextview;
    this.exportAlarmLogTextview = exportAlarmLogTextview;
    this.setLogImageview = setLogImageview;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies the LayoutParams type for the root's layout attributes.
    View root = inflater.inflate(R.layout.item_export_param, parent, false);
    // Attaching by hand afterward ends the same as letting inflate attach; attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportParamBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when one fails the throw below reports exactly that view.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling to the
    // throw; lookups stop at the first missing view, so this order decides which ID is reported
    // when several are absent.
    missingId: {
      id = R.id.export_alarm_log_cancel_btn;
      // findViewById searches the root and all its descendants; a found view of another type makes
      // the cast throw ClassCastException instead of reaching the missing-ID error.
      Button exportAlarmLogCancelBtn = (Button) rootView.findViewById(id);
      if (exportAlarmLogCancelBtn == null) {
        break missingId;
      }

      id = R.id.export_alarm_log_error_info_textview;
      TextView exportAlarmLogErrorInfoTextview = (TextView) rootView.findViewById(id);
      if (exportAlarmLogErrorInfoTextview == null) {
        break missingId;
      }

      id = R.id.export_alarm_log_imageview;
      ImageView exportAlarmLogImageview = (ImageView) rootView.findViewById(id);
      if (exportAlarmLogImageview == null) {
        break missingId;
      }

      id = R.id.export_alarm_log_linearlayout;
      LinearLayout exportAlarmLogLinearlayout = (LinearLayout) rootView.findViewById(id);
      if (exportAlarmLogLinearlayout == null) {
        break missingId;
      }

      id = R.id.export_alarm_log_progressbar;
      ProgressBar exportAlarmLogProgressbar = (ProgressBar) rootView.findViewById(id);
      if (exportAlarmLogProgressbar == null) {
        break missingId;
      }

      id = R.id.export_alarm_log_schedule_textview;
      TextView exportAlarmLogScheduleTextview = (TextView) rootView.findViewById(id);
      if (exportAlarmLogScheduleTextview == null) {
        break missingId;
      }

      id = R.id.export_alarm_log_textview;
      TextView exportAlarmLogTextview = (TextView) rootView.findViewById(id);
      if (exportAlarmLogTextview == null) {
        break missingId;
      }

      id = R.id.set_log_imageview;
      ImageView setLogImageview = (ImageView) rootView.findViewById(id);
      if (setLogImageview == null) {
        break missingId;
      }

      return new ItemExportParamBinding((TableRow) rootView, exportAlarmLogCancelBtn,
          exportAlarmLogErrorInfoTextview, exportAlarmLogImageview, exportAlarmLogLinearlayout,
          exportAlarmLogProgressbar, exportAlarmLogScheduleTextview, exportAlarmLogTextview,
          setLogImageview);
    }
    // getResourceName gives the full name, for example pkg:id/export_alarm_log_cancel_btn, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
