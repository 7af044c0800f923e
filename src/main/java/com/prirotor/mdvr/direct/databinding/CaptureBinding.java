/*
 * Binds the capture layout into a caller-supplied parent instead of giving it a root of its own.
 * inflate adds the layout's views to parent and then binds parent, so getRoot returns that parent.
 * bind looks up the back image, preview surface, status text and viewfinder in order, and throws a
 * NullPointerException naming the first missing one.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.ViewfinderView;
import com.prirotor.mdvr.direct.R;

public final class CaptureBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores the view it receives without a cast, whatever its
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView captureBack;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull View rootView, @NonNull ImageView captureBack,
      @NonNull SurfaceView previewView, @NonNull TextView statusView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.captureBack = captureBack;
    this.previewView = previewView;
    this.statusView = statusView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike in the other bindings' inflate methods; a null parent throws
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and the lookups then run
    // over all of parent, not only the views just added.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.capture_back;
      ImageView captureBack = rootView.findViewById(id);
      if (captureBack == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new CaptureBinding(rootView, captureBack, previewView, statusView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
