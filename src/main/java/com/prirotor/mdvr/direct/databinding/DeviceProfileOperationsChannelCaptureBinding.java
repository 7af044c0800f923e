/*
 * Wraps one inflated layout whose root is a FrameLayout, holding references to a LinearLayout and
 * a nested FrameLayout container. inflate creates the tree from one layout resource and passes it
 * to bind. bind checks both children by ID, the LinearLayout first, and builds the holder only
 * when both exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileOperationsChannelCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layMaintainPb;

  @NonNull
  public final FrameLayout operationsContainer;

  private DeviceProfileOperationsChannelCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layMaintainPb, @NonNull FrameLayout operationsContainer) {
    this.rootView = rootView;
    this.layMaintainPb = layMaintainPb;
    this.operationsContainer = operationsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileOperationsChannelCaptureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result is a detached tree with no
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileOperationsChannelCaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_profile_operations_channel_capture, parent, false);
    // Callers must supply a non-null parent when attachToParent is true, because addView is
    // invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileOperationsChannelCaptureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.lay_maintain_pb;
      LinearLayout layMaintainPb = rootView.findViewById(id);
      if (layMaintainPb == null) {
        break missingId;
      }

      id = R.id.operations_container;
      FrameLayout operationsContainer = rootView.findViewById(id);
      if (operationsContainer == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DeviceProfileOperationsChannelCaptureBinding((FrameLayout) rootView, layMaintainPb,
          operationsContainer);
    }
    // If both children are missing, only lay_maintain_pb is reported, because the block exits at
    // the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
