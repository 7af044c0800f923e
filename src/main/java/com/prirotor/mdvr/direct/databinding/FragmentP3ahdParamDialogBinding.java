/*
 * Binds the views of the fragment_p3ahd_param_dialog layout into one object of typed, final
 * references. It covers the same inputs, buttons, spinner, progress bar and labels as the plain P3
 * dialog, plus two checkboxes and two more labels. Either inflate overload creates the tree and
 * passes its root to bind, which looks up each child by ID in a set order and hands all of them to
 * the private constructor. bind also works on a tree inflated elsewhere. An instance exists only
 * when every view was found under a ConstraintLayout root, and its references are fixed from then
 * on.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Implements ViewBinding so code that handles any binding can get the root view; instances are
 * built only through bind, because the constructor is private.
 */
public final class FragmentP3ahdParamDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSpinner;

  @NonNull
  public final CheckBox checkboxAcc;

  @NonNull
  public final CheckBox checkboxWheelchairs;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final EditText editTextDistance2DoorEdge;

  @NonNull
  public final EditText editTextDistance2ImageCenter;

  @NonNull
  public final EditText editTextDistance2LeftDoor;

  @NonNull
  public final EditText editTextDistance2RightDoor;

  @NonNull
  public final EditText editTextHeight2Ground;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  private FragmentP3ahdParamDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSpinner, @NonNull CheckBox checkboxAcc,
      @NonNull CheckBox checkboxWheelchairs, @NonNull LinearLayout commonBtnLayout,
      @NonNull Button commonCancelBtn, @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout,
      @NonNull EditText editTextDistance2DoorEdge,
      @NonNull EditText editTextDistance2ImageCenter,
      @NonNull EditText editTextDistance2LeftDoor,
      @NonNull EditText editTextDistance2RightDoor, @NonNull EditText editTextHeight2Ground,
      @NonNull Group group, @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull Spinner spinner, @NonNull TextView text1, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView42, @NonNull TextView textView43) {
    // Only stores what bind found; all presence checks are done before this point, so no field can
    // be null on a constructed binding.
    this.rootView = rootView;
    this.btnSpinner = btnSpinner;
    this.checkboxAcc = checkboxAcc;
    this.checkboxWheelchairs = checkboxWheelchairs;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2DoorEdge = editTextDistance2DoorEdge;
    this.editTextDistance2ImageCenter = editTextDistance2ImageCenter;
    this.editTextDistance2LeftDoor = editTextDistance2LeftDoor;
    this.editTextDistance2RightDoor = editTextDistance2RightDoor;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.group = group;
    this.guideline = guideline;
    this.progress = progress;
    this.spinner = spinner;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
  }

  /**
   * Gives back the root passed to bind, the single view a caller attaches or sets as content to
   * show all bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout parameters and is not attached; placing
   * getRoot() is left to the caller.
   */
  @NonNull
  public static FragmentP3ahdParamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP3ahdParamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout parameters, and the inflater is always told
    // not to attach. Attaching happens solely through the check below, which needs a non-null
    // parent whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_p3ahd_param_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes the new tree through bind, so a layout missing any required ID fails with the same
    // exception as a tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Searches the root and its descendants with findViewById. The root must itself be a
   * ConstraintLayout, or the final cast throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentP3ahdParamDialogBinding bind(@NonNull View rootView) {
    // Looks up every required view; leaves the block at the first one that is missing.
    int id;
    // Every failed check breaks out to the code after this block, leaving id set to the ID just
    // tried; the return inside is reached only after a full pass.
    missingId: {
      id = R.id.btn_spinner;
      ImageButton btnSpinner = rootView.findViewById(id);
      if (btnSpinner == null) {
        break missingId;
      }

      // The two checkboxes are looked up early in the order, so a missing checkbox is reported
      // before any of the later input or label views are tried.
      id = R.id.checkbox_acc;
      CheckBox checkboxAcc = rootView.findViewById(id);
      if (checkboxAcc == null) {
        break missingId;
      }

      id = R.id.checkbox_wheelchairs;
      CheckBox checkboxWheelchairs = rootView.findViewById(id);
      if (checkboxWheelchairs == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // Both button IDs come from the R class of com.dx.mdvr.direct, not the imported R, so the
      // layout must define views under exactly those IDs.
      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      ConstraintLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_door_edge;
      EditText editTextDistance2DoorEdge = rootView.findViewById(id);
      if (editTextDistance2DoorEdge == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_image_center;
      EditText editTextDistance2ImageCenter = rootView.findViewById(id);
      if (editTextDistance2ImageCenter == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_left_door;
      EditText editTextDistance2LeftDoor = rootView.findViewById(id);
      if (editTextDistance2LeftDoor == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_right_door;
      EditText editTextDistance2RightDoor = rootView.findViewById(id);
      if (editTextDistance2RightDoor == null) {
        break missingId;
      }

      // Each edit text is required on its own; one missing field prevents the whole binding, even
      // if a caller never reads that field.
      id = R.id.editText_height_2_ground;
      EditText editTextHeight2Ground = rootView.findViewById(id);
      if (editTextHeight2Ground == null) {
        break missingId;
      }

      // Group and Guideline are ConstraintLayout helpers with their own IDs, so they are checked
      // like any other view.
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      // The labels after textView41 are required like the rest; an older copy of the layout
      // without them would fail at this lookup.
      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so the constructor always receives a
      // complete set of views.
      return new FragmentP3ahdParamDialogBinding((ConstraintLayout) rootView, btnSpinner, checkboxAcc,
          checkboxWheelchairs, commonBtnLayout, commonCancelBtn, commonOkBtn, commonTitle,
          commonTitleLayout, editTextDistance2DoorEdge, editTextDistance2ImageCenter,
          editTextDistance2LeftDoor, editTextDistance2RightDoor, editTextHeight2Ground, group,
          guideline, progress, spinner, text1, textView18, textView19, textView33, textView34,
          textView36, textView37, textView38, textView39, textView40, textView41, textView42,
          textView43);
    }
    // The ID from the failed lookup is turned into its full resource name. For example, if
    // checkbox_wheelchairs were absent, lookups stop after checkboxAcc succeeded, and the name has
    // the form package:id/checkbox_wheelchairs.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a partly filled binding; the
    // message names only the first missing view, because lookups stop there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
