/*
 * Gives typed access to the device_preferences layout: a FrameLayout root holding a WebView, two
 * LinearLayouts, a FrameLayout, a TextView, a ProgressBar and a second TextView. Both inflate
 * overloads produce the tree and pass its root to bind. bind resolves all seven children by id and
 * builds the binding only when every lookup succeeds; otherwise it throws naming the first missing
 * id. The WebView, the percentage text and the ProgressBar are exposed together, so callers can
 * update the page and its loading display from one object.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DevicePreferencesBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView devicePreferenceWebview;

  @NonNull
  public final LinearLayout permissionDeniedFramelayout;

  @NonNull
  public final LinearLayout preferencesLinearlayout;

  @NonNull
  public final FrameLayout preferencesP2LoginLoadProgressBar;

  @NonNull
  public final TextView preferencesPercentageTextview;

  /**
   * Declared as ProgressBar, so the layout can hold any ProgressBar subclass under
   * preferences_seekbar without a ClassCastException.
   */
  @NonNull
  public final ProgressBar preferencesSeekbar;

  /**
   * R.id.textView1 is also used by the device_playback_image layout. Ids are app-wide constants,
   * so each binding finds its own view only because it searches its own tree.
   */
  @NonNull
  public final TextView textView1;

  /**
   * The arguments must come in the order bind finds them. Both LinearLayout parameters and both
   * TextView parameters are next to views of the same type, so a swap would still compile.
   */
  private DevicePreferencesBinding(@NonNull FrameLayout rootView,
      @NonNull WebView devicePreferenceWebview,
      @NonNull LinearLayout permissionDeniedFramelayout,
      @NonNull LinearLayout preferencesLinearlayout,
      @NonNull FrameLayout preferencesP2LoginLoadProgressBar,
      @NonNull TextView preferencesPercentageTextview, @NonNull ProgressBar preferencesSeekbar,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.devicePreferenceWebview = devicePreferenceWebview;
    this.permissionDeniedFramelayout = permissionDeniedFramelayout;
    this.preferencesLinearlayout = preferencesLinearlayout;
    this.preferencesP2LoginLoadProgressBar = preferencesP2LoginLoadProgressBar;
    this.preferencesPercentageTextview = preferencesPercentageTextview;
    this.preferencesSeekbar = preferencesSeekbar;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.device_preferences, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePreferencesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the id names, from device_preference_webview to
      // textView1. That order decides which id the exception names when several are missing.
      id = R.id.device_preference_webview;
      WebView devicePreferenceWebview = rootView.findViewById(id);
      if (devicePreferenceWebview == null) {
        break missingId;
      }

      id = R.id.permission_denied_framelayout;
      LinearLayout permissionDeniedFramelayout = rootView.findViewById(id);
      if (permissionDeniedFramelayout == null) {
        break missingId;
      }

      id = R.id.preferences_linearlayout;
      LinearLayout preferencesLinearlayout = rootView.findViewById(id);
      if (preferencesLinearlayout == null) {
        break missingId;
      }

      id = R.id.preferences_p2_login_load_progressBar;
      // This field is typed FrameLayout, the same as the root, so the cast from findViewById
      // accepts a FrameLayout or any subclass under this id.
      FrameLayout preferencesP2LoginLoadProgressBar = rootView.findViewById(id);
      if (preferencesP2LoginLoadProgressBar == null) {
        break missingId;
      }

      id = R.id.preferences_percentage_textview;
      TextView preferencesPercentageTextview = rootView.findViewById(id);
      if (preferencesPercentageTextview == null) {
        break missingId;
      }

      id = R.id.preferences_seekbar;
      ProgressBar preferencesSeekbar = rootView.findViewById(id);
      if (preferencesSeekbar == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FrameLayout.
      return new DevicePreferencesBinding((FrameLayout) rootView, devicePreferenceWebview,
          permissionDeniedFramelayout, preferencesLinearlayout, preferencesP2LoginLoadProgressBar,
          preferencesPercentageTextview, preferencesSeekbar, textView1);
    }
    // Uses the id from the lookup that failed; getResourceName yields the package:id/name form
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
