/*
 * Binds the item_module_device_c6d layout, a LinearLayout root with one image and three text
 * views, into typed fields. The root is exposed twice, through getRoot and through the public
 * layModule field, and both point at the same object. inflate builds the tree and bind resolves
 * each child by ID in order. The first child found missing ends in a NullPointerException naming
 * its ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemModuleDeviceC6dBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemValue;

  /**
   * Same instance as rootView, so visibility or padding changed through layModule affects the
   * whole item.
   */
  @NonNull
  public final LinearLayout layModule;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvItemValue;

  private ItemModuleDeviceC6dBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemValue, @NonNull LinearLayout layModule,
      @NonNull TextView tvItemName, @NonNull TextView tvItemType, @NonNull TextView tvItemValue) {
    this.rootView = rootView;
    this.ivItemValue = ivItemValue;
    this.layModule = layModule;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleDeviceC6dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleDeviceC6dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_module_device_c6d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleDeviceC6dBinding bind(@NonNull View rootView) {
    // Changes only just before each lookup, so its value at the throw is the ID that failed.
    int id;
    missingId: {
      id = R.id.iv_item_value;
      ImageView ivItemValue = (ImageView) rootView.findViewById(id);
      if (ivItemValue == null) {
        break missingId;
      }

      // The root view itself is the module layout
      LinearLayout layModule = (LinearLayout) rootView;

      // The layModule step between the lookups does no search and cannot fail, so no break can
      // occur while id still holds R.id.iv_item_value after it was found.
      id = R.id.tv_item_name;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      TextView tvItemType = (TextView) rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      TextView tvItemValue = (TextView) rootView.findViewById(id);
      if (tvItemValue == null) {
        break missingId;
      }

      // rootView was already cast to LinearLayout for layModule before tv_item_name was looked up,
      // so a root of another type throws ClassCastException early, before the text views are
      // checked.
      return new ItemModuleDeviceC6dBinding((LinearLayout) rootView, ivItemValue, layModule,
          tvItemName, tvItemType, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
