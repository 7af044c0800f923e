/*
 * Binds the item_printlog_level layout, a ConstraintLayout root containing one TextView exposed as
 * tvPrintlogLevel; inflate creates the tree and bind finds the view or throws naming its ID.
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

public final class ItemPrintlogLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrintlogLevel;

  private ItemPrintlogLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrintlogLevel) {
    this.rootView = rootView;
    this.tvPrintlogLevel = tvPrintlogLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintlogLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into parent
    // LayoutParams, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintlogLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_printlog_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintlogLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_printlog_level;
      TextView tvPrintlogLevel = (TextView) rootView.findViewById(id);
      if (tvPrintlogLevel == null) {
        break missingId;
      }

      return new ItemPrintlogLevelBinding((ConstraintLayout) rootView, tvPrintlogLevel);
    }
    // Reached only through the break above, so id is always R.id.tv_printlog_level here and the
    // message reads like "Missing required view with ID: pkg:id/tv_printlog_level".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
