/*
 * Provides typed, non-null access to the thirteen views of the setting_obd_upgrade layout under a
 * LinearLayout root: three relative layouts, two inner linear layouts, a progress bar, two buttons
 * and five text views. The static inflate overloads build the tree and pass it to bind. bind looks
 * up each view by id in declaration order, stops at the first missing one and reports it by
 * resource name; otherwise it hands all thirteen to the private constructor. The binding holds no
 * other state.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class SettingObdUpgradeBinding implements ViewBinding {
  /**
   * Kept apart from the public fields, this is the same view object that bind was given, and
   * getRoot returns it.
   */
  private final LinearLayout rootView;

  public final @NonNull RelativeLayout layObdDemarcate;

  public final @NonNull RelativeLayout layObdUpdate;

  public final @NonNull TextView mainObdGradeTv;

  /**
   * This field is typed as ProgressBar, and the assignment from findViewById casts. So a view with
   * this id but of another type throws ClassCastException rather than the missing-view exception.
   */
  public final @NonNull ProgressBar mainObdProgressbar;

  public final @NonNull RelativeLayout mainObdUpgradeRl;

  public final @NonNull LinearLayout settingObdEnginetypeLl;

  public final @NonNull TextView settingObdEnginetypeTv;

  public final @NonNull Button settingObdSetEngineBtn;

  public final @NonNull Button settingObdUpgradeBtn;

  public final @NonNull TextView settingObdUpgradeEngineprompt;

  public final @NonNull LinearLayout settingObdUpgradeLy;

  public final @NonNull TextView settingObdUpgradePrompt;

  public final @NonNull TextView settingObdUpgradeTv;

  /**
   * The constructor takes views that are already resolved and null-checked; it does no lookups
   * itself.
   */
  private SettingObdUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layObdDemarcate, @NonNull RelativeLayout layObdUpdate,
      @NonNull TextView mainObdGradeTv, @NonNull ProgressBar mainObdProgressbar,
      @NonNull RelativeLayout mainObdUpgradeRl, @NonNull LinearLayout settingObdEnginetypeLl,
      @NonNull TextView settingObdEnginetypeTv, @NonNull Button settingObdSetEngineBtn,
      @NonNull Button settingObdUpgradeBtn, @NonNull TextView settingObdUpgradeEngineprompt,
      @NonNull LinearLayout settingObdUpgradeLy, @NonNull TextView settingObdUpgradePrompt,
      @NonNull TextView settingObdUpgradeTv) {
    this.rootView = rootView;
    this.layObdDemarcate = layObdDemarcate;
    this.layObdUpdate = layObdUpdate;
    this.mainObdGradeTv = mainObdGradeTv;
    this.mainObdProgressbar = mainObdProgressbar;
    this.mainObdUpgradeRl = mainObdUpgradeRl;
    this.settingObdEnginetypeLl = settingObdEnginetypeLl;
    this.settingObdEnginetypeTv = settingObdEnginetypeTv;
    this.settingObdSetEngineBtn = settingObdSetEngineBtn;
    this.settingObdUpgradeBtn = settingObdUpgradeBtn;
    this.settingObdUpgradeEngineprompt = settingObdUpgradeEngineprompt;
    this.settingObdUpgradeLy = settingObdUpgradeLy;
    this.settingObdUpgradePrompt = settingObdUpgradePrompt;
    this.settingObdUpgradeTv = settingObdUpgradeTv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull SettingObdUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull SettingObdUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root even when a parent is given.
    // With true it would return the parent, and bind would then search from that view instead.
    View root = inflater.inflate(R.layout.setting_obd_upgrade, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull SettingObdUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The thirteen checks run top to bottom. If, say, lay_obd_demarcate and main_obd_progressbar
      // are both absent, the first check breaks out and only lay_obd_demarcate appears in the
      // message.
      id = R.id.lay_obd_demarcate;
      RelativeLayout layObdDemarcate = rootView.findViewById(id);
      if (layObdDemarcate == null) {
        break missingId;
      }

      id = R.id.lay_obd_update;
      RelativeLayout layObdUpdate = rootView.findViewById(id);
      if (layObdUpdate == null) {
        break missingId;
      }

      id = R.id.main_obd_grade_tv;
      TextView mainObdGradeTv = rootView.findViewById(id);
      if (mainObdGradeTv == null) {
        break missingId;
      }

      id = R.id.main_obd_progressbar;
      ProgressBar mainObdProgressbar = rootView.findViewById(id);
      if (mainObdProgressbar == null) {
        break missingId;
      }

      id = R.id.main_obd_upgrade_rl;
      RelativeLayout mainObdUpgradeRl = rootView.findViewById(id);
      if (mainObdUpgradeRl == null) {
        break missingId;
      }

      id = R.id.setting_obd_enginetype_ll;
      LinearLayout settingObdEnginetypeLl = rootView.findViewById(id);
      if (settingObdEnginetypeLl == null) {
        break missingId;
      }

      id = R.id.setting_obd_enginetype_tv;
      TextView settingObdEnginetypeTv = rootView.findViewById(id);
      if (settingObdEnginetypeTv == null) {
        break missingId;
      }

      id = R.id.setting_obd_set_engine_btn;
      Button settingObdSetEngineBtn = rootView.findViewById(id);
      if (settingObdSetEngineBtn == null) {
        break missingId;
      }

      id = R.id.setting_obd_upgrade_btn;
      Button settingObdUpgradeBtn = rootView.findViewById(id);
      if (settingObdUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.setting_obd_upgrade_engineprompt;
      TextView settingObdUpgradeEngineprompt = rootView.findViewById(id);
      if (settingObdUpgradeEngineprompt == null) {
        break missingId;
      }

      id = R.id.setting_obd_upgrade_ly;
      LinearLayout settingObdUpgradeLy = rootView.findViewById(id);
      if (settingObdUpgradeLy == null) {
        break missingId;
      }

      id = R.id.setting_obd_upgrade_prompt;
      TextView settingObdUpgradePrompt = rootView.findViewById(id);
      if (settingObdUpgradePrompt == null) {
        break missingId;
      }

      id = R.id.setting_obd_upgrade_tv;
      TextView settingObdUpgradeTv = rootView.findViewById(id);
      if (settingObdUpgradeTv == null) {
        break missingId;
      }

      // Only the root is cast rather than looked up, so the layout's outermost element must be a
      // LinearLayout for a binding to be returned.
      return new SettingObdUpgradeBinding((LinearLayout) rootView, layObdDemarcate, layObdUpdate,
          mainObdGradeTv, mainObdProgressbar, mainObdUpgradeRl, settingObdEnginetypeLl,
          settingObdEnginetypeTv, settingObdSetEngineBtn, settingObdUpgradeBtn,
          settingObdUpgradeEngineprompt, settingObdUpgradeLy, settingObdUpgradePrompt,
          settingObdUpgradeTv);
    }
    // getResourceName expands the numeric id into its package:id/entry name for the message. This
    // line is reached only by a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
