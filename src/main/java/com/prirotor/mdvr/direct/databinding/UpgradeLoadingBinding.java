/*
 * Binds the upgrade_loading layout: a RelativeLayout root holding an ImageView, a ProgressBar and
 * two TextViews. inflate builds the tree and passes its root to bind, which resolves the four
 * children by id in field order. It either returns a binding exposing them as public final fields
 * or throws with the resource name of the first missing id.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class UpgradeLoadingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns it with that type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backToLoginImageview;

  @NonNull
  public final TextView progressValueTextview;

  @NonNull
  public final ProgressBar upgradeProgressbar;

  @NonNull
  public final TextView upgradeTipInfoTextview;

  private UpgradeLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backToLoginImageview, @NonNull TextView progressValueTextview,
      @NonNull ProgressBar upgradeProgressbar, @NonNull TextView upgradeTipInfoTextview) {
    this.rootView = rootView;
    this.backToLoginImageview = backToLoginImageview;
    this.progressValueTextview = progressValueTextview;
    this.upgradeProgressbar = upgradeProgressbar;
    this.upgradeTipInfoTextview = upgradeTipInfoTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once the caller adds it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; addView below attaches the view and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_to_login_imageview;
      ImageView backToLoginImageview = rootView.findViewById(id);
      if (backToLoginImageview == null) {
        break missingId;
      }

      id = R.id.progress_value_textview;
      TextView progressValueTextview = rootView.findViewById(id);
      if (progressValueTextview == null) {
        break missingId;
      }

      id = R.id.upgrade_progressbar;
      ProgressBar upgradeProgressbar = rootView.findViewById(id);
      if (upgradeProgressbar == null) {
        break missingId;
      }

      id = R.id.upgrade_tip_info_textview;
      TextView upgradeTipInfoTextview = rootView.findViewById(id);
      if (upgradeTipInfoTextview == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; binding a view of another class
      // throws ClassCastException even after all four lookups succeed.
      return new UpgradeLoadingBinding((RelativeLayout) rootView, backToLoginImageview,
          progressValueTextview, upgradeProgressbar, upgradeTipInfoTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
