/*
 * Binds the common_dialog layout to typed final fields: a LinearLayout with a title row, a single
 * text content view and an OK/cancel button row. inflate creates the layout and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. Lookups run in a fixed order,
 * and the first missing child aborts with a NullPointerException naming its id, so a partly filled
 * object is never returned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class CommonDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final TextView commonContent;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  private CommonDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      TextView commonContent, Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContent = commonContent;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes the inflater return the layout root rather than the parent. A given
   * parent only supplies layout params until addView attaches the root. attachToParent true needs
   * a non-null parent.
   */
  public static CommonDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // A null rootView fails at the first findViewById with a plain NullPointerException, before
    // any id-specific message can be built.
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

      // Here the content is one TextView under common_content, not a layout holding radio buttons
      // as in the choose-decode-type dialog.
      id = R.id.common_content;
      TextView commonContent = (TextView) rootView.findViewById(id);
      if (commonContent == null) {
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

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type, even when every child was found.
      return new CommonDialogBinding((LinearLayout) rootView, commonBtnLayout, commonCancelBtn,
          commonContent, commonOkBtn, commonTitle, commonTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
