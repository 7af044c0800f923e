/*
 * Binds the views of the dialog_direct_p3_channel_select layout to typed final fields: two channel
 * buttons, a title row, a radio group, a tip text and a cancel button. Callers inflate through
 * either inflate overload, or pass an existing root to bind. bind finds all eight children in a
 * fixed order and throws on the first one that is absent, so a partly bound object can never be
 * returned.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DialogDirectP3ChannelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChannel1;

  @NonNull
  public final Button btnChannel2;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final LinearLayout commonTitleLayout;

  @NonNull
  public final RadioGroup layoutRadioGroup;

  @NonNull
  public final TextView textTip;

  private DialogDirectP3ChannelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChannel1, @NonNull Button btnChannel2,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull TextView commonTitle, @NonNull LinearLayout commonTitleLayout,
      @NonNull RadioGroup layoutRadioGroup, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.btnChannel1 = btnChannel1;
    this.btnChannel2 = btnChannel2;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.layoutRadioGroup = layoutRadioGroup;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectP3ChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectP3ChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout root itself. The optional attach happens
    // afterwards, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_direct_p3_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectP3ChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the id that failed. For example,
    // if text_tip is the only one missing, the seven earlier lookups succeed and the exception
    // names text_tip.
    missingId: {
      id = R.id.btn_channel_1;
      Button btnChannel1 = rootView.findViewById(R.id.btn_channel_1);
      if (btnChannel1 == null) {
        break missingId;
      }

      id = R.id.btn_channel_2;
      Button btnChannel2 = rootView.findViewById(R.id.btn_channel_2);
      if (btnChannel2 == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // The cancel button's id is taken from the R class of the com.dx.mdvr.direct package rather
      // than the imported one, yet it must still match a view inside this layout.
      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(R.id.common_title);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      LinearLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_radio_group;
      RadioGroup layoutRadioGroup = rootView.findViewById(R.id.layout_radio_group);
      if (layoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(R.id.text_tip);
      if (textTip == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of another type fails with
      // ClassCastException only after all eight lookups pass.
      return new DialogDirectP3ChannelSelectBinding((LinearLayout) rootView, btnChannel1,
          btnChannel2, commonBtnLayout, commonCancelBtn, commonTitle, commonTitleLayout,
          layoutRadioGroup, textTip);
    }
    // Turns the numeric id into its full resource name so the message tells which view was missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
