/*
 * Holds typed references to the views of the activity_ai_adas_2_height layout, so callers use
 * fields instead of repeated lookups. Callers get an instance from an inflate method, which
 * inflates the layout and passes the root to bind, or call bind on a root that already holds this
 * layout. bind resolves thirty-four views by id in a fixed order and throws at the first one that
 * is absent, so a built instance never has a null field. The layout root must be a
 * ConstraintLayout, and getRoot returns it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * views of the one root it was built from.
 */
public final class ActivityAiAdas2HeightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the top of the hierarchy that all
   * the fields below live in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and the guideline only position other views inside the ConstraintLayout, but bind
   * still requires them, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Button btnEg;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final ImageButton btnSpinnerLdwSensitivity;

  /**
   * The four checkBox fields are RadioButton instances despite their prefix, so their checked
   * state follows radio-button rules inside whatever RadioGroup holds them.
   */
  @NonNull
  public final RadioButton checkBoxBackwoard;

  @NonNull
  public final RadioButton checkBoxCm;

  @NonNull
  public final RadioButton checkBoxForward;

  @NonNull
  public final RadioButton checkBoxInch;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * changing these fields' visibility shows or hides a whole set of views together.
   */
  @NonNull
  public final Group groupAdasPosition;

  @NonNull
  public final Group groupLdw;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageEg;

  /**
   * A RadioGroup lets at most one of its child RadioButtons be checked at a time.
   */
  @NonNull
  public final RadioGroup rgAdasPosition;

  @NonNull
  public final RadioGroup rgAdasUnit;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView text;

  /**
   * These EditText fields are the editable inputs; their current contents come from getText and
   * may be empty.
   */
  @NonNull
  public final EditText textHeadLength;

  @NonNull
  public final EditText textHeight;

  @NonNull
  public final EditText textMargin;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textRange;

  @NonNull
  public final TextView textRangeCarWidth;

  @NonNull
  public final TextView textRangeHeadLength;

  @NonNull
  public final TextView textRangeLeftDistence;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final EditText textWidth;

  private ActivityAiAdas2HeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull Button btnEg,
      @NonNull Button btnExit, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull ImageButton btnSpinnerLdwSensitivity, @NonNull RadioButton checkBoxBackwoard,
      @NonNull RadioButton checkBoxCm, @NonNull RadioButton checkBoxForward,
      @NonNull RadioButton checkBoxInch, @NonNull Group groupAdasPosition,
      @NonNull Group groupLdw, @NonNull Guideline guideline, @NonNull ImageView imageEg,
      @NonNull RadioGroup rgAdasPosition, @NonNull RadioGroup rgAdasUnit,
      @NonNull AppCompatSpinner spinner, @NonNull TextView text,
      @NonNull EditText textHeadLength, @NonNull EditText textHeight, @NonNull EditText textMargin,
      @NonNull TextView textPosition, @NonNull TextView textRange,
      @NonNull TextView textRangeCarWidth, @NonNull TextView textRangeHeadLength,
      @NonNull TextView textRangeLeftDistence, @NonNull TextView textView28,
      @NonNull TextView textView29, @NonNull TextView textView3, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull EditText textWidth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.btnEg = btnEg;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSpinnerLdwSensitivity = btnSpinnerLdwSensitivity;
    this.checkBoxBackwoard = checkBoxBackwoard;
    this.checkBoxCm = checkBoxCm;
    this.checkBoxForward = checkBoxForward;
    this.checkBoxInch = checkBoxInch;
    this.groupAdasPosition = groupAdasPosition;
    this.groupLdw = groupLdw;
    this.guideline = guideline;
    this.imageEg = imageEg;
    this.rgAdasPosition = rgAdasPosition;
    this.rgAdasUnit = rgAdasUnit;
    this.spinner = spinner;
    this.text = text;
    this.textHeadLength = textHeadLength;
    this.textHeight = textHeight;
    this.textMargin = textMargin;
    this.textPosition = textPosition;
    this.textRange = textRange;
    this.textRangeCarWidth = textRangeCarWidth;
    this.textRangeHeadLength = textRangeHeadLength;
    this.textRangeLeftDistence = textRangeLeftDistence;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textWidth = textWidth;
  }

  /**
   * Returns the same root instance that was passed to bind; after the one-argument inflate it has
   * no parent until the caller attaches it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params until the view is later added somewhere.
   */
  @NonNull
  public static ActivityAiAdas2HeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAdas2HeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params that match the parent's type
    // without adding the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ai_adas_2_height, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains these ids, whether it came from inflate or from elsewhere, and
   * either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityAiAdas2HeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores an id in id before looking it up, so a break leaves id naming the view that
    // was not found. The success path returns from inside the block, so the lines after it run
    // only on failure.
    missingId: {
      id = R.id.barrier;
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id; if the found view has the wrong type, the assignment throws ClassCastException
      // instead.
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(R.id.barrier2);
      if (barrier2 == null) {
        break missingId;
      }

      // Example: if barrier and barrier2 are found but btn_eg is not, id holds R.id.btn_eg at the
      // break, and the error names btn_eg rather than any later view.
      id = R.id.btn_eg;
      Button btnEg = rootView.findViewById(R.id.btn_eg);
      if (btnEg == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(R.id.btn_exit);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_spinner_ldw_sensitivity;
      ImageButton btnSpinnerLdwSensitivity = rootView.findViewById(R.id.btn_spinner_ldw_sensitivity);
      if (btnSpinnerLdwSensitivity == null) {
        break missingId;
      }

      id = R.id.checkBox_backwoard;
      RadioButton checkBoxBackwoard = rootView.findViewById(R.id.checkBox_backwoard);
      if (checkBoxBackwoard == null) {
        break missingId;
      }

      id = R.id.checkBox_cm;
      RadioButton checkBoxCm = rootView.findViewById(R.id.checkBox_cm);
      if (checkBoxCm == null) {
        break missingId;
      }

      id = R.id.checkBox_forward;
      RadioButton checkBoxForward = rootView.findViewById(R.id.checkBox_forward);
      if (checkBoxForward == null) {
        break missingId;
      }

      id = R.id.checkBox_inch;
      RadioButton checkBoxInch = rootView.findViewById(R.id.checkBox_inch);
      if (checkBoxInch == null) {
        break missingId;
      }

      id = R.id.group_adas_position;
      Group groupAdasPosition = rootView.findViewById(R.id.group_adas_position);
      if (groupAdasPosition == null) {
        break missingId;
      }

      id = R.id.group_ldw;
      Group groupLdw = rootView.findViewById(R.id.group_ldw);
      if (groupLdw == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageEg;
      ImageView imageEg = rootView.findViewById(R.id.imageEg);
      if (imageEg == null) {
        break missingId;
      }

      id = R.id.rg_adas_position;
      RadioGroup rgAdasPosition = rootView.findViewById(R.id.rg_adas_position);
      if (rgAdasPosition == null) {
        break missingId;
      }

      id = R.id.rg_adas_unit;
      RadioGroup rgAdasUnit = rootView.findViewById(R.id.rg_adas_unit);
      if (rgAdasUnit == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_head_length;
      EditText textHeadLength = rootView.findViewById(R.id.text_head_length);
      if (textHeadLength == null) {
        break missingId;
      }

      id = R.id.text_height;
      EditText textHeight = rootView.findViewById(R.id.text_height);
      if (textHeight == null) {
        break missingId;
      }

      id = R.id.text_margin;
      EditText textMargin = rootView.findViewById(R.id.text_margin);
      if (textMargin == null) {
        break missingId;
      }

      id = R.id.text_position;
      TextView textPosition = rootView.findViewById(R.id.text_position);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.text_range;
      TextView textRange = rootView.findViewById(R.id.text_range);
      if (textRange == null) {
        break missingId;
      }

      id = R.id.text_range_car_width;
      TextView textRangeCarWidth = rootView.findViewById(R.id.text_range_car_width);
      if (textRangeCarWidth == null) {
        break missingId;
      }

      id = R.id.text_range_head_length;
      TextView textRangeHeadLength = rootView.findViewById(R.id.text_range_head_length);
      if (textRangeHeadLength == null) {
        break missingId;
      }

      id = R.id.text_range_left_distence;
      TextView textRangeLeftDistence = rootView.findViewById(R.id.text_range_left_distence);
      if (textRangeLeftDistence == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(R.id.textView28);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(R.id.textView29);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(R.id.textView30);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.text_width;
      EditText textWidth = rootView.findViewById(R.id.text_width);
      if (textWidth == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all thirty-four lookups succeed, and it
      // throws ClassCastException if the root is some other view type.
      return new ActivityAiAdas2HeightBinding((ConstraintLayout) rootView, barrier, barrier2,
          btnEg, btnExit, btnNext, btnPrevious, btnSpinnerLdwSensitivity, checkBoxBackwoard,
          checkBoxCm, checkBoxForward, checkBoxInch, groupAdasPosition, groupLdw, guideline,
          imageEg, rgAdasPosition, rgAdasUnit, spinner, text, textHeadLength, textHeight,
          textMargin, textPosition, textRange, textRangeCarWidth, textRangeHeadLength,
          textRangeLeftDistence, textView28, textView29, textView3, textView30, textView31,
          textView32, textWidth);
    }
    // getResourceName gives the full package:type/entry name, so a missing btn_eg is reported as
    // the app package followed by id/btn_eg.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with some fields missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
