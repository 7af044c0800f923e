/*
 * Binds the wifi_list layout: a LinearLayout root with a refresh Button and a ListView. Inflation
 * always finishes in bind, which finds both children by id in order and throws with the first
 * missing view's resource name. Otherwise it returns a holder whose fields are all non-null.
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

public final class WifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under wifi_list_refresh_btn, which is checked before the list view.
   */
  @NonNull
  public final Button wifiListRefreshBtn;

  @NonNull
  public final ListView wifiListView;

  private WifiListBinding(@NonNull LinearLayout rootView, @NonNull Button wifiListRefreshBtn,
      @NonNull ListView wifiListView) {
    this.rootView = rootView;
    this.wifiListRefreshBtn = wifiListRefreshBtn;
    this.wifiListView = wifiListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root is returned instead of the parent. A true
    // attachToParent requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If both are missing, only wifi_list_refresh_btn appears in the
    // exception, since the break skips the list view lookup.
    missingId: {
      id = R.id.wifi_list_refresh_btn;
      Button wifiListRefreshBtn = rootView.findViewById(id);
      if (wifiListRefreshBtn == null) {
        break missingId;
      }

      id = R.id.wifi_list_view;
      ListView wifiListView = rootView.findViewById(id);
      if (wifiListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WifiListBinding((LinearLayout) rootView, wifiListRefreshBtn, wifiListView);
    }
    // Reached only by a break. For example, with just wifi_list_view absent, id is
    // R.id.wifi_list_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
