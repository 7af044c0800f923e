/*
 * Binds the p2_upgrade_item layout, a LinearLayout root holding one checkbox and four text views,
 * to typed fields. inflate builds the tree and hands its root to bind, and callers can also call
 * bind on a tree they already hold. bind returns a binding only when all five views are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind, so all five view fields are final and non-null.
 */
public final class P2UpgradeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox p2UpgradeCb;

  @NonNull
  public final TextView p2UpgradeCurrentVersionTv;

  @NonNull
  public final TextView p2UpgradeInstallPositionTv;

  @NonNull
  public final TextView p2UpgradeResultTv;

  @NonNull
  public final TextView p2UpgradeTofVersionTv;

  private P2UpgradeItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox p2UpgradeCb,
      @NonNull TextView p2UpgradeCurrentVersionTv, @NonNull TextView p2UpgradeInstallPositionTv,
      @NonNull TextView p2UpgradeResultTv, @NonNull TextView p2UpgradeTofVersionTv) {
    this.rootView = rootView;
    this.p2UpgradeCb = p2UpgradeCb;
    this.p2UpgradeCurrentVersionTv = p2UpgradeCurrentVersionTv;
    this.p2UpgradeInstallPositionTv = p2UpgradeInstallPositionTv;
    this.p2UpgradeResultTv = p2UpgradeResultTv;
    this.p2UpgradeTofVersionTv = p2UpgradeTofVersionTv;
  }

  /**
   * Returns the root typed as LinearLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2UpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2UpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the LinearLayout root rather than the parent. The
    // parent still supplies LayoutParams, and any attaching is done by hand below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.p2_upgrade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five IDs in the order shown. With p2_upgrade_cb and p2_upgrade_result_tv both
   * absent, only p2_upgrade_cb is named, because the scan stops at the first miss.
   */
  @NonNull
  public static P2UpgradeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.p2_upgrade_cb;
      CheckBox p2UpgradeCb = rootView.findViewById(id);
      if (p2UpgradeCb == null) {
        break missingId;
      }

      id = R.id.p2_upgrade_current_version_tv;
      TextView p2UpgradeCurrentVersionTv = rootView.findViewById(id);
      if (p2UpgradeCurrentVersionTv == null) {
        break missingId;
      }

      id = R.id.p2_upgrade_install_position_tv;
      TextView p2UpgradeInstallPositionTv = rootView.findViewById(id);
      if (p2UpgradeInstallPositionTv == null) {
        break missingId;
      }

      id = R.id.p2_upgrade_result_tv;
      TextView p2UpgradeResultTv = rootView.findViewById(id);
      if (p2UpgradeResultTv == null) {
        break missingId;
      }

      id = R.id.p2_upgrade_tof_version_tv;
      TextView p2UpgradeTofVersionTv = rootView.findViewById(id);
      if (p2UpgradeTofVersionTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the tree is not a LinearLayout.
      return new P2UpgradeItemBinding((LinearLayout) rootView, p2UpgradeCb,
          p2UpgradeCurrentVersionTv, p2UpgradeInstallPositionTv, p2UpgradeResultTv,
          p2UpgradeTofVersionTv);
    }
    // The message uses the resource name of the ID left in id. For example, it ends in
    // ":id/p2_upgrade_tof_version_tv" when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
