/*
 * Wires the camera-position activity's views into its fields. Three navigation buttons send their
 * clicks, debounced, to onViewClicked; the rest are the radio group, its four radio buttons, the
 * picture, the title and description texts, a text view and a guideline. All lookups happen in the
 * constructor and throw on a missing id or a wrong type, so the layout must hold all fourteen
 * views. unbind, allowed once, nulls every field and detaches the three click listeners.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Dsm_2_PositionActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, which treats null as already cleared.
   */
  private Dsm_2_PositionActivity target;

  /**
   * The three button views are kept apart from the activity's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View btnExitView;

  private View btnPreviousView;

  private View btnNextView;

  /**
   * Binding from the decor view requires that the activity's content layout is already in place.
   */
  public Dsm_2_PositionActivity_ViewBinding(Dsm_2_PositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_2_PositionActivity_ViewBinding(final Dsm_2_PositionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // Every button shares the activity's onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    // These radio buttons must sit inside the bound radio group, because the activity resolves the
    // checked one through the group's listener and also reads each button's checked state
    // directly.
    target.mCheckBoxSideLeft = Utils.findRequiredViewAsType(source, R.id.checkBox_side_left, "field 'mCheckBoxSideLeft'", RadioButton.class);
    target.mCheckBoxSideRight = Utils.findRequiredViewAsType(source, R.id.checkBox_side_right, "field 'mCheckBoxSideRight'", RadioButton.class);
    target.mCheckBoxFront = Utils.findRequiredViewAsType(source, R.id.checkBox_front, "field 'mCheckBoxFront'", RadioButton.class);
    target.mCheckBoxSide = Utils.findRequiredViewAsType(source, R.id.checkBox_side, "field 'mCheckBoxSide'", RadioButton.class);
    // Its checked-change listener in the activity drives the picture and texts shown for each
    // choice.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextDescribe1 = Utils.findRequiredViewAsType(source, R.id.text_describe_1, "field 'mTextDescribe1'", TextView.class);
    target.mTextDescribe2 = Utils.findRequiredViewAsType(source, R.id.text_describe_2, "field 'mTextDescribe2'", TextView.class);
  }

  @Override
  public void unbind() {
    Dsm_2_PositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mText1 = null;
    target.mGuideline = null;
    target.mCheckBoxSideLeft = null;
    target.mCheckBoxSideRight = null;
    target.mCheckBoxFront = null;
    target.mCheckBoxSide = null;
    target.mRadioGroup = null;
    target.mImageView = null;
    target.mTextTitle = null;
    target.mTextDescribe1 = null;
    target.mTextDescribe2 = null;

    // Once the listeners are removed, a later click on these views no longer reaches the released
    // activity.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
