/*
 * Binds the wifi_item row layout: a LinearLayout holding two ImageViews and the SSID TextView.
 * bind resolves the three children in a fixed order and builds the holder only if all exist.
 * Otherwise it throws with the name of the first missing id.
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

public final class WifiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from wifi_signal_iv, the first id bind checks.
   */
  @NonNull
  public final ImageView wifiSignalIv;

  @NonNull
  public final ImageView wifiSignalLock;

  @NonNull
  public final TextView wifiSsidTv;

  private WifiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView wifiSignalIv,
      @NonNull ImageView wifiSignalLock, @NonNull TextView wifiSsidTv) {
    this.rootView = rootView;
    this.wifiSignalIv = wifiSignalIv;
    this.wifiSignalLock = wifiSignalLock;
    this.wifiSsidTv = wifiSsidTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no container layout params; list adapters usually call the
    // three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root, not the parent, is returned. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.wifi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is wifi_signal_iv, wifi_signal_lock, then wifi_ssid_tv. Because id is
    // reassigned before each lookup, it always names the view whose null result caused the break.
    missingId: {
      id = R.id.wifi_signal_iv;
      ImageView wifiSignalIv = rootView.findViewById(id);
      if (wifiSignalIv == null) {
        break missingId;
      }

      id = R.id.wifi_signal_lock;
      ImageView wifiSignalLock = rootView.findViewById(id);
      if (wifiSignalLock == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_tv;
      TextView wifiSsidTv = rootView.findViewById(id);
      if (wifiSsidTv == null) {
        break missingId;
      }

      // Arguments are positional, and the two ImageViews share a type, so swapping them would
      // compile but bind the wrong views.
      return new WifiItemBinding((LinearLayout) rootView, wifiSignalIv, wifiSignalLock, wifiSsidTv);
    }
    // Example: if only wifi_ssid_tv is absent, both images are found first, and id equals
    // R.id.wifi_ssid_tv when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
