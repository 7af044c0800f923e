/*
 * Binds the device_profile_base_info layout, whose root is a LinearLayout, to 28 typed child
 * references: 14 TextViews, one TableLayout and 13 ImageViews named divider1 to divider13. Both
 * inflate overloads inflate the layout and hand the root to bind, which is also the entry point
 * for a view inflated elsewhere. bind looks the children up one at a time in a fixed order and
 * constructs the binding only after all 28 are found. The first absent child ends the search with
 * a NullPointerException that names its id. The constructor is private, so every instance that
 * exists has all fields set.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileBaseInfoBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts it to LinearLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The base_info fields from here to baseInfoTirePressure follow the alphabetical order of their
   * ids. The constructor parameters and the lookups in bind use that same order.
   */
  @NonNull
  public final TextView baseInfo6axisHyperlink;

  @NonNull
  public final TextView baseInfoBwcHyperlink;

  @NonNull
  public final TextView baseInfoElectronicLock;

  @NonNull
  public final TextView baseInfoFaultCurrentHyperlink;

  @NonNull
  public final TextView baseInfoFaultHistoryHyperlink;

  @NonNull
  public final TextView baseInfoIoHyperlink;

  @NonNull
  public final TextView baseInfoLoadSensor;

  @NonNull
  public final TextView baseInfoObdHyperlink;

  @NonNull
  public final TextView baseInfoOthersHyperlink;

  @NonNull
  public final TextView baseInfoSerialHyperlink;

  @NonNull
  public final TextView baseInfoServerHyperlink;

  /**
   * The only base_info child that is not a TextView. If the view with id base_info_tablelayout has
   * another type, the assignment in bind fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final TableLayout baseInfoTablelayout;

  @NonNull
  public final TextView baseInfoTemeratureInfo;

  @NonNull
  public final TextView baseInfoThreeStatesIo;

  @NonNull
  public final TextView baseInfoTirePressure;

  /**
   * The dividers are ordered as strings, so divider10 to divider13 come right after divider1 and
   * divider2 follows divider13. bind checks them in this same order.
   */
  @NonNull
  public final ImageView divider1;

  @NonNull
  public final ImageView divider10;

  @NonNull
  public final ImageView divider11;

  @NonNull
  public final ImageView divider12;

  @NonNull
  public final ImageView divider13;

  @NonNull
  public final ImageView divider2;

  @NonNull
  public final ImageView divider3;

  @NonNull
  public final ImageView divider4;

  @NonNull
  public final ImageView divider5;

  @NonNull
  public final ImageView divider6;

  @NonNull
  public final ImageView divider7;

  @NonNull
  public final ImageView divider8;

  @NonNull
  public final ImageView divider9;

  /**
   * Takes 29 references: the root first, then the 28 children in field order. Many parameters
   * share a type, so swapping two arguments in bind would still compile but would wire the wrong
   * view to a field.
   */
  private DeviceProfileBaseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseInfo6axisHyperlink, @NonNull TextView baseInfoBwcHyperlink,
      @NonNull TextView baseInfoElectronicLock, @NonNull TextView baseInfoFaultCurrentHyperlink,
      @NonNull TextView baseInfoFaultHistoryHyperlink, @NonNull TextView baseInfoIoHyperlink,
      @NonNull TextView baseInfoLoadSensor, @NonNull TextView baseInfoObdHyperlink,
      @NonNull TextView baseInfoOthersHyperlink, @NonNull TextView baseInfoSerialHyperlink,
      @NonNull TextView baseInfoServerHyperlink, @NonNull TableLayout baseInfoTablelayout,
      @NonNull TextView baseInfoTemeratureInfo, @NonNull TextView baseInfoThreeStatesIo,
      @NonNull TextView baseInfoTirePressure, @NonNull ImageView divider1,
      @NonNull ImageView divider10, @NonNull ImageView divider11, @NonNull ImageView divider12,
      @NonNull ImageView divider13, @NonNull ImageView divider2, @NonNull ImageView divider3,
      @NonNull ImageView divider4, @NonNull ImageView divider5, @NonNull ImageView divider6,
      @NonNull ImageView divider7, @NonNull ImageView divider8, @NonNull ImageView divider9) {
    this.rootView = rootView;
    this.baseInfo6axisHyperlink = baseInfo6axisHyperlink;
    this.baseInfoBwcHyperlink = baseInfoBwcHyperlink;
    this.baseInfoElectronicLock = baseInfoElectronicLock;
    this.baseInfoFaultCurrentHyperlink = baseInfoFaultCurrentHyperlink;
    this.baseInfoFaultHistoryHyperlink = baseInfoFaultHistoryHyperlink;
    this.baseInfoIoHyperlink = baseInfoIoHyperlink;
    this.baseInfoLoadSensor = baseInfoLoadSensor;
    this.baseInfoObdHyperlink = baseInfoObdHyperlink;
    this.baseInfoOthersHyperlink = baseInfoOthersHyperlink;
    this.baseInfoSerialHyperlink = baseInfoSerialHyperlink;
    this.baseInfoServerHyperlink = baseInfoServerHyperlink;
    this.baseInfoTablelayout = baseInfoTablelayout;
    this.baseInfoTemeratureInfo = baseInfoTemeratureInfo;
    this.baseInfoThreeStatesIo = baseInfoThreeStatesIo;
    this.baseInfoTirePressure = baseInfoTirePressure;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Attaching is done
    // separately below, so the view is never added twice.
    View root = inflater.inflate(R.layout.device_profile_base_info, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent at this point throws
      // NullPointerException, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // findViewById on a view searches that view and its descendants. bind therefore works the same
    // whether or not the root has just been attached.
    return bind(root);
  }

  @NonNull
  public static DeviceProfileBaseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out to the code after this block. The return inside the block is
    // the only exit on success, so the throw below runs only when a child is missing.
    missingId: {
      // Only the first missing view is reported. For example, with both base_info_bwc_hyperlink
      // and divider9 absent, the exception names base_info_bwc_hyperlink because it is looked up
      // earlier.
      id = R.id.base_info_6axis_hyperlink;
      TextView baseInfo6axisHyperlink = rootView.findViewById(id);
      if (baseInfo6axisHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_bwc_hyperlink;
      TextView baseInfoBwcHyperlink = rootView.findViewById(id);
      if (baseInfoBwcHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_electronic_lock;
      TextView baseInfoElectronicLock = rootView.findViewById(id);
      if (baseInfoElectronicLock == null) {
        break missingId;
      }

      id = R.id.base_info_fault_current_hyperlink;
      TextView baseInfoFaultCurrentHyperlink = rootView.findViewById(id);
      if (baseInfoFaultCurrentHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_fault_history_hyperlink;
      TextView baseInfoFaultHistoryHyperlink = rootView.findViewById(id);
      if (baseInfoFaultHistoryHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_io_hyperlink;
      TextView baseInfoIoHyperlink = rootView.findViewById(id);
      if (baseInfoIoHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_load_sensor;
      TextView baseInfoLoadSensor = rootView.findViewById(id);
      if (baseInfoLoadSensor == null) {
        break missingId;
      }

      id = R.id.base_info_obd_hyperlink;
      TextView baseInfoObdHyperlink = rootView.findViewById(id);
      if (baseInfoObdHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_others_hyperlink;
      TextView baseInfoOthersHyperlink = rootView.findViewById(id);
      if (baseInfoOthersHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_serial_hyperlink;
      TextView baseInfoSerialHyperlink = rootView.findViewById(id);
      if (baseInfoSerialHyperlink == null) {
        break missingId;
      }

      id = R.id.base_info_server_hyperlink;
      TextView baseInfoServerHyperlink = rootView.findViewById(id);
      if (baseInfoServerHyperlink == null) {
        break missingId;
      }

      // This lookup sits between the TextView lookups in alphabetical id order. Reaching it means
      // the eleven TextView lookups before it all found their views.
      id = R.id.base_info_tablelayout;
      TableLayout baseInfoTablelayout = rootView.findViewById(id);
      if (baseInfoTablelayout == null) {
        break missingId;
      }

      id = R.id.base_info_temerature_info;
      TextView baseInfoTemeratureInfo = rootView.findViewById(id);
      if (baseInfoTemeratureInfo == null) {
        break missingId;
      }

      id = R.id.base_info_three_states_io;
      TextView baseInfoThreeStatesIo = rootView.findViewById(id);
      if (baseInfoThreeStatesIo == null) {
        break missingId;
      }

      id = R.id.base_info_tire_pressure;
      TextView baseInfoTirePressure = rootView.findViewById(id);
      if (baseInfoTirePressure == null) {
        break missingId;
      }

      // The divider lookups start here, once all fifteen base_info children are found. Their order
      // matches the string-sorted field order.
      id = R.id.divider1;
      ImageView divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider10;
      ImageView divider10 = rootView.findViewById(id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      ImageView divider11 = rootView.findViewById(id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      ImageView divider12 = rootView.findViewById(id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      ImageView divider13 = rootView.findViewById(id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider2;
      ImageView divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      ImageView divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      ImageView divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      ImageView divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      ImageView divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      ImageView divider7 = rootView.findViewById(id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      ImageView divider8 = rootView.findViewById(id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      ImageView divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      // The root cast happens only at this point. A root that is not a LinearLayout and also lacks
      // a child therefore reports the missing child first.
      return new DeviceProfileBaseInfoBinding((LinearLayout) rootView, baseInfo6axisHyperlink,
          baseInfoBwcHyperlink, baseInfoElectronicLock, baseInfoFaultCurrentHyperlink,
          baseInfoFaultHistoryHyperlink, baseInfoIoHyperlink, baseInfoLoadSensor,
          baseInfoObdHyperlink, baseInfoOthersHyperlink, baseInfoSerialHyperlink,
          baseInfoServerHyperlink, baseInfoTablelayout, baseInfoTemeratureInfo,
          baseInfoThreeStatesIo, baseInfoTirePressure, divider1, divider10, divider11, divider12,
          divider13, divider2, divider3, divider4, divider5, divider6, divider7, divider8, divider9
          );
    }
    // The message gives the id's full resource name, package:id/entry, so a missing divider9 is
    // reported as com.prirotor.mdvr.direct:id/divider9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
