/*
 * Gives typed access to the views of the selected_timestamp layout, whose root must be a
 * LinearLayout holding three required text views. Callers either inflate the layout through one of
 * the two inflate overloads or hand an already inflated tree to bind. Both paths end in bind,
 * which looks up each child by id and throws before building anything if one is absent, so a
 * returned binding never holds a null field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class SelectedTimestampBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final @NonNull TextView endTimestampTextView;

  /**
   * This is the same object as the root, not a separate child, because bind casts the root itself
   * into this field.
   */
  public final @NonNull LinearLayout selectedTimestampLinearLayout;

  public final @NonNull TextView startTimestampTextview;

  public final @NonNull TextView textView1;

  private SelectedTimestampBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimestampTextView, @NonNull LinearLayout selectedTimestampLinearLayout,
      @NonNull TextView startTimestampTextview, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.endTimestampTextView = endTimestampTextView;
    this.selectedTimestampLinearLayout = selectedTimestampLinearLayout;
    this.startTimestampTextview = startTimestampTextview;
    this.textView1 = textView1;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull SelectedTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull SelectedTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so parent, when given, only supplies layout parameters
    // for the root. Attaching is done by hand below, and the inflater returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.selected_timestamp, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SelectedTimestampBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.end_timestamp_textView;
      TextView endTimestampTextView = rootView.findViewById(id);
      if (endTimestampTextView == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused, so this step cannot break out. A root that is
      // not a LinearLayout fails with ClassCastException instead of the missing-view message.
      LinearLayout selectedTimestampLinearLayout = (LinearLayout) rootView;

      id = R.id.start_timestamp_textview;
      TextView startTimestampTextview = rootView.findViewById(id);
      if (startTimestampTextview == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      return new SelectedTimestampBinding((LinearLayout) rootView, endTimestampTextView,
          selectedTimestampLinearLayout, startTimestampTextview, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
