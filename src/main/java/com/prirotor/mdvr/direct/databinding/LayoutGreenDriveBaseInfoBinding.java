/*
 * Wraps an inflated layout_green_drive_base_info view tree so callers reach its four TextViews and
 * one Button through typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which resolves every child once and then either builds the instance or throws. The fields are
 * final and set only in the private constructor that bind calls, so a built binding never holds a
 * null view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class LayoutGreenDriveBaseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseInfoEngineModel;

  @NonNull
  public final TextView baseInfoGdsVersion;

  @NonNull
  public final TextView baseInfoModuleStatus;

  @NonNull
  public final TextView baseInfoObdVersion;

  @NonNull
  public final Button printserialPortsBtn;

  /**
   * Private, so every instance has passed bind's null check on each view before it is built.
   */
  private LayoutGreenDriveBaseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseInfoEngineModel, @NonNull TextView baseInfoGdsVersion,
      @NonNull TextView baseInfoModuleStatus, @NonNull TextView baseInfoObdVersion,
      @NonNull Button printserialPortsBtn) {
    this.rootView = rootView;
    this.baseInfoEngineModel = baseInfoEngineModel;
    this.baseInfoGdsVersion = baseInfoGdsVersion;
    this.baseInfoModuleStatus = baseInfoModuleStatus;
    this.baseInfoObdVersion = baseInfoObdVersion;
    this.printserialPortsBtn = printserialPortsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGreenDriveBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: with no parent, the inflater has no parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGreenDriveBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the next step. A true attachToParent therefore needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_green_drive_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGreenDriveBaseInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_info_engine_model;
      TextView baseInfoEngineModel = rootView.findViewById(id);
      if (baseInfoEngineModel == null) {
        break missingId;
      }

      id = R.id.base_info_gds_version;
      TextView baseInfoGdsVersion = rootView.findViewById(id);
      if (baseInfoGdsVersion == null) {
        break missingId;
      }

      id = R.id.base_info_module_status;
      TextView baseInfoModuleStatus = rootView.findViewById(id);
      if (baseInfoModuleStatus == null) {
        break missingId;
      }

      id = R.id.base_info_obd_version;
      TextView baseInfoObdVersion = rootView.findViewById(id);
      if (baseInfoObdVersion == null) {
        break missingId;
      }

      id = R.id.printserialPortsBtn;
      Button printserialPortsBtn = rootView.findViewById(id);
      if (printserialPortsBtn == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new LayoutGreenDriveBaseInfoBinding((LinearLayout) rootView, baseInfoEngineModel,
          baseInfoGdsVersion, baseInfoModuleStatus, baseInfoObdVersion, printserialPortsBtn);
    }
    // Reached only through a break, so id still holds the lookup that returned null, and the
    // message gives that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
