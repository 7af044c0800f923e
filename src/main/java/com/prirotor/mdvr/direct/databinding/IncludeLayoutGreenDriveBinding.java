/*
 * Wraps the include_layout_green_drive layout in one object: a RadioGroup root and the radio
 * buttons under it, each exposed as a typed public final field. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated tree to bind. Both paths end
 * in bind, which looks up every required view and only then calls the private constructor. The
 * fields are final, so a binding stays tied to the single view tree it was built from.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prirotor.mdvr.direct.R;

public final class IncludeLayoutGreenDriveBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same object as greenDriveRadiogroup,
   * because bind passes the root in for both.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton divider3;

  @NonNull
  public final RadioButton divider7;

  @NonNull
  public final RadioButton greenDriveBaseInfo;

  @NonNull
  public final RadioButton greenDriveDrivingBehavior;

  @NonNull
  public final RadioButton greenDriveGdsUpgrade;

  @NonNull
  public final RadioButton greenDriveImportConfile;

  @NonNull
  public final RadioButton greenDriveLoadingTutorial;

  @NonNull
  public final RadioButton greenDriveObdData;

  @NonNull
  public final RadioButton greenDriveObdUpgrade;

  /**
   * Not found by ID. bind casts the root itself, so this field and getRoot return the same
   * RadioGroup instance.
   */
  @NonNull
  public final RadioGroup greenDriveRadiogroup;

  @NonNull
  public final RadioButton greenDriveSixaxisData;

  private IncludeLayoutGreenDriveBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton divider3, @NonNull RadioButton divider7,
      @NonNull RadioButton greenDriveBaseInfo, @NonNull RadioButton greenDriveDrivingBehavior,
      @NonNull RadioButton greenDriveGdsUpgrade, @NonNull RadioButton greenDriveImportConfile,
      @NonNull RadioButton greenDriveLoadingTutorial, @NonNull RadioButton greenDriveObdData,
      @NonNull RadioButton greenDriveObdUpgrade, @NonNull RadioGroup greenDriveRadiogroup,
      @NonNull RadioButton greenDriveSixaxisData) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.divider7 = divider7;
    this.greenDriveBaseInfo = greenDriveBaseInfo;
    this.greenDriveDrivingBehavior = greenDriveDrivingBehavior;
    this.greenDriveGdsUpgrade = greenDriveGdsUpgrade;
    this.greenDriveImportConfile = greenDriveImportConfile;
    this.greenDriveLoadingTutorial = greenDriveLoadingTutorial;
    this.greenDriveObdData = greenDriveObdData;
    this.greenDriveObdUpgrade = greenDriveObdUpgrade;
    this.greenDriveRadiogroup = greenDriveRadiogroup;
    this.greenDriveSixaxisData = greenDriveSixaxisData;
  }

  /**
   * Narrows the ViewBinding return type to RadioGroup, so callers can use group methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root gets no LayoutParams from a container, and
   * the caller must add it to a parent before it can show.
   */
  @NonNull
  public static IncludeLayoutGreenDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutGreenDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent build the root's LayoutParams, while inflate still
    // returns the layout root rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.include_layout_green_drive, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutGreenDriveBinding bind(@NonNull View rootView) {
    // id always holds the ID of the view being looked up, so when a lookup fails and the block is
    // left, the message below names that exact view.
    int id;
    // Leaving this labeled block through break is the only way to reach the throw below, because a
    // full pass returns from inside it.
    missingId: {
      id = R.id.divider3;
      RadioButton divider3 = rootView.findViewById(R.id.divider3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider7;
      RadioButton divider7 = rootView.findViewById(R.id.divider7);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.green_drive_base_info;
      RadioButton greenDriveBaseInfo = rootView.findViewById(R.id.green_drive_base_info);
      if (greenDriveBaseInfo == null) {
        break missingId;
      }

      id = R.id.green_drive_driving_behavior;
      RadioButton greenDriveDrivingBehavior = rootView.findViewById(R.id.green_drive_driving_behavior);
      if (greenDriveDrivingBehavior == null) {
        break missingId;
      }

      id = R.id.green_drive_gds_upgrade;
      RadioButton greenDriveGdsUpgrade = rootView.findViewById(R.id.green_drive_gds_upgrade);
      if (greenDriveGdsUpgrade == null) {
        break missingId;
      }

      id = R.id.green_drive_import_confile;
      RadioButton greenDriveImportConfile = rootView.findViewById(R.id.green_drive_import_confile);
      if (greenDriveImportConfile == null) {
        break missingId;
      }

      id = R.id.green_drive_loading_tutorial;
      RadioButton greenDriveLoadingTutorial = rootView.findViewById(R.id.green_drive_loading_tutorial);
      if (greenDriveLoadingTutorial == null) {
        break missingId;
      }

      id = R.id.green_drive_obd_data;
      RadioButton greenDriveObdData = rootView.findViewById(R.id.green_drive_obd_data);
      if (greenDriveObdData == null) {
        break missingId;
      }

      id = R.id.green_drive_obd_upgrade;
      RadioButton greenDriveObdUpgrade = rootView.findViewById(R.id.green_drive_obd_upgrade);
      if (greenDriveObdUpgrade == null) {
        break missingId;
      }

      // This step cannot fail on a lookup, but it throws ClassCastException if the root is not a
      // RadioGroup. id is not updated here, so it still holds R.id.green_drive_obd_upgrade until
      // the next lookup.
      RadioGroup greenDriveRadiogroup = (RadioGroup) rootView;

      id = R.id.green_drive_sixaxis_data;
      RadioButton greenDriveSixaxisData = rootView.findViewById(R.id.green_drive_sixaxis_data);
      if (greenDriveSixaxisData == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as greenDriveRadiogroup.
      return new IncludeLayoutGreenDriveBinding((RadioGroup) rootView, divider3, divider7,
          greenDriveBaseInfo, greenDriveDrivingBehavior, greenDriveGdsUpgrade,
          greenDriveImportConfile, greenDriveLoadingTutorial, greenDriveObdData,
          greenDriveObdUpgrade, greenDriveRadiogroup, greenDriveSixaxisData);
    }
    // Example: if green_drive_obd_data is absent, id still holds R.id.green_drive_obd_data at the
    // break. getResourceName turns that into the full package:id/green_drive_obd_data name, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required ID fails here, at bind time, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
