/*
 * Binds the item_choose_channel layout, a ConstraintLayout root holding a CheckBox and a TextView.
 * bind finds the two child views by ID, reuses the root itself as layoutParent, and throws naming
 * the first missing view. The inflate methods build the tree and pass it to bind.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemChooseChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Not found by ID. bind casts the root, so this field is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final TextView text1;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ItemChooseChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout layoutParent,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layoutParent = layoutParent;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but without attaching, so the layout root itself is
    // returned.
    View root = inflater.inflate(R.layout.item_choose_channel, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseChannelBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      // id is not changed here, because no lookup can fail. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        break missingId;
      }

      // The root is passed both as rootView and as layoutParent.
      return new ItemChooseChannelBinding((ConstraintLayout) rootView, checkBox, layoutParent,
          text1);
    }
    // Example: if text_1 is missing, id holds R.id.text_1 at the break, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
