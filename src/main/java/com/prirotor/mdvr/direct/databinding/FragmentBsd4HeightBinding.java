/*
 * Exposes the children of the fragment_bsd_4__height layout, rooted in a ConstraintLayout from the
 * support library, as twelve typed, final fields. inflate creates the layout and passes its root
 * to bind, and bind may also be called on an existing tree; it checks each required id in turn and
 * either returns a complete instance or throws on the first missing view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentBsd4HeightBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be one; a view of
   * another class fails at its lookup in bind with ClassCastException.
   */
  public final ConstraintLayout commonTitleLayout;

  public final EditText editTextDistance2Headstock;

  public final EditText editTextHeight2Ground;

  public final ProgressBar progress;

  public final TextView text1;

  public final TextView textView18;

  public final TextView textView19;

  public final TextView textView33;

  /**
   * Private; bind is its only caller and has already ensured all twelve views are non-null.
   */
  private FragmentBsd4HeightBinding(ConstraintLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      Button commonOkBtn, TextView commonTitle,
      ConstraintLayout commonTitleLayout, EditText editTextDistance2Headstock,
      EditText editTextHeight2Ground, ProgressBar progress,
      TextView text1, TextView textView18, TextView textView19,
      TextView textView33) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2Headstock = editTextDistance2Headstock;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.progress = progress;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView33 = textView33;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without layout params derived from
   * its root-level attributes.
   */
  public static FragmentBsd4HeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBsd4HeightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return parent, and bind would
    // then be handed the wrong view; attaching is done by addView instead.
    View root = inflater.inflate(R.layout.fragment_bsd_4__height, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBsd4HeightBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned ahead of every lookup so a break reports the right view: if textView19 is
    // missing, the first ten views are found, id holds textView19's id, and textView33 is never
    // looked up.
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
      ConstraintLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_headstock;
      EditText editTextDistance2Headstock = rootView.findViewById(R.id.editText_distance_2_headstock);
      if (editTextDistance2Headstock == null) {
        break missingId;
      }

      id = R.id.editText_height_2_ground;
      EditText editTextHeight2Ground = rootView.findViewById(R.id.editText_height_2_ground);
      if (editTextHeight2Ground == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      // All twelve views were found; the cast additionally requires rootView itself to be a
      // ConstraintLayout.
      return new FragmentBsd4HeightBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, editTextDistance2Headstock,
          editTextHeight2Ground, progress, text1, textView18, textView19, textView33);
    }
    // Resolves the recorded id to its resource name so the thrown exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
