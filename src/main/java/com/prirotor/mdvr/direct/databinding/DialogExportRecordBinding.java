/*
 * Binds the dialog_export_record layout, a LinearLayout root holding a progress bar and a progress
 * text view, to typed final fields. Both inflate methods end in bind, which throws unless both
 * children are found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DialogExportRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar exportRecordProgressbar;

  @NonNull
  public final TextView exportRecordScheduleTextview;

  private DialogExportRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar exportRecordProgressbar,
      @NonNull TextView exportRecordScheduleTextview) {
    this.rootView = rootView;
    this.exportRecordProgressbar = exportRecordProgressbar;
    this.exportRecordScheduleTextview = exportRecordScheduleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_export_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportRecordBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is checked before the text view, and id keeps the id being checked. If both
    // are missing, only export_record_progressbar is named in the exception.
    missingId: {
      id = R.id.export_record_progressbar;
      ProgressBar exportRecordProgressbar = rootView.findViewById(R.id.export_record_progressbar);
      if (exportRecordProgressbar == null) {
        break missingId;
      }

      id = R.id.export_record_schedule_textview;
      TextView exportRecordScheduleTextview = rootView.findViewById(R.id.export_record_schedule_textview);
      if (exportRecordScheduleTextview == null) {
        break missingId;
      }

      return new DialogExportRecordBinding((LinearLayout) rootView, exportRecordProgressbar,
          exportRecordScheduleTextview);
    }
    // Reports the full resource name of the missing id rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
