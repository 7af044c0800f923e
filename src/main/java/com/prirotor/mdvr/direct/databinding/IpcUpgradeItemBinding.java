/*
 * Binds one ipc_upgrade_item row, a LinearLayout root holding a CheckBox and three TextViews. The
 * views are looked up once in bind and kept in final fields, so callers can reuse a binding
 * instead of repeating the lookups. The inflate methods create the row and feed it to bind, which
 * throws if any of the four views is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class IpcUpgradeItemBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ipcUpgradeCb;

  @NonNull
  public final TextView ipcUpgradeChTv;

  @NonNull
  public final TextView ipcUpgradeCurrentVersionTv;

  @NonNull
  public final TextView ipcUpgradeResultTv;

  /**
   * Only bind builds instances, and only after all four views are found.
   */
  private IpcUpgradeItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ipcUpgradeCb,
      @NonNull TextView ipcUpgradeChTv, @NonNull TextView ipcUpgradeCurrentVersionTv,
      @NonNull TextView ipcUpgradeResultTv) {
    this.rootView = rootView;
    this.ipcUpgradeCb = ipcUpgradeCb;
    this.ipcUpgradeChTv = ipcUpgradeChTv;
    this.ipcUpgradeCurrentVersionTv = ipcUpgradeCurrentVersionTv;
    this.ipcUpgradeResultTv = ipcUpgradeResultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a row with no parent, so the root has no container LayoutParams until the caller adds
   * it somewhere.
   */
  @NonNull
  public static IpcUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpcUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root parent-made LayoutParams without adding it
    // yet; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.ipc_upgrade_item, parent, false);
    // A true attachToParent calls addView on parent, so parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcUpgradeItemBinding bind(@NonNull View rootView) {
    // id records the ID being looked up, so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.ipc_upgrade_cb;
      CheckBox ipcUpgradeCb = rootView.findViewById(R.id.ipc_upgrade_cb);
      if (ipcUpgradeCb == null) {
        break missingId;
      }

      id = R.id.ipc_upgrade_ch_tv;
      TextView ipcUpgradeChTv = rootView.findViewById(R.id.ipc_upgrade_ch_tv);
      if (ipcUpgradeChTv == null) {
        break missingId;
      }

      id = R.id.ipc_upgrade_current_version_tv;
      TextView ipcUpgradeCurrentVersionTv = rootView.findViewById(R.id.ipc_upgrade_current_version_tv);
      if (ipcUpgradeCurrentVersionTv == null) {
        break missingId;
      }

      id = R.id.ipc_upgrade_result_tv;
      TextView ipcUpgradeResultTv = rootView.findViewById(R.id.ipc_upgrade_result_tv);
      if (ipcUpgradeResultTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new IpcUpgradeItemBinding((LinearLayout) rootView, ipcUpgradeCb, ipcUpgradeChTv,
          ipcUpgradeCurrentVersionTv, ipcUpgradeResultTv);
    }
    // Example: if ipc_upgrade_result_tv is missing, id holds R.id.ipc_upgrade_result_tv at the
    // break, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
