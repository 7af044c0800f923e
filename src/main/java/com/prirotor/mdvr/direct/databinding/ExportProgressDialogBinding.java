/*
 * Binds the views of the export_progress_dialog layout to typed fields. inflate creates the layout
 * and passes its root to bind; bind, also callable on an existing tree, finds all seven children
 * by id and returns an instance only when none is missing, so each public field is non-null and
 * final.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ExportProgressDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final ProgressBar exportProgressbar;

  public final TextView exportTipTextview;

  public final LinearLayout loadingLinearlayout;

  public final TextView progressDescTextview;

  public final Button timestampBtnCancel;

  public final Button timestampBtnClose;

  private ExportProgressDialogBinding(FrameLayout rootView,
      LinearLayout commonBtnLayout, ProgressBar exportProgressbar,
      TextView exportTipTextview, LinearLayout loadingLinearlayout,
      TextView progressDescTextview, Button timestampBtnCancel,
      Button timestampBtnClose) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.exportProgressbar = exportProgressbar;
    this.exportTipTextview = exportTipTextview;
    this.loadingLinearlayout = loadingLinearlayout;
    this.progressDescTextview = progressDescTextview;
    this.timestampBtnCancel = timestampBtnCancel;
    this.timestampBtnClose = timestampBtnClose;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ExportProgressDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExportProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the inflated root; parent then only
    // shapes layout params, and any attaching happens through addView below.
    View root = inflater.inflate(R.layout.export_progress_dialog, parent, false);
    // With attachToParent true a null parent causes a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExportProgressDialogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and id is assigned before each one; if, say,
    // common_btn_layout and export_progressbar are found but export_tip_textview is not, the break
    // leaves id holding export_tip_textview's id and the remaining four are never looked up.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = R.id.export_progressbar;
      ProgressBar exportProgressbar = rootView.findViewById(R.id.export_progressbar);
      if (exportProgressbar == null) {
        break missingId;
      }

      id = R.id.export_tip_textview;
      TextView exportTipTextview = rootView.findViewById(R.id.export_tip_textview);
      if (exportTipTextview == null) {
        break missingId;
      }

      id = R.id.loading_linearlayout;
      LinearLayout loadingLinearlayout = rootView.findViewById(R.id.loading_linearlayout);
      if (loadingLinearlayout == null) {
        break missingId;
      }

      id = R.id.progress_desc_textview;
      TextView progressDescTextview = rootView.findViewById(R.id.progress_desc_textview);
      if (progressDescTextview == null) {
        break missingId;
      }

      id = R.id.timestamp_btn_cancel;
      Button timestampBtnCancel = rootView.findViewById(R.id.timestamp_btn_cancel);
      if (timestampBtnCancel == null) {
        break missingId;
      }

      id = R.id.timestamp_btn_close;
      Button timestampBtnClose = rootView.findViewById(R.id.timestamp_btn_close);
      if (timestampBtnClose == null) {
        break missingId;
      }

      // Only reached with all seven views found; the cast requires the view passed to bind to be a
      // FrameLayout, otherwise ClassCastException is thrown here.
      return new ExportProgressDialogBinding((FrameLayout) rootView, commonBtnLayout,
          exportProgressbar, exportTipTextview, loadingLinearlayout, progressDescTextview,
          timestampBtnCancel, timestampBtnClose);
    }
    // Converts the recorded id into its resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
