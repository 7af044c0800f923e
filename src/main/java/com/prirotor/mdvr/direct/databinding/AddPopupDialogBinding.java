/*
 * Binds the add_popup_dialog layout: a LinearLayout root with two nested LinearLayouts, a title
 * and a content TextView, and cancel and save buttons. The inflate methods build the tree and pass
 * its root to bind. bind checks all six ids in a fixed order and constructs the binding only when
 * each one was found; otherwise it throws a NullPointerException that names the first missing
 * resource.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Each public view field is final and non-null, set once by the private constructor.
 */
public final class AddPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final LinearLayout commonTitleLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button save;

  private AddPopupDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull LinearLayout commonBtnLayout, @NonNull TextView commonTitle,
      @NonNull LinearLayout commonTitleLayout, @NonNull TextView content, @NonNull Button save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commonBtnLayout = commonBtnLayout;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.content = content;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps LayoutParams derived from parent when one is
    // given. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPopupDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If cancel is found but common_btn_layout is not, the second check breaks with id set to
    // R.id.common_btn_layout, and the message reports only that name.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      LinearLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException here,
      // after all six lookups pass.
      return new AddPopupDialogBinding((LinearLayout) rootView, cancel, commonBtnLayout,
          commonTitle, commonTitleLayout, content, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
