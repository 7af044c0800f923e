/*
 * Holds typed references to the views of the car number dialog layout, so callers can reach them
 * without doing their own lookups. An instance comes from either inflate overload, which inflates
 * R.layout.layout_set_car_number_dialog and passes the root to bind, or from calling bind directly
 * on a root that is already inflated. bind resolves ten child views by ID and throws if any is
 * absent, so a finished binding never holds a null view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayoutSetCarNumberDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final LinearLayout commonTitleLayout;

  @NonNull
  public final RelativeLayout layoutButtons;

  @NonNull
  public final ListView listview;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutSetCarNumberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button btnOk, @NonNull Button btnReturn,
      @NonNull TextView commonTitle, @NonNull LinearLayout commonTitleLayout,
      @NonNull RelativeLayout layoutButtons, @NonNull ListView listview,
      @NonNull EditText textInput, @NonNull TextView textView11, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnOk = btnOk;
    this.btnReturn = btnReturn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.layoutButtons = layoutButtons;
    this.listview = listview;
    this.textInput = textInput;
    this.textView11 = textView11;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetCarNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetCarNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the root is not attached here, so the inflater can build layout
    // params that suit the parent from the root's layout attributes. Attaching is left to the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_set_car_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetCarNumberDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a lookup returns null and breaks out of this
    // block, id still names the missing view. Lookups run in a fixed order, so if several views
    // are absent, the first one in this order is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = rootView.findViewById(id);
      if (btnReturn == null) {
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

      id = R.id.layout_buttons;
      RelativeLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new LayoutSetCarNumberDialogBinding((ConstraintLayout) rootView, barrier, btnOk,
          btnReturn, commonTitle, commonTitleLayout, layoutButtons, listview, textInput, textView11,
          textView7);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view. For example, a layout without btn_return fails with that ID in the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
