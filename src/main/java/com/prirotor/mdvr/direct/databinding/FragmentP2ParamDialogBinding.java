/*
 * Binds the fragment_p2_param_dialog layout: a ConstraintLayout root with title views, five
 * EditTexts, an ImageButton, a Spinner, a ProgressBar, OK and Cancel buttons, a constraint Group
 * and Guideline, and a run of TextViews. inflate produces the root view and passes it to bind,
 * which looks up all 26 children in a fixed order and only then calls the private constructor. A
 * missing child stops the lookup and raises a NullPointerException naming that ID, so a built
 * binding has every field non-null. Two of the IDs come from the com.dx.mdvr.direct R class
 * instead of this package's.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Class responsible to provide references to the Views defined in the corresponding XML
 * layout file and its ID.
 */
public final class FragmentP2ParamDialogBinding implements ViewBinding {
  /**
   * The whole inflated layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSpinner;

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

  /**
   * A constraint-layout Group applies visibility and elevation to the views it references; those
   * references are declared in the layout, not in this class.
   */
  @NonNull
  public final Group group;

  /**
   * A Guideline is a positioning helper that draws nothing, yet it is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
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

  /**
   * Twenty-seven parameters, many sharing the type TextView or EditText; the argument order in
   * bind must follow this list exactly, because swapping two same-typed views still compiles and
   * silently crosses the fields.
   */
  private FragmentP2ParamDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSpinner, @NonNull LinearLayout commonBtnLayout,
      @NonNull Button commonCancelBtn, @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull EditText editTextDistance2DoorEdge,
      @NonNull EditText editTextDistance2ImageCenter, @NonNull EditText editTextDistance2LeftDoor,
      @NonNull EditText editTextDistance2RightDoor, @NonNull EditText editTextHeight2Ground,
      @NonNull Group group, @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull Spinner spinner, @NonNull TextView text1, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41) {
    this.rootView = rootView;
    this.btnSpinner = btnSpinner;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentP2ParamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2ParamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root rather than parent; a
    // supplied parent still shapes the root's layout params, and the addView that follows requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_p2_param_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP2ParamDialogBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error path, and id is reassigned before every lookup
    // so it names the view that was not found; for example, if only textView19 is absent, the 17
    // lookups before it succeed and the message names textView19.
    missingId: {
      id = R.id.btn_spinner;
      ImageButton btnSpinner = rootView.findViewById(R.id.btn_spinner);
      if (btnSpinner == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // These two IDs come from com.dx.mdvr.direct.R rather than this package's own R; the same
      // constant feeds both id and the lookup, so a failure is still reported under the name that
      // constant resolves to.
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
      ConstraintLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      // Only the views are fetched; no text, input type or listener is set here, so reading or
      // checking the five entries is left to the caller.
      id = R.id.editText_distance_2_door_edge;
      EditText editTextDistance2DoorEdge = rootView.findViewById(R.id.editText_distance_2_door_edge);
      if (editTextDistance2DoorEdge == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_image_center;
      EditText editTextDistance2ImageCenter = rootView.findViewById(R.id.editText_distance_2_image_center);
      if (editTextDistance2ImageCenter == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_left_door;
      EditText editTextDistance2LeftDoor = rootView.findViewById(R.id.editText_distance_2_left_door);
      if (editTextDistance2LeftDoor == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_right_door;
      EditText editTextDistance2RightDoor = rootView.findViewById(R.id.editText_distance_2_right_door);
      if (editTextDistance2RightDoor == null) {
        break missingId;
      }

      id = R.id.editText_height_2_ground;
      EditText editTextHeight2Ground = rootView.findViewById(R.id.editText_height_2_ground);
      if (editTextHeight2Ground == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      // Numbering jumps from textView19 to textView33 and skips textView35; only the IDs listed
      // here are required, so other TextViews in the layout, if any, can be added or removed
      // without touching bind.
      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(R.id.textView36);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(R.id.textView39);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(R.id.textView40);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(R.id.textView41);
      if (textView41 == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; calling bind on a view of another class
      // ends in ClassCastException, not the missing-view error.
      return new FragmentP2ParamDialogBinding((ConstraintLayout) rootView, btnSpinner,
          commonBtnLayout, commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout,
          editTextDistance2DoorEdge, editTextDistance2ImageCenter, editTextDistance2LeftDoor,
          editTextDistance2RightDoor, editTextHeight2Ground, group, guideline, progress, spinner,
          text1, textView18, textView19, textView33, textView34, textView36, textView37, textView38,
          textView39, textView40, textView41);
    }
    // getResourceName turns the integer id into package:type/entry form and concat builds the
    // message; if the id is unknown to these resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
