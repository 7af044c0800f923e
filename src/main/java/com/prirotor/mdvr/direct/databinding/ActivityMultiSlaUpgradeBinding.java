/*
 * Gives typed access to the activity_multi_sla_upgrade layout, with the same twelve child fields
 * and ConstraintLayout root as the rwatch upgrade binding above. Inflating hands the new tree to
 * bind, which resolves each child by ID in a fixed order. A missing view stops the search and
 * raises an exception naming that view. Since all fields are final and set once in the private
 * constructor, an instance always refers to the tree it was bound from.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityMultiSlaUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers usually display this view and reach the children through the
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView checkbox;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TableRow title;

  @NonNull
  public final LinearLayout top;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private ActivityMultiSlaUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull Button cancelBtn, @NonNull TextView checkbox,
      @NonNull Button okBtn, @NonNull TableLayout tabLayout, @NonNull TextView textResult,
      @NonNull TextView textTip, @NonNull TextView textType, @NonNull TextView textVersion,
      @NonNull TextView textView1, @NonNull TableRow title, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cancelBtn = cancelBtn;
    this.checkbox = checkbox;
    this.okBtn = okBtn;
    this.tabLayout = tabLayout;
    this.textResult = textResult;
    this.textTip = textTip;
    this.textType = textType;
    this.textVersion = textVersion;
    this.textView1 = textView1;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiSlaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is responsible for putting the
    // returned root into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiSlaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView still lets the parent supply layout params.
    // The parent must not be null when attachToParent is true, since addView is called on it
    // without a check.
    View root = inflater.inflate(R.layout.activity_multi_sla_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiSlaUpgradeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the block is left early it identifies the view that was
    // absent.
    int id;
    // A break from any check jumps past the return to the exception below. Only the first missing
    // view is reported: if text_tip is absent, for example, text_type through top are never
    // searched.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      // Some IDs here belong to other R classes; a lookup succeeds whenever the integer matches an
      // ID set on a view in the inflated tree.
      id = com.symetia.sdk2.R.id.checkbox;
      TextView checkbox = rootView.findViewById(com.symetia.sdk2.R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.ok_btn;
      Button okBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.tabLayout;
      TableLayout tabLayout = rootView.findViewById(com.dx.mdvr.direct.R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = rootView.findViewById(R.id.text_result);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(R.id.text_tip);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = rootView.findViewById(R.id.text_type);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = rootView.findViewById(R.id.text_version);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.title;
      TableRow title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with ClassCastException after all
      // children have been found.
      return new ActivityMultiSlaUpgradeBinding((ConstraintLayout) rootView, bottom, cancelBtn,
          checkbox, okBtn, tabLayout, textResult, textTip, textType, textVersion, textView1, title,
          top);
    }
    // Reached only via a break; getResourceName gives the full name of the missing view's ID for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
