/*
 * Holds typed references to the views of activity_trash_can_calibration: exit and save buttons,
 * two constraint Groups, a Guideline, a TrashKitchenWasteCalibrationImageView, six TextViews and
 * the root ConstraintLayout. inflate turns the layout resource into a view tree and hands its root
 * to bind. bind resolves twelve child ids in a fixed order, then builds the holder through the
 * private constructor. A single missing child aborts the whole bind with a NullPointerException
 * naming that id, so no partially filled instance is ever returned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.trash.kitchenWaste.TrashKitchenWasteCalibrationImageView;

public final class ActivityTrashCanCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Group groupType1;

  @NonNull
  public final Group groupType2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TrashKitchenWasteCalibrationImageView image;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textTypeOfArea1;

  @NonNull
  public final TextView textTypeOfArea2;

  /**
   * Private, so it is reached only from bind, after every argument has been checked for null.
   * layoutConstraint and rootView receive the same object.
   */
  private ActivityTrashCanCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnSave, @NonNull Group groupType1,
      @NonNull Group groupType2, @NonNull Guideline guideline,
      @NonNull TrashKitchenWasteCalibrationImageView image,
      @NonNull ConstraintLayout layoutConstraint, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView textTypeOfArea1,
      @NonNull TextView textTypeOfArea2) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.groupType1 = groupType1;
    this.groupType2 = groupType2;
    this.guideline = guideline;
    this.image = image;
    this.layoutConstraint = layoutConstraint;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textTypeOfArea1 = textTypeOfArea1;
    this.textTypeOfArea2 = textTypeOfArea2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashCanCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashCanCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only informs layout params.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_trash_can_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashCanCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break carries the id of the view that was not
    // found out of this block, and every lookup after it is skipped.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.group_type_1;
      // findViewById is generic, so a view that exists under this id but is not a Group fails here
      // with ClassCastException, not with the missing-id message.
      Group groupType1 = rootView.findViewById(id);
      if (groupType1 == null) {
        break missingId;
      }

      id = R.id.group_type_2;
      Group groupType2 = rootView.findViewById(id);
      if (groupType2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      TrashKitchenWasteCalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup: the root is reused as layoutConstraint. A layout whose root is not a
      // ConstraintLayout therefore throws ClassCastException at this cast.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_type_of_area1;
      TextView textTypeOfArea1 = rootView.findViewById(id);
      if (textTypeOfArea1 == null) {
        break missingId;
      }

      id = R.id.text_type_of_area2;
      TextView textTypeOfArea2 = rootView.findViewById(id);
      if (textTypeOfArea2 == null) {
        break missingId;
      }

      return new ActivityTrashCanCalibrationBinding((ConstraintLayout) rootView, btnExit, btnSave,
          groupType1, groupType2, guideline, image, layoutConstraint, text1, text2, text3, text4,
          textTypeOfArea1, textTypeOfArea2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message. For example, a missing text_3 yields a message
    // ending in text_3's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
