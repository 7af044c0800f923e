/*
 * Binds the timestamp layout: a LinearLayout root holding a button bar, a TimePicker from
 * com.com.timeline.view, and OK and Cancel buttons. bind finds the four children by id in order
 * and returns a binding only if all exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import com.com.timeline.view.TimePicker;
import com.prirotor.mdvr.direct.R;

public final class TimestampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  /**
   * This TimePicker is the com.com.timeline.view class, not android.widget.TimePicker, so a view
   * of the platform class under this id fails the lookup cast.
   */
  @NonNull
  public final TimePicker timePicker1;

  @NonNull
  public final Button timestampBtnCancel;

  @NonNull
  public final Button timestampBtnOk;

  private TimestampBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull TimePicker timePicker1,
      @NonNull Button timestampBtnCancel, @NonNull Button timestampBtnOk) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.timePicker1 = timePicker1;
    this.timestampBtnCancel = timestampBtnCancel;
    this.timestampBtnOk = timestampBtnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; the explicit addView attaches the view
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimestampBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // If timePicker1 is missing but common_btn_layout is present, id holds R.id.timePicker1 when
      // the block is left, and the two buttons are never looked up.
      id = R.id.timePicker1;
      TimePicker timePicker1 = rootView.findViewById(id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.timestamp_btn_cancel;
      Button timestampBtnCancel = rootView.findViewById(id);
      if (timestampBtnCancel == null) {
        break missingId;
      }

      id = R.id.timestamp_btn_ok;
      Button timestampBtnOk = rootView.findViewById(id);
      if (timestampBtnOk == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast needs the root to be a LinearLayout.
      return new TimestampBinding((LinearLayout) rootView, commonBtnLayout, timePicker1,
          timestampBtnCancel, timestampBtnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
