/*
 * Binds the device fault popup's select-all checkbox, its row layout and the fault list view.
 * inflate creates the tree and bind finds the three views by id in that order. bind passes them to
 * the private constructor only when none is missing; otherwise it throws with the missing
 * resource's name. getRoot returns the LinearLayout root.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prirotor.mdvr.direct.R;

public final class PopDeviceFaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAllSelected;

  @NonNull
  public final LinearLayout laySelectAll;

  @NonNull
  public final ListView popFaultListview;

  /**
   * Private so that bind, with its null checks, is the only way to build a binding.
   */
  private PopDeviceFaultBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAllSelected,
      @NonNull LinearLayout laySelectAll, @NonNull ListView popFaultListview) {
    this.rootView = rootView;
    this.cbAllSelected = cbAllSelected;
    this.laySelectAll = laySelectAll;
    this.popFaultListview = popFaultListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceFaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent layout params, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the layout root. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_device_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceFaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If lay_select_all is absent, cb_all_selected is found first. The break then leaves id at
    // lay_select_all for the message.
    missingId: {
      id = R.id.cb_all_selected;
      CheckBox cbAllSelected = rootView.findViewById(id);
      if (cbAllSelected == null) {
        break missingId;
      }

      id = R.id.lay_select_all;
      LinearLayout laySelectAll = rootView.findViewById(id);
      if (laySelectAll == null) {
        break missingId;
      }

      id = R.id.pop_fault_listview;
      ListView popFaultListview = rootView.findViewById(id);
      if (popFaultListview == null) {
        break missingId;
      }

      // Casting the root requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new PopDeviceFaultBinding((LinearLayout) rootView, cbAllSelected, laySelectAll,
          popFaultListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
