/*
 * Binds the plus and reduce buttons of a small button layout. inflate builds the tree and bind
 * looks up the two buttons by id. The root is bound twice: as getRoot and as reduceAndPlusLayout.
 * A missing button ends binding with an exception that names it.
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

import com.prirotor.mdvr.direct.R;

public final class PlusReduceButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button plusBtn;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout reduceAndPlusLayout;

  @NonNull
  public final Button reduceBtn;

  private PlusReduceButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button plusBtn,
      @NonNull LinearLayout reduceAndPlusLayout, @NonNull Button reduceBtn) {
    this.rootView = rootView;
    this.plusBtn = plusBtn;
    this.reduceAndPlusLayout = reduceAndPlusLayout;
    this.reduceBtn = reduceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusReduceButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusReduceButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout root. Attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plus_reduce_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusReduceButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.plus_btn;
      Button plusBtn = rootView.findViewById(id);
      if (plusBtn == null) {
        break missingId;
      }

      // The root is cast without an id check, so a root that is not a LinearLayout throws
      // ClassCastException here, between the two button lookups. reduce_btn is checked only after
      // this cast succeeds.
      LinearLayout reduceAndPlusLayout = (LinearLayout) rootView;

      id = R.id.reduce_btn;
      Button reduceBtn = rootView.findViewById(id);
      if (reduceBtn == null) {
        break missingId;
      }

      return new PlusReduceButtonLayoutBinding((LinearLayout) rootView, plusBtn,
          reduceAndPlusLayout, reduceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
