/*
 * Wraps the device_log layout so callers reach its views through fields instead of searching the
 * tree again. inflate builds the view tree and passes its root to bind. bind finds six child views
 * by id and stores them, with the FrameLayout root, in a new instance. bind throws at the first id
 * it cannot find, so an instance exists only when every view is present.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class DeviceLogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView deviceLogWebview;

  @NonNull
  public final LinearLayout logLinearlayout;

  @NonNull
  public final TextView logPercentageTextview;

  @NonNull
  public final ProgressBar logSeekbar;

  @NonNull
  public final LinearLayout permissionDeniedFramelayout;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so instances come only from bind or the inflate overloads, after every argument has
   * been checked for null.
   */
  private DeviceLogBinding(@NonNull FrameLayout rootView, @NonNull WebView deviceLogWebview,
      @NonNull LinearLayout logLinearlayout, @NonNull TextView logPercentageTextview,
      @NonNull ProgressBar logSeekbar, @NonNull LinearLayout permissionDeniedFramelayout,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.deviceLogWebview = deviceLogWebview;
    this.logLinearlayout = logLinearlayout;
    this.logPercentageTextview = logPercentageTextview;
    this.logSeekbar = logSeekbar;
    this.permissionDeniedFramelayout = permissionDeniedFramelayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so parent only supplies layout params. Attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below. id still holds
    // the id just tried, so the message names the first missing view.
    missingId: {
      id = R.id.device_log_webview;
      WebView deviceLogWebview = rootView.findViewById(id);
      if (deviceLogWebview == null) {
        break missingId;
      }

      id = R.id.log_linearlayout;
      LinearLayout logLinearlayout = rootView.findViewById(id);
      if (logLinearlayout == null) {
        break missingId;
      }

      id = R.id.log_percentage_textview;
      TextView logPercentageTextview = rootView.findViewById(id);
      if (logPercentageTextview == null) {
        break missingId;
      }

      id = R.id.log_seekbar;
      ProgressBar logSeekbar = rootView.findViewById(id);
      if (logSeekbar == null) {
        break missingId;
      }

      id = R.id.permission_denied_framelayout;
      LinearLayout permissionDeniedFramelayout = rootView.findViewById(id);
      if (permissionDeniedFramelayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and it runs only after all six
      // lookups succeed.
      return new DeviceLogBinding((FrameLayout) rootView, deviceLogWebview, logLinearlayout,
          logPercentageTextview, logSeekbar, permissionDeniedFramelayout, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
