/*
 * Connects the device_preview_back layout, whose root is a FrameLayout, to typed references for
 * its six child views. Both inflate overloads inflate the layout and pass the root to bind, and a
 * caller with an already inflated view can call bind directly. bind looks each child up by id in a
 * fixed order and builds an instance only when all six are found. Otherwise it throws, naming the
 * first id that was absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.OverLayerLiveVideoRelativeLayout;

public final class DevicePreviewBackBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts it to FrameLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OverLayerLiveVideoRelativeLayout layoutOverlayControl;

  @NonNull
  public final FrameLayout liveProgressBar;

  @NonNull
  public final Button previewControllerEditBtn;

  @NonNull
  public final FrameLayout previewControllerFramelayout;

  @NonNull
  public final FrameLayout previewProgressBar;

  @NonNull
  public final TextView textFps;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private DevicePreviewBackBinding(@NonNull FrameLayout rootView,
      @NonNull OverLayerLiveVideoRelativeLayout layoutOverlayControl,
      @NonNull FrameLayout liveProgressBar, @NonNull Button previewControllerEditBtn,
      @NonNull FrameLayout previewControllerFramelayout, @NonNull FrameLayout previewProgressBar,
      @NonNull TextView textFps) {
    this.rootView = rootView;
    this.layoutOverlayControl = layoutOverlayControl;
    this.liveProgressBar = liveProgressBar;
    this.previewControllerEditBtn = previewControllerEditBtn;
    this.previewControllerFramelayout = previewControllerFramelayout;
    this.previewProgressBar = previewProgressBar;
    this.textFps = textFps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePreviewBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePreviewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies layout params here, and the addView
    // below does the attaching. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.device_preview_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePreviewBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The normal exit is the return at the end of this block. Every break lands below it, where id
    // still holds the id of the lookup that failed.
    missingId: {
      id = R.id.layout_overlay_control;
      OverLayerLiveVideoRelativeLayout layoutOverlayControl = rootView.findViewById(id);
      if (layoutOverlayControl == null) {
        break missingId;
      }

      id = R.id.live_progressBar;
      FrameLayout liveProgressBar = rootView.findViewById(id);
      if (liveProgressBar == null) {
        break missingId;
      }

      id = R.id.preview_controller_edit_btn;
      Button previewControllerEditBtn = rootView.findViewById(id);
      if (previewControllerEditBtn == null) {
        break missingId;
      }

      id = R.id.preview_controller_framelayout;
      FrameLayout previewControllerFramelayout = rootView.findViewById(id);
      if (previewControllerFramelayout == null) {
        break missingId;
      }

      id = R.id.preview_progressBar;
      FrameLayout previewProgressBar = rootView.findViewById(id);
      if (previewProgressBar == null) {
        break missingId;
      }

      id = R.id.text_fps;
      TextView textFps = rootView.findViewById(id);
      if (textFps == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A wrongly typed root that also lacks a
      // child therefore reports the missing child, not a ClassCastException.
      return new DevicePreviewBackBinding((FrameLayout) rootView, layoutOverlayControl,
          liveProgressBar, previewControllerEditBtn, previewControllerFramelayout,
          previewProgressBar, textFps);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // a missing text_fps is reported as com.prirotor.mdvr.direct:id/text_fps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
