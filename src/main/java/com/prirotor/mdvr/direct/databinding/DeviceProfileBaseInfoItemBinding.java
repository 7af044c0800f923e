/*
 * Binds one device_profile_base_info_item row, whose root is a TableRow holding a Button and three
 * TextViews, to typed references. The inflate overloads inflate the row and pass it to bind, and
 * bind can also take a row inflated elsewhere. Lookups run in the order btn, name, type, value.
 * The first absent view ends bind with a NullPointerException naming its id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileBaseInfoItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final Button baseInfoBtn;

  @NonNull
  public final TextView baseInfoName;

  @NonNull
  public final TextView baseInfoType;

  @NonNull
  public final TextView baseInfoValue;

  /**
   * Private, so a row binding exists only after bind has found all four children.
   */
  private DeviceProfileBaseInfoItemBinding(@NonNull TableRow rootView, @NonNull Button baseInfoBtn,
      @NonNull TextView baseInfoName, @NonNull TextView baseInfoType,
      @NonNull TextView baseInfoValue) {
    this.rootView = rootView;
    this.baseInfoBtn = baseInfoBtn;
    this.baseInfoName = baseInfoName;
    this.baseInfoType = baseInfoType;
    this.baseInfoValue = baseInfoValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileBaseInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the TableRow gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileBaseInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The row is attached by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_profile_base_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileBaseInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break skips to the throw below. A full pass returns from inside the block.
    missingId: {
      id = R.id.base_info_btn;
      Button baseInfoBtn = rootView.findViewById(id);
      if (baseInfoBtn == null) {
        break missingId;
      }

      id = R.id.base_info_name;
      TextView baseInfoName = rootView.findViewById(id);
      if (baseInfoName == null) {
        break missingId;
      }

      id = R.id.base_info_type;
      TextView baseInfoType = rootView.findViewById(id);
      if (baseInfoType == null) {
        break missingId;
      }

      id = R.id.base_info_value;
      TextView baseInfoValue = rootView.findViewById(id);
      if (baseInfoValue == null) {
        break missingId;
      }

      // The cast to TableRow runs after all four lookups succeed. A root of another type then
      // fails with ClassCastException.
      return new DeviceProfileBaseInfoItemBinding((TableRow) rootView, baseInfoBtn, baseInfoName,
          baseInfoType, baseInfoValue);
    }
    // Reports the first missing id by its full resource name, for example
    // com.prirotor.mdvr.direct:id/base_info_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
