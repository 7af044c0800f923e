/*
 * Binds the driver_regist_dialog layout, whose root is a FrameLayout, to typed final fields: a
 * title row, two labels, two EditTexts, a message text, a progress bar, a content area and OK and
 * cancel buttons. Either inflate overload inflates the layout and hands its root to bind; bind can
 * also be called on a root inflated elsewhere. bind checks twelve child ids in a fixed order and
 * throws on the first absent one, so every public field of a returned binding is non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DriverRegistDialogBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other dialogs, this layout's root is a FrameLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names Id and Name keep their capital letters; they are bound from the _id and _name
   * resource ids.
   */
  @NonNull
  public final TextView Id;

  @NonNull
  public final TextView Name;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final ConstraintLayout commonContentLayout;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final LinearLayout commonTitleLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final EditText textId;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final EditText textName;

  private DriverRegistDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView Id,
      @NonNull TextView Name, @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull ConstraintLayout commonContentLayout, @NonNull Button commonOkBtn,
      @NonNull TextView commonTitle, @NonNull LinearLayout commonTitleLayout,
      @NonNull ProgressBar progressView, @NonNull EditText textId, @NonNull TextView textMessage,
      @NonNull EditText textName) {
    this.rootView = rootView;
    this.Id = Id;
    this.Name = Name;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContentLayout = commonContentLayout;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.progressView = progressView;
    this.textId = textId;
    this.textMessage = textMessage;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverRegistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverRegistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent. Attaching
    // follows separately, so a true attachToParent with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.driver_regist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverRegistDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break carries that id to
    // the error path. For example, if progress_view is missing, the eight earlier lookups succeed,
    // the three later ones are skipped, and the exception names progress_view.
    missingId: {
      id = R.id._id;
      TextView Id = rootView.findViewById(R.id._id);
      if (Id == null) {
        break missingId;
      }

      id = R.id._name;
      TextView Name = rootView.findViewById(R.id._name);
      if (Name == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // The cancel and OK button ids are read from the R class of the com.dx.mdvr.direct package,
      // while every other id comes from the imported R.
      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_content_layout;
      ConstraintLayout commonContentLayout = rootView.findViewById(R.id.common_content_layout);
      if (commonContentLayout == null) {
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

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.text_id;
      EditText textId = rootView.findViewById(R.id.text_id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(R.id.text_message);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_name;
      EditText textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a root of any other type throws ClassCastException
      // after all twelve lookups have passed.
      return new DriverRegistDialogBinding((FrameLayout) rootView, Id, Name, commonBtnLayout,
          commonCancelBtn, commonContentLayout, commonOkBtn, commonTitle, commonTitleLayout,
          progressView, textId, textMessage, textName);
    }
    // getResourceName turns the failing integer id into its package-qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
