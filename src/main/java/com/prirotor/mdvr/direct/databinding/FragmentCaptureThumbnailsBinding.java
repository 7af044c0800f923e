/*
 * Binds the views of the fragment_capture_thumbnails layout into typed fields. inflate builds the
 * view tree from the layout and hands its root to bind, which finds two buttons, a grid and a text
 * view by id and stores them with the root. Callers can either inflate a new tree or call bind on
 * a root they already hold. Both routes end in bind, so a layout missing any of the four views
 * fails with a NullPointerException that names that view's resource.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentCaptureThumbnailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so that view must be the layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnThumbnailCapture;

  @NonNull
  public final Button btnThumbnailReturn;

  @NonNull
  public final GridView gvThumbnails;

  @NonNull
  public final TextView tvOperationsNoPictures;

  private FragmentCaptureThumbnailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnThumbnailCapture, @NonNull Button btnThumbnailReturn,
      @NonNull GridView gvThumbnails, @NonNull TextView tvOperationsNoPictures) {
    this.rootView = rootView;
    this.btnThumbnailCapture = btnThumbnailCapture;
    this.btnThumbnailReturn = btnThumbnailReturn;
    this.gvThumbnails = gvThumbnails;
    this.tvOperationsNoPictures = tvOperationsNoPictures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureThumbnailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_capture_thumbnails, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureThumbnailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_thumbnail_capture;
      Button btnThumbnailCapture = rootView.findViewById(id);
      if (btnThumbnailCapture == null) {
        break missingId;
      }

      id = R.id.btn_thumbnail_return;
      Button btnThumbnailReturn = rootView.findViewById(id);
      if (btnThumbnailReturn == null) {
        break missingId;
      }

      id = R.id.gv_thumbnails;
      GridView gvThumbnails = rootView.findViewById(id);
      if (gvThumbnails == null) {
        break missingId;
      }

      id = R.id.tv_operations_no_pictures;
      TextView tvOperationsNoPictures = rootView.findViewById(id);
      if (tvOperationsNoPictures == null) {
        break missingId;
      }

      return new FragmentCaptureThumbnailsBinding((LinearLayout) rootView, btnThumbnailCapture,
          btnThumbnailReturn, gvThumbnails, tvOperationsNoPictures);
    }
    // Example: if gv_thumbnails is absent, id still holds its value, and the message ends with the
    // resource name in package:id/gv_thumbnails form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
