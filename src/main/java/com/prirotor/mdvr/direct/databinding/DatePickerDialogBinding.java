/*
 * Binds the date_picker_dialog layout: a ConstraintLayout root holding a DatePicker widget from
 * com.com.timeline.view and a button row with OK and cancel buttons. inflate creates the tree and
 * passes its root to bind. bind finds the four children in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.com.timeline.view.DatePicker;
import com.prirotor.mdvr.direct.R;

public final class DatePickerDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button cancelBtn;

  public final LinearLayout commonBtnLayout;

  public final Button okBtn;

  /**
   * The view under id timePicker1 must be this DatePicker class or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  public final DatePicker timePicker1;

  private DatePickerDialogBinding(ConstraintLayout rootView, Button cancelBtn,
      LinearLayout commonBtnLayout, Button okBtn,
      DatePicker timePicker1) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commonBtnLayout = commonBtnLayout;
    this.okBtn = okBtn;
    this.timePicker1 = timePicker1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DatePickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attachToRoot is false, the layout root is returned rather than the parent. The parent
   * only provides layout params, and addView attaches the root afterwards when requested.
   */
  public static DatePickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerDialogBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run cancel_btn, common_btn_layout, ok_btn, timePicker1, so if both buttons are
    // missing the error names cancel_btn.
    missingId: {
      id = com.dx.mdvr.direct.R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.ok_btn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      DatePicker timePicker1 = (DatePicker) rootView.findViewById(id);
      if (timePicker1 == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots of the other dialogs, the root here must be a
      // ConstraintLayout, or the cast throws.
      return new DatePickerDialogBinding((ConstraintLayout) rootView, cancelBtn, commonBtnLayout,
          okBtn, timePicker1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
