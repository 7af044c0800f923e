/*
 * Binds one fault list row, a checkbox and a text view, to final fields. inflate builds the row
 * from its layout and bind finds the checkbox and then the text view, throwing with the name of
 * the first one missing. getRoot returns the LinearLayout root.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class PopDeviceFaultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFaultType;

  @NonNull
  public final TextView tvFaultType;

  private PopDeviceFaultItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFaultType,
      @NonNull TextView tvFaultType) {
    this.rootView = rootView;
    this.cbFaultType = cbFaultType;
    this.tvFaultType = tvFaultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDeviceFaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDeviceFaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root is returned. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.pop_device_fault_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDeviceFaultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only tv_fault_type is absent, the checkbox lookup passes and the exception names
    // tv_fault_type.
    missingId: {
      id = R.id.cb_fault_type;
      CheckBox cbFaultType = rootView.findViewById(id);
      if (cbFaultType == null) {
        break missingId;
      }

      id = R.id.tv_fault_type;
      TextView tvFaultType = rootView.findViewById(id);
      if (tvFaultType == null) {
        break missingId;
      }

      return new PopDeviceFaultItemBinding((LinearLayout) rootView, cbFaultType, tvFaultType);
    }
    // The id is turned into its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
