/*
 * Binds the item_local_record layout, a ConstraintLayout root holding one TextView exposed as
 * textViewCarName; inflate builds the tree and bind resolves that ID, throwing if it is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemLocalRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.textViewCarName anywhere under the root, not only among its direct children.
   */
  @NonNull
  public final TextView textViewCarName;

  private ItemLocalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCarName) {
    this.rootView = rootView;
    this.textViewCarName = textViewCarName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the next line attaches it only
    // when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_local_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewCarName;
      TextView textViewCarName = (TextView) rootView.findViewById(id);
      if (textViewCarName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-ID error.
      return new ItemLocalRecordBinding((ConstraintLayout) rootView, textViewCarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
