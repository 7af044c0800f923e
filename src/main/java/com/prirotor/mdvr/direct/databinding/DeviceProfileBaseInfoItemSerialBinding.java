/*
 * Binds one device_profile_base_info_item_serial row, whose root is a TableRow, to four TextViews.
 * Both inflate overloads inflate the row and delegate to bind, which also accepts a row inflated
 * elsewhere. bind looks the views up in the order device type, name, rate, status and builds the
 * binding only when all four are found. Otherwise it throws, naming the first absent id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileBaseInfoItemSerialBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView baseInfoDeviceType;

  /**
   * R.id.base_info_name is also looked up by DeviceProfileBaseInfoItemBinding. Each binding
   * searches only its own root, so the shared id does not clash.
   */
  @NonNull
  public final TextView baseInfoName;

  @NonNull
  public final TextView baseInfoRate;

  @NonNull
  public final TextView baseInfoStatus;

  /**
   * Private, so instances come only from bind with all four references non-null.
   */
  private DeviceProfileBaseInfoItemSerialBinding(@NonNull TableRow rootView,
      @NonNull TextView baseInfoDeviceType, @NonNull TextView baseInfoName,
      @NonNull TextView baseInfoRate, @NonNull TextView baseInfoStatus) {
    this.rootView = rootView;
    this.baseInfoDeviceType = baseInfoDeviceType;
    this.baseInfoName = baseInfoName;
    this.baseInfoRate = baseInfoRate;
    this.baseInfoStatus = baseInfoStatus;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileBaseInfoItemSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileBaseInfoItemSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout params, and attaching happens
    // below, where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.device_profile_base_info_item_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileBaseInfoItemSerialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaks jump past the return to the throw, where id names the lookup that failed.
    missingId: {
      id = R.id.base_info_device_type;
      TextView baseInfoDeviceType = rootView.findViewById(id);
      if (baseInfoDeviceType == null) {
        break missingId;
      }

      id = R.id.base_info_name;
      TextView baseInfoName = rootView.findViewById(id);
      if (baseInfoName == null) {
        break missingId;
      }

      id = R.id.base_info_rate;
      TextView baseInfoRate = rootView.findViewById(id);
      if (baseInfoRate == null) {
        break missingId;
      }

      id = R.id.base_info_status;
      TextView baseInfoStatus = rootView.findViewById(id);
      if (baseInfoStatus == null) {
        break missingId;
      }

      // The root is cast to TableRow only after every lookup succeeds. A non-TableRow root fails
      // with ClassCastException here.
      return new DeviceProfileBaseInfoItemSerialBinding((TableRow) rootView, baseInfoDeviceType,
          baseInfoName, baseInfoRate, baseInfoStatus);
    }
    // Reports the missing id by its full resource name, for example
    // com.prirotor.mdvr.direct:id/base_info_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
