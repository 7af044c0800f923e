/*
 * Binds the wifi_search layout: a LinearLayout root with a TextView and an app-defined
 * WifiSearchView. Both inflate paths end in bind, which resolves the two ids in order and builds
 * the holder only if both exist. Otherwise it throws with the first missing view's resource name.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.WifiSearchView;

public final class WifiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Declared as WifiSearchView, so the lookup fails with ClassCastException, not null, if
   * wifi_search_iv names another view type.
   */
  @NonNull
  public final WifiSearchView wifiSearchIv;

  private WifiSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull WifiSearchView wifiSearchIv) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.wifiSearchIv = wifiSearchIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. A true attachToParent
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.wifi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSearchBinding bind(@NonNull View rootView) {
    int id;
    // textView1 is checked before wifi_search_iv, and id is updated before each lookup so that the
    // error below names the exact view not found.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.wifi_search_iv;
      WifiSearchView wifiSearchIv = rootView.findViewById(id);
      if (wifiSearchIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WifiSearchBinding((LinearLayout) rootView, textView1, wifiSearchIv);
    }
    // For example, if textView1 is absent, the search view is never looked up, and id still holds
    // R.id.textView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
