/*
 * Wraps the activity_finish_quick_setting layout in a typed holder of two buttons, two EditText
 * fields and two TextViews under a ConstraintLayout root. Callers go through inflate, which builds
 * the view tree, or call bind directly on an existing tree. bind checks each view in turn and
 * builds an instance only when all six are present, so the public fields are never null. Nothing
 * is read from or written to the views here.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityFinishQuickSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * Typed EditText: a plain TextView under this id would pass findViewById but fail the cast in
   * bind with ClassCastException.
   */
  @NonNull
  public final EditText editTextCarBid;

  @NonNull
  public final EditText editTextCarNum;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ActivityFinishQuickSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull EditText editTextCarBid,
      @NonNull EditText editTextCarNum, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.editTextCarBid = editTextCarBid;
    this.editTextCarNum = editTextCarNum;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's own top view even when a parent is
    // given; the parent then only provides layout params.
    View root = inflater.inflate(R.layout.activity_finish_quick_setting, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishQuickSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Stops at the first absent id. An absent editTextCarNum, for example, gives "Missing required
    // view with ID: com.prirotor.mdvr.direct:id/editTextCarNum".
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = (Button) rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      // A view that exists but has the wrong class is not reported as missing; the cast throws
      // ClassCastException instead of the message below.
      id = R.id.editTextCarBid;
      EditText editTextCarBid = (EditText) rootView.findViewById(id);
      if (editTextCarBid == null) {
        break missingId;
      }

      id = R.id.editTextCarNum;
      EditText editTextCarNum = (EditText) rootView.findViewById(id);
      if (editTextCarNum == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another top element fails here even
      // though every child was found.
      return new ActivityFinishQuickSettingBinding((ConstraintLayout) rootView, btnNext,
          btnPrevious, editTextCarBid, editTextCarNum, text1, text2);
    }
    // id still holds the last value tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
