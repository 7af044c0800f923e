/*
 * Wraps one inflated layout whose root is a ScrollView and exposes the single TableLayout inside
 * it. inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks up the
 * table by ID and throws if it is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileModuleInfoNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout tableLayout;

  private DeviceProfileModuleInfoNewBinding(@NonNull ScrollView rootView,
      @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileModuleInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the result is a detached ScrollView tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileModuleInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout parameters from the parent without attaching, so
    // root stays the ScrollView tree rather than becoming the parent.
    View root = inflater.inflate(R.layout.device_profile_module_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileModuleInfoNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException, even though the
      // table was found.
      return new DeviceProfileModuleInfoNewBinding((ScrollView) rootView, tableLayout);
    }
    // With only one lookup in the block, id here is always R.id.tableLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
