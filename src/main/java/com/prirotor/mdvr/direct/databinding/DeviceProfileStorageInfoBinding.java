/*
 * Wraps a layout whose root is a TableLayout, finding one TableRow by ID and also exposing the
 * root itself a second time as a public field. Inflation always goes through bind, which throws if
 * the row is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileStorageInfoBinding implements ViewBinding {
  private final TableLayout rootView;

  public final TableRow rowStable;

  public final TableLayout storageDeviceTablelayout;

  private DeviceProfileStorageInfoBinding(TableLayout rootView,
      TableRow rowStable, TableLayout storageDeviceTablelayout) {
    this.rootView = rootView;
    this.rowStable = rowStable;
    this.storageDeviceTablelayout = storageDeviceTablelayout;
  }

  @Override
  public TableLayout getRoot() {
    return rootView;
  }

  public static DeviceProfileStorageInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceProfileStorageInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated TableLayout as the returned view; attaching happens afterwards only
    // when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.device_profile_storage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceProfileStorageInfoBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.row_stable;
      TableRow rowStable = rootView.findViewById(id);
      if (rowStable == null) {
        break missingId;
      }

      // No lookup here: this field is the same object as rootView, so getRoot and
      // storageDeviceTablelayout return one view that cannot be missing.
      TableLayout storageDeviceTablelayout = (TableLayout) rootView;

      return new DeviceProfileStorageInfoBinding((TableLayout) rootView, rowStable,
          storageDeviceTablelayout);
    }
    // The only ID that can reach this point is row_stable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
