/*
 * Gives typed access to a CheckBox, a TextView and an ImageView under a RelativeLayout root.
 * Either inflate overload inflates R.layout.left_content_of_ch and passes the root to bind. bind
 * looks up the three children in order and throws, naming the first ID it cannot find.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LeftContentOfChBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chCheckbox;

  @NonNull
  public final TextView chTextview;

  @NonNull
  public final ImageView imageView1;

  private LeftContentOfChBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chCheckbox,
      @NonNull TextView chTextview, @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.chCheckbox = chCheckbox;
    this.chTextview = chTextview;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftContentOfChBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftContentOfChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params match it, while attaching waits for the
    // addView below. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.left_content_of_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftContentOfChBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so a break leaves the missing view's ID there. If
    // ch_checkbox and imageView1 are both absent, ch_checkbox is reported because it is checked
    // first.
    missingId: {
      id = R.id.ch_checkbox;
      CheckBox chCheckbox = rootView.findViewById(id);
      if (chCheckbox == null) {
        break missingId;
      }

      id = R.id.ch_textview;
      TextView chTextview = rootView.findViewById(id);
      if (chTextview == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LeftContentOfChBinding((RelativeLayout) rootView, chCheckbox, chTextview,
          imageView1);
    }
    // Converts the ID held in id to its resource name, so the message identifies the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
