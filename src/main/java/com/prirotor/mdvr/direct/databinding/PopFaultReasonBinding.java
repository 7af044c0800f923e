/*
 * Builds the pop_fault_reason layout, a ScrollView with TextViews tv_platform_fault_reason and
 * tv_platform_repair_advice. Inflation goes through bind, which finds both children once and
 * exposes them as public final fields, or throws if either is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PopFaultReasonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvPlatformFaultReason;

  @NonNull
  public final TextView tvPlatformRepairAdvice;

  private PopFaultReasonBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvPlatformFaultReason, @NonNull TextView tvPlatformRepairAdvice) {
    this.rootView = rootView;
    this.tvPlatformFaultReason = tvPlatformFaultReason;
    this.tvPlatformRepairAdvice = tvPlatformRepairAdvice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFaultReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFaultReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView itself, so bind searches from the layout root.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_fault_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFaultReasonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id naming that view for the
    // message below.
    missingId: {
      id = R.id.tv_platform_fault_reason;
      TextView tvPlatformFaultReason = rootView.findViewById(id);
      if (tvPlatformFaultReason == null) {
        break missingId;
      }

      id = R.id.tv_platform_repair_advice;
      TextView tvPlatformRepairAdvice = rootView.findViewById(id);
      if (tvPlatformRepairAdvice == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast with
      // ClassCastException.
      return new PopFaultReasonBinding((ScrollView) rootView, tvPlatformFaultReason,
          tvPlatformRepairAdvice);
    }
    // If only tv_platform_repair_advice is missing, the first lookup succeeds and the message
    // names the second id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
