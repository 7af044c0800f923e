/*
 * Gives typed access to an ImageView and a TextView inside a ConstraintLayout root. Either inflate
 * overload inflates R.layout.layout_thumbnails_item_camera and passes the root to bind, which
 * finds both children and throws if either is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayoutThumbnailsItemCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShowPic;

  @NonNull
  public final TextView textTittle;

  private LayoutThumbnailsItemCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShowPic, @NonNull TextView textTittle) {
    this.rootView = rootView;
    this.ivShowPic = ivShowPic;
    this.textTittle = textTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThumbnailsItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbnailsItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params for it, while the attach
    // is done separately by addView. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_thumbnails_item_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbnailsItemCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, a break leaves it holding the ID of the missing
    // view. iv_show_pic is checked before text_tittle.
    missingId: {
      id = R.id.iv_show_pic;
      ImageView ivShowPic = rootView.findViewById(id);
      if (ivShowPic == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = rootView.findViewById(id);
      if (textTittle == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      return new LayoutThumbnailsItemCameraBinding((ConstraintLayout) rootView, ivShowPic,
          textTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
