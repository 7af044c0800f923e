/*
 * Binds the views of the fragment_simple_bsd_height layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind finds nineteen required child views by id and only then calls the
 * private constructor, so a binding object exists only when every field is filled. A view missing
 * from the tree makes bind throw NullPointerException naming that view's resource id, rather than
 * return a partial binding. After construction the fields are final, and getRoot returns the same
 * top view that bind received.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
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

public final class FragmentSimpleBsdHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final EditText editTextDistance2EarlyAlarm;

  @NonNull
  public final EditText editTextDistance3Alarm;

  @NonNull
  public final EditText editTextDistance3UrgentAlarm;

  @NonNull
  public final EditText editTextHeight2Ground;

  /**
   * A ConstraintLayout Group applies its visibility setting to every view it references in the
   * layout, so one call on it shows or hides them together.
   */
  @NonNull
  public final Group group2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  private FragmentSimpleBsdHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull EditText editTextDistance2EarlyAlarm,
      @NonNull EditText editTextDistance3Alarm, @NonNull EditText editTextDistance3UrgentAlarm,
      @NonNull EditText editTextHeight2Ground, @NonNull Group group2,
      @NonNull ProgressBar progress, @NonNull TextView text1, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2EarlyAlarm = editTextDistance2EarlyAlarm;
    this.editTextDistance3Alarm = editTextDistance3Alarm;
    this.editTextDistance3UrgentAlarm = editTextDistance3UrgentAlarm;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.group2 = group2;
    this.progress = progress;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, not its parent, even when inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static FragmentSimpleBsdHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleBsdHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, and bind
    // needs that root. When parent is given, it still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_simple_bsd_height, parent, false);
    // Attachment is done by hand after inflation. With attachToParent true, a null parent leads to
    // addView on null and a NullPointerException, so callers must pass a container in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleBsdHeightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return, and id still holds
    // the id set just before that lookup. For example, if common_btn_layout is found but the
    // cancel button is not, the break happens with id set to the cancel button's id.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // The id for this lookup, and for the ok button below, comes from a different R class than
      // the imported one, so those ids must match views present in this layout for the lookup to
      // succeed.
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

      id = R.id.editText_distance_2_early_alarm;
      EditText editTextDistance2EarlyAlarm = rootView.findViewById(R.id.editText_distance_2_early_alarm);
      if (editTextDistance2EarlyAlarm == null) {
        break missingId;
      }

      id = R.id.editText_distance_3_alarm;
      EditText editTextDistance3Alarm = rootView.findViewById(R.id.editText_distance_3_alarm);
      if (editTextDistance3Alarm == null) {
        break missingId;
      }

      id = R.id.editText_distance_3_urgent_alarm;
      EditText editTextDistance3UrgentAlarm = rootView.findViewById(R.id.editText_distance_3_urgent_alarm);
      if (editTextDistance3UrgentAlarm == null) {
        break missingId;
      }

      id = R.id.editText_height_2_ground;
      EditText editTextHeight2Ground = rootView.findViewById(R.id.editText_height_2_ground);
      if (editTextHeight2Ground == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = rootView.findViewById(R.id.group2);
      if (group2 == null) {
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

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(R.id.textView20);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(R.id.textView21);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(R.id.textView35);
      if (textView35 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. rootView is cast to the root type here.
      return new FragmentSimpleBsdHeightBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, editTextDistance2EarlyAlarm,
          editTextDistance3Alarm, editTextDistance3UrgentAlarm, editTextHeight2Ground, group2,
          progress, text1, textView18, textView19, textView20, textView21, textView33, textView34,
          textView35);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than an integer. In the case above, the message names common_cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
