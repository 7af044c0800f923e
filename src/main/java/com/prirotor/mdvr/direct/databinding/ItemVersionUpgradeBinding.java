/*
 * Binds the item_version_upgrade layout, a TableRow root, to eight typed children: one ImageView,
 * one LinearLayout and three pairs of text views numbered 1 and 2. inflate builds the tree and
 * bind looks up each child in the order of the fields. It stops at the first missing ID and throws
 * with that ID's resource name. The fields are final, so a binding always refers to the tree it
 * was created from.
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
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ItemVersionUpgradeBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Found by R.id.img_upgrade_1 anywhere under the row.
   */
  @NonNull
  public final ImageView imgUpgrade1;

  @NonNull
  public final LinearLayout layoutImg;

  @NonNull
  public final TextView textError1;

  @NonNull
  public final TextView textError2;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final TextView textVersion1;

  @NonNull
  public final TextView textVersion2;

  private ItemVersionUpgradeBinding(@NonNull TableRow rootView, @NonNull ImageView imgUpgrade1,
      @NonNull LinearLayout layoutImg, @NonNull TextView textError1, @NonNull TextView textError2,
      @NonNull TextView textTitle1, @NonNull TextView textTitle2, @NonNull TextView textVersion1,
      @NonNull TextView textVersion2) {
    this.rootView = rootView;
    this.imgUpgrade1 = imgUpgrade1;
    this.layoutImg = layoutImg;
    this.textError1 = textError1;
    this.textError2 = textError2;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textVersion1 = textVersion1;
    this.textVersion2 = textVersion2;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the row itself is returned; the parent, when given, still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_version_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionUpgradeBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the message after the block names the view that failed.
    int id;
    // Every failed lookup breaks here and skips the return, so the only way out of this block
    // without a result is the throw below.
    missingId: {
      id = R.id.img_upgrade_1;
      ImageView imgUpgrade1 = (ImageView) rootView.findViewById(id);
      if (imgUpgrade1 == null) {
        break missingId;
      }

      id = R.id.layout_img;
      LinearLayout layoutImg = (LinearLayout) rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.text_error_1;
      TextView textError1 = (TextView) rootView.findViewById(id);
      if (textError1 == null) {
        break missingId;
      }

      id = R.id.text_error_2;
      TextView textError2 = (TextView) rootView.findViewById(id);
      if (textError2 == null) {
        break missingId;
      }

      id = R.id.text_title_1;
      TextView textTitle1 = (TextView) rootView.findViewById(id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title_2;
      TextView textTitle2 = (TextView) rootView.findViewById(id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.text_version_1;
      TextView textVersion1 = (TextView) rootView.findViewById(id);
      if (textVersion1 == null) {
        break missingId;
      }

      id = R.id.text_version_2;
      TextView textVersion2 = (TextView) rootView.findViewById(id);
      if (textVersion2 == null) {
        break missingId;
      }

      // The cast needs the root to be a TableRow; any other type throws ClassCastException after
      // all eight lookups have passed.
      return new ItemVersionUpgradeBinding((TableRow) rootView, imgUpgrade1, layoutImg, textError1,
          textError2, textTitle1, textTitle2, textVersion1, textVersion2);
    }
    // For example, a layout without text_error_2 yields the name pkg:id/text_error_2 even if later
    // IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
