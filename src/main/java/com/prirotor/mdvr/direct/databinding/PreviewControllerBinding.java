/*
 * Builds the preview_controller layout, a LinearLayout with four groups (colority, contrast,
 * light, saturation). Each group has an ImageView, a LinearLayout, a SeekBar and a TextView,
 * sixteen child views in all. inflate creates the layout unattached and passes its root to bind,
 * which looks up the sixteen ids in a fixed order and hands them to the private constructor.
 * Callers reach every view through a public final field, and getRoot returns the top LinearLayout.
 * A missing id stops bind at that view and throws, so no binding holds a null view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PreviewControllerBinding implements ViewBinding {
  /**
   * This top LinearLayout is distinct from the four group LinearLayout fields below, though it
   * shares their type; bind searches from it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each group lists the same four view types in the same order: ImageView, LinearLayout, SeekBar,
   * TextView.
   */
  @NonNull
  public final ImageView colorityImageview;

  @NonNull
  public final LinearLayout colorityLinearlayout;

  /**
   * Only a view handle: this class sets no range, progress or listener on any SeekBar.
   */
  @NonNull
  public final SeekBar coloritySeekbar;

  @NonNull
  public final TextView colorityTextview;

  @NonNull
  public final ImageView contrastImageview;

  @NonNull
  public final LinearLayout contrastLinearlayout;

  @NonNull
  public final SeekBar contrastSeekbar;

  @NonNull
  public final TextView contrastTextview;

  @NonNull
  public final ImageView lightImageview;

  @NonNull
  public final LinearLayout lightLinearlayout;

  @NonNull
  public final SeekBar lightSeekbar;

  @NonNull
  public final TextView lightTextview;

  @NonNull
  public final ImageView saturationImageview;

  @NonNull
  public final LinearLayout saturationLinearlayout;

  @NonNull
  public final SeekBar saturationSeekbar;

  @NonNull
  public final TextView saturationTextview;

  /**
   * Private, and filled only by bind, with the root first and then each group's four views in
   * lookup order. Many parameters share a type, so a swapped argument compiles but puts the wrong
   * view in a field.
   */
  private PreviewControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorityImageview, @NonNull LinearLayout colorityLinearlayout,
      @NonNull SeekBar coloritySeekbar, @NonNull TextView colorityTextview,
      @NonNull ImageView contrastImageview, @NonNull LinearLayout contrastLinearlayout,
      @NonNull SeekBar contrastSeekbar, @NonNull TextView contrastTextview,
      @NonNull ImageView lightImageview, @NonNull LinearLayout lightLinearlayout,
      @NonNull SeekBar lightSeekbar, @NonNull TextView lightTextview,
      @NonNull ImageView saturationImageview, @NonNull LinearLayout saturationLinearlayout,
      @NonNull SeekBar saturationSeekbar, @NonNull TextView saturationTextview) {
    this.rootView = rootView;
    this.colorityImageview = colorityImageview;
    this.colorityLinearlayout = colorityLinearlayout;
    this.coloritySeekbar = coloritySeekbar;
    this.colorityTextview = colorityTextview;
    this.contrastImageview = contrastImageview;
    this.contrastLinearlayout = contrastLinearlayout;
    this.contrastSeekbar = contrastSeekbar;
    this.contrastTextview = contrastTextview;
    this.lightImageview = lightImageview;
    this.lightLinearlayout = lightLinearlayout;
    this.lightSeekbar = lightSeekbar;
    this.lightTextview = lightTextview;
    this.saturationImageview = saturationImageview;
    this.saturationLinearlayout = saturationLinearlayout;
    this.saturationSeekbar = saturationSeekbar;
    this.saturationTextview = saturationTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes LayoutInflater return the layout's LinearLayout rather than the
    // parent, so bind searches from the right root.
    View root = inflater.inflate(R.layout.preview_controller, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewControllerBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the throw below, so id always names the first view that was not
    // found.
    missingId: {
      id = R.id.colority_imageview;
      ImageView colorityImageview = rootView.findViewById(id);
      if (colorityImageview == null) {
        break missingId;
      }

      id = R.id.colority_linearlayout;
      LinearLayout colorityLinearlayout = rootView.findViewById(id);
      if (colorityLinearlayout == null) {
        break missingId;
      }

      id = R.id.colority_seekbar;
      SeekBar coloritySeekbar = rootView.findViewById(id);
      if (coloritySeekbar == null) {
        break missingId;
      }

      id = R.id.colority_textview;
      TextView colorityTextview = rootView.findViewById(id);
      if (colorityTextview == null) {
        break missingId;
      }

      // A failure from here on means all four colority views were found; the message still names
      // only the one missing id.
      id = R.id.contrast_imageview;
      ImageView contrastImageview = rootView.findViewById(id);
      if (contrastImageview == null) {
        break missingId;
      }

      id = R.id.contrast_linearlayout;
      LinearLayout contrastLinearlayout = rootView.findViewById(id);
      if (contrastLinearlayout == null) {
        break missingId;
      }

      id = R.id.contrast_seekbar;
      SeekBar contrastSeekbar = rootView.findViewById(id);
      if (contrastSeekbar == null) {
        break missingId;
      }

      id = R.id.contrast_textview;
      TextView contrastTextview = rootView.findViewById(id);
      if (contrastTextview == null) {
        break missingId;
      }

      id = R.id.light_imageview;
      ImageView lightImageview = rootView.findViewById(id);
      if (lightImageview == null) {
        break missingId;
      }

      id = R.id.light_linearlayout;
      LinearLayout lightLinearlayout = rootView.findViewById(id);
      if (lightLinearlayout == null) {
        break missingId;
      }

      id = R.id.light_seekbar;
      SeekBar lightSeekbar = rootView.findViewById(id);
      if (lightSeekbar == null) {
        break missingId;
      }

      id = R.id.light_textview;
      TextView lightTextview = rootView.findViewById(id);
      if (lightTextview == null) {
        break missingId;
      }

      // Saturation lookups come last, so a missing saturation view is reported only after twelve
      // earlier views were found.
      id = R.id.saturation_imageview;
      ImageView saturationImageview = rootView.findViewById(id);
      if (saturationImageview == null) {
        break missingId;
      }

      id = R.id.saturation_linearlayout;
      LinearLayout saturationLinearlayout = rootView.findViewById(id);
      if (saturationLinearlayout == null) {
        break missingId;
      }

      id = R.id.saturation_seekbar;
      SeekBar saturationSeekbar = rootView.findViewById(id);
      if (saturationSeekbar == null) {
        break missingId;
      }

      id = R.id.saturation_textview;
      TextView saturationTextview = rootView.findViewById(id);
      if (saturationTextview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments mirror the constructor's
      // parameter order.
      return new PreviewControllerBinding((LinearLayout) rootView, colorityImageview,
          colorityLinearlayout, coloritySeekbar, colorityTextview, contrastImageview,
          contrastLinearlayout, contrastSeekbar, contrastTextview, lightImageview, lightLinearlayout,
          lightSeekbar, lightTextview, saturationImageview, saturationLinearlayout, saturationSeekbar,
          saturationTextview);
    }
    // Example: a layout missing only contrast_seekbar passes six lookups and breaks on the seventh
    // with id equal to R.id.contrast_seekbar. The message then names package:id/contrast_seekbar.
    // getResourceName throws Resources.NotFoundException for an id the resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
