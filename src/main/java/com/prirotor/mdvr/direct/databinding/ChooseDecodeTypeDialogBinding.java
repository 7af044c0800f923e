/*
 * Binds the views of the choose_decode_type_dialog layout to typed final fields: a LinearLayout
 * root with a title row, a content area holding a radio group of two radio buttons, and an
 * OK/cancel button row. Callers either call inflate, which hands the new root to bind, or pass an
 * already inflated root straight to bind. bind looks up each child once in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned object has every
 * field set.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ChooseDecodeTypeDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final LinearLayout commonContentLayout;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final RadioButton radio1;

  public final RadioButton radio2;

  public final RadioGroup radioGroup;

  private ChooseDecodeTypeDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      LinearLayout commonContentLayout, Button commonOkBtn,
      TextView commonTitle, LinearLayout commonTitleLayout,
      RadioButton radio1, RadioButton radio2, RadioGroup radioGroup) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContentLayout = commonContentLayout;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container and stays detached.
   */
  public static ChooseDecodeTypeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChooseDecodeTypeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout root. The parent still supplies layout params, and addView
    // attaches the root afterwards. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.choose_decode_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseDecodeTypeDialogBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Each lookup stores its id before calling findViewById, so a break leaves the failing id
    // behind. For example, if radio_2 is absent the block stops there and radio_group is never
    // looked up.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = (Button) rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_content_layout;
      LinearLayout commonContentLayout = (LinearLayout) rootView.findViewById(id);
      if (commonContentLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = (Button) rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = (TextView) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      LinearLayout commonTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RadioButton radio1 = (RadioButton) rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = (RadioButton) rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ChooseDecodeTypeDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonContentLayout, commonOkBtn, commonTitle, commonTitleLayout,
          radio1, radio2, radioGroup);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
