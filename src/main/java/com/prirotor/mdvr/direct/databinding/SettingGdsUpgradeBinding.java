/*
 * Wraps the setting_gds_upgrade layout: a LinearLayout root containing a relative layout, a
 * button, an inner linear layout and three text views, each held in a final field. inflate creates
 * the view tree and delegates to bind. bind checks the six views in declaration order and throws a
 * NullPointerException naming the first missing id, so a binding is never half built. getRoot
 * hands back the same root that bind received.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class SettingGdsUpgradeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final @NonNull RelativeLayout layGdsUpdate;

  public final @NonNull Button settingGdsUpgradeBtn;

  public final @NonNull LinearLayout settingGdsUpgradeLy;

  public final @NonNull TextView settingGdsUpgradeTv;

  public final @NonNull TextView settingGpdUpgradeHasfile;

  public final @NonNull TextView settingGpdUpgradePrompt;

  private SettingGdsUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layGdsUpdate, @NonNull Button settingGdsUpgradeBtn,
      @NonNull LinearLayout settingGdsUpgradeLy, @NonNull TextView settingGdsUpgradeTv,
      @NonNull TextView settingGpdUpgradeHasfile, @NonNull TextView settingGpdUpgradePrompt) {
    this.rootView = rootView;
    this.layGdsUpdate = layGdsUpdate;
    this.settingGdsUpgradeBtn = settingGdsUpgradeBtn;
    this.settingGdsUpgradeLy = settingGdsUpgradeLy;
    this.settingGdsUpgradeTv = settingGdsUpgradeTv;
    this.settingGpdUpgradeHasfile = settingGpdUpgradeHasfile;
    this.settingGpdUpgradePrompt = settingGpdUpgradePrompt;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull SettingGdsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes do not become layout parameters, so a caller
    // adding the view later must supply its own.
    return inflate(inflater, null, false);
  }

  public static @NonNull SettingGdsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so bind receives the layout's own root rather than
    // the parent. Attachment is decided by attachToParent below.
    View root = inflater.inflate(R.layout.setting_gds_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SettingGdsUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById also searches nested containers, so these views need not be direct children
      // of the root.
      id = R.id.lay_gds_update;
      RelativeLayout layGdsUpdate = rootView.findViewById(id);
      if (layGdsUpdate == null) {
        break missingId;
      }

      id = R.id.setting_gds_upgrade_btn;
      Button settingGdsUpgradeBtn = rootView.findViewById(id);
      if (settingGdsUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.setting_gds_upgrade_ly;
      LinearLayout settingGdsUpgradeLy = rootView.findViewById(id);
      if (settingGdsUpgradeLy == null) {
        break missingId;
      }

      id = R.id.setting_gds_upgrade_tv;
      TextView settingGdsUpgradeTv = rootView.findViewById(id);
      if (settingGdsUpgradeTv == null) {
        break missingId;
      }

      id = R.id.setting_gpd_upgrade_hasfile;
      TextView settingGpdUpgradeHasfile = rootView.findViewById(id);
      if (settingGpdUpgradeHasfile == null) {
        break missingId;
      }

      id = R.id.setting_gpd_upgrade_prompt;
      TextView settingGpdUpgradePrompt = rootView.findViewById(id);
      if (settingGpdUpgradePrompt == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The root cast requires the layout's
      // outermost element to be a LinearLayout.
      return new SettingGdsUpgradeBinding((LinearLayout) rootView, layGdsUpdate,
          settingGdsUpgradeBtn, settingGdsUpgradeLy, settingGdsUpgradeTv, settingGpdUpgradeHasfile,
          settingGpdUpgradePrompt);
    }
    // Only a failed lookup leads here. For example, if setting_gds_upgrade_btn is absent, the
    // block stops at the button check, id still holds that button's id, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
