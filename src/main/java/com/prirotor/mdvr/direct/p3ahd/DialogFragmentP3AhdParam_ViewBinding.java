/*
 * Binds the dialog's views to its fields by resource id and forwards clicks on the OK, cancel and
 * spinner-arrow buttons to onViewClicked through debouncing listeners. The three clickable views
 * are kept in fields so unbind can detach their listeners. unbind then clears every bound field on
 * the target and may run only once. The dialog gets this binder from ButterKnife.bind and calls
 * unbind from onDestroyView.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class DialogFragmentP3AhdParam_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private DialogFragmentP3AhdParam target;

  /**
   * OK button, kept so unbind can remove its click listener.
   */
  private View view7f09004a;

  /**
   * Cancel button, kept so unbind can remove its click listener.
   */
  private View view7f090049;

  /**
   * Spinner-arrow button, kept so unbind can remove its click listener.
   */
  private View view7f090032;

  /**
   * Each required lookup throws with the field name if the layout lacks that id or the view has
   * another type, so a layout mismatch surfaces here instead of as a later null.
   */
  public DialogFragmentP3AhdParam_ViewBinding(final DialogFragmentP3AhdParam target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    target.mCommonOkBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    view7f09004a = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap on OK reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
    target.mEditTextDistance2DoorEdge = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_door_edge, "field 'mEditTextDistance2DoorEdge'", EditText.class);
    target.mEditTextDistance2LeftDoor = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_left_door, "field 'mEditTextDistance2LeftDoor'", EditText.class);
    target.mEditTextDistance2RightDoor = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_right_door, "field 'mEditTextDistance2RightDoor'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'onViewClicked'");
    target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    view7f090032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextDistance2ImageCenter = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_image_center, "field 'mEditTextDistance2ImageCenter'", EditText.class);
    // This group holds the image-center distance row, whose visibility the dialog switches with
    // the direction.
    target.mGroupP2DistanceToImageCenter = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroupP2DistanceToImageCenter'", Group.class);
    target.mCommonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommonTitleLayout'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mCheckboxWheelchairs = Utils.findRequiredViewAsType(source, R.id.checkbox_wheelchairs, "field 'mCheckboxWheelchairs'", CheckBox.class);
    target.mCheckboxAcc = Utils.findRequiredViewAsType(source, R.id.checkbox_acc, "field 'mCheckboxAcc'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DialogFragmentP3AhdParam target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the dialog holds no view references after its view is destroyed.
    target.mCommonTitle = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mEditTextHeight2Ground = null;
    target.mEditTextDistance2DoorEdge = null;
    target.mEditTextDistance2LeftDoor = null;
    target.mEditTextDistance2RightDoor = null;
    target.mSpinner = null;
    target.mBtnSpinner = null;
    target.mEditTextDistance2ImageCenter = null;
    target.mGroupP2DistanceToImageCenter = null;
    target.mCommonTitleLayout = null;
    target.mProgressBar = null;
    target.mCheckboxWheelchairs = null;
    target.mCheckboxAcc = null;

    // Removing the listeners drops their references to the target.
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
  }
}
