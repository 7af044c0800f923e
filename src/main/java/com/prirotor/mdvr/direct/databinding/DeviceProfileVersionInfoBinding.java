/*
 * Wraps a layout rooted in a ScrollView and finds one TableLayout inside it by ID, through inflate
 * overloads that all end in bind.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileVersionInfoBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TableLayout tableLayout;

  private DeviceProfileVersionInfoBinding(ScrollView rootView,
      TableLayout tableLayout) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DeviceProfileVersionInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceProfileVersionInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated ScrollView as the value passed to bind; the optional attach follows
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_profile_version_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required ID, either the TableLayout is found and a binding is returned, or the
   * exception names tableLayout. A root that is not a ScrollView fails the cast with
   * ClassCastException.
   */
  public static DeviceProfileVersionInfoBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      return new DeviceProfileVersionInfoBinding((ScrollView) rootView, tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
