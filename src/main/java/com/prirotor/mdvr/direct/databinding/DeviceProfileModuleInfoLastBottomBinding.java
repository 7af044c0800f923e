/*
 * Wraps one inflated layout with a LinearLayout root containing two Buttons and a ListView, and
 * exposes them as fields. Inflation and binding are split. inflate builds the tree and optionally
 * adds it to a parent. bind then resolves the three children by ID in the declared order, and
 * either returns a filled holder or throws naming the first absent ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileModuleInfoLastBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModuleTopRefresh;

  @NonNull
  public final Button btnModuleTopSetting;

  @NonNull
  public final ListView listviewModule;

  private DeviceProfileModuleInfoLastBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnModuleTopRefresh, @NonNull Button btnModuleTopSetting,
      @NonNull ListView listviewModule) {
    this.rootView = rootView;
    this.btnModuleTopRefresh = btnModuleTopRefresh;
    this.btnModuleTopSetting = btnModuleTopSetting;
    this.listviewModule = listviewModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProfileModuleInfoLastBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProfileModuleInfoLastBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters here. Attaching is a separate step,
    // so the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.device_profile_module_info_last_bottom, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root is already inside the parent if bind then throws for a
      // missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProfileModuleInfoLastBottomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_module_top_refresh;
      Button btnModuleTopRefresh = rootView.findViewById(id);
      if (btnModuleTopRefresh == null) {
        break missingId;
      }

      id = R.id.btn_module_top_setting;
      Button btnModuleTopSetting = rootView.findViewById(id);
      if (btnModuleTopSetting == null) {
        break missingId;
      }

      id = R.id.listview_module;
      ListView listviewModule = rootView.findViewById(id);
      if (listviewModule == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a LinearLayout.
      return new DeviceProfileModuleInfoLastBottomBinding((LinearLayout) rootView,
          btnModuleTopRefresh, btnModuleTopSetting, listviewModule);
    }
    // id holds the last ID tried, which is the missing one. If only listview_module is absent,
    // both buttons are found first and the message names listview_module.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
