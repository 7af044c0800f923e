/*
 * Maps the format_usb_storage_dialog layout, rooted in a LinearLayout, to seven typed view fields.
 * inflate builds the layout and forwards its root to bind, which also serves trees inflated
 * elsewhere; bind returns an instance only after every lookup finds a view, otherwise it throws
 * naming the first missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FormatUsbStorageDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final RadioButton formatTypeFat32Rb;

  public final RadioButton formatTypeN9mRb;

  private FormatUsbStorageDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, RadioButton formatTypeFat32Rb,
      RadioButton formatTypeN9mRb) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.formatTypeFat32Rb = formatTypeFat32Rb;
    this.formatTypeN9mRb = formatTypeN9mRb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormatUsbStorageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormatUsbStorageDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; a given parent only supplies
    // matching layout params until addView attaches it.
    View root = inflater.inflate(R.layout.format_usb_storage_dialog, parent, false);
    // parent must be non-null here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormatUsbStorageDialogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the listed order with id set beforehand; if only format_type_n9m_rb is
    // absent, the first six succeed, id ends as that button's id, and the message names it.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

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
      LinearLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.format_type_fat32_rb;
      RadioButton formatTypeFat32Rb = rootView.findViewById(R.id.format_type_fat32_rb);
      if (formatTypeFat32Rb == null) {
        break missingId;
      }

      id = R.id.format_type_n9m_rb;
      RadioButton formatTypeN9mRb = rootView.findViewById(R.id.format_type_n9m_rb);
      if (formatTypeN9mRb == null) {
        break missingId;
      }

      // Reached when all seven views exist; the cast throws ClassCastException if the view passed
      // to bind is not a LinearLayout.
      return new FormatUsbStorageDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, formatTypeFat32Rb,
          formatTypeN9mRb);
    }
    // The id's resource name is what appears in the exception message, so a layout lacking a view
    // fails with a clear pointer to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
