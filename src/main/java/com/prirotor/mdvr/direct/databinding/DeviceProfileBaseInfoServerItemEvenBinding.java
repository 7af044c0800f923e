/*
 * Binds the device_profile_base_info_server_item_even layout, whose root is a TableLayout, to six
 * TextViews and one TableRow. Both inflate overloads inflate the layout and pass the root to bind,
 * and a view inflated elsewhere can go to bind directly. bind looks the seven children up in
 * alphabetical id order and constructs the binding only when all are present. A missing child
 * raises a NullPointerException naming the first absent id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileBaseInfoServerItemEvenBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts it to TableLayout after all seven lookups.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * The six TextView fields follow the alphabetical order of their base_info_server ids, matching
   * the constructor parameters and the lookups in bind.
   */
  @NonNull
  public final TextView baseInfoServerNetType;

  @NonNull
  public final TextView baseInfoServerPortNumber;

  @NonNull
  public final TextView baseInfoServerProtocolType;

  @NonNull
  public final TextView baseInfoServerRegAddress;

  @NonNull
  public final TextView baseInfoServerStatus;

  @NonNull
  public final TextView baseInfoServerType;

  /**
   * The only child that is not a TextView. If the view with id layout_prorocol_type has another
   * type, its assignment in bind fails with ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final TableRow layoutProrocolType;

  /**
   * Seven child parameters follow the root, six of them TextViews. An argument swapped among those
   * in bind would still compile but would wire the wrong view.
   */
  private DeviceProfileBaseInfoServerItemEvenBinding(@NonNull TableLayout rootView,
      @NonNull TextView baseInfoServerNetType, @NonNull TextView baseInfoServerPortNumber,
      @NonNull TextView baseInfoServerProtocolType, @NonNull TextView baseInfoServerRegAddress,
      @NonNull TextView baseInfoServerStatus, @NonNull TextView baseInfoServerType,
      @NonNull TableRow layoutProrocolType) {
    this.rootView = rootView;
    this.baseInfoServerNetType = baseInfoServerNetType;
    this.baseInfoServerPortNumber = baseInfoServerPortNumber;
    this.baseInfoServerProtocolType = baseInfoServerProtocolType;
    this.baseInfoServerRegAddress = baseInfoServerRegAddress;
    this.baseInfoServerStatus = baseInfoServerStatus;
    this.baseInfoServerType = baseInfoServerType;
    this.layoutProrocolType = layoutProrocolType;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    // Returns the root as a TableLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DeviceProfileBaseInfoServerItemEvenBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileBaseInfoServerItemEvenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The explicit addView below attaches it,
    // so the view is added at most once.
    View root = inflater.inflate(R.layout.device_profile_base_info_server_item_even, parent, false);
    // Runs only when attachToParent is true. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileBaseInfoServerItemEvenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below. id still holds the id of the lookup
    // that failed.
    missingId: {
      // If several views are missing, only the first is reported. For example, with
      // base_info_server_status and layout_prorocol_type both absent, the message names
      // base_info_server_status.
      id = R.id.base_info_server_net_type;
      TextView baseInfoServerNetType = rootView.findViewById(id);
      if (baseInfoServerNetType == null) {
        break missingId;
      }

      id = R.id.base_info_server_port_number;
      TextView baseInfoServerPortNumber = rootView.findViewById(id);
      if (baseInfoServerPortNumber == null) {
        break missingId;
      }

      id = R.id.base_info_server_protocol_type;
      TextView baseInfoServerProtocolType = rootView.findViewById(id);
      if (baseInfoServerProtocolType == null) {
        break missingId;
      }

      id = R.id.base_info_server_reg_address;
      TextView baseInfoServerRegAddress = rootView.findViewById(id);
      if (baseInfoServerRegAddress == null) {
        break missingId;
      }

      id = R.id.base_info_server_status;
      TextView baseInfoServerStatus = rootView.findViewById(id);
      if (baseInfoServerStatus == null) {
        break missingId;
      }

      id = R.id.base_info_server_type;
      TextView baseInfoServerType = rootView.findViewById(id);
      if (baseInfoServerType == null) {
        break missingId;
      }

      // This is the last lookup. Reaching it means all six TextViews were found.
      id = R.id.layout_prorocol_type;
      TableRow layoutProrocolType = rootView.findViewById(id);
      if (layoutProrocolType == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root of another type with a missing
      // child therefore reports the missing child first.
      return new DeviceProfileBaseInfoServerItemEvenBinding((TableLayout) rootView,
          baseInfoServerNetType, baseInfoServerPortNumber, baseInfoServerProtocolType,
          baseInfoServerRegAddress, baseInfoServerStatus, baseInfoServerType, layoutProrocolType);
    }
    // The message uses the id's full resource name, for example
    // com.prirotor.mdvr.direct:id/base_info_server_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
