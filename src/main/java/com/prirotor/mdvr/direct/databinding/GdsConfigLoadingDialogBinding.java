/*
 * Binds the five child views of the gds_config_loading_dialog layout, rooted in a LinearLayout, to
 * typed fields. inflate creates the tree and passes its root to bind. bind looks up each child by
 * id in turn and constructs the binding only if all are present; otherwise it throws
 * NullPointerException naming the first one it could not find.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class GdsConfigLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backToLoginButton;

  @NonNull
  public final TextView progressValueTextview;

  @NonNull
  public final LinearLayout upgradeProgressLinearlayout;

  @NonNull
  public final ProgressBar upgradeProgressbar;

  @NonNull
  public final TextView upgradeTipInfoTextview;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private GdsConfigLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button backToLoginButton, @NonNull TextView progressValueTextview,
      @NonNull LinearLayout upgradeProgressLinearlayout, @NonNull ProgressBar upgradeProgressbar,
      @NonNull TextView upgradeTipInfoTextview) {
    this.rootView = rootView;
    this.backToLoginButton = backToLoginButton;
    this.progressValueTextview = progressValueTextview;
    this.upgradeProgressLinearlayout = upgradeProgressLinearlayout;
    this.upgradeProgressbar = upgradeProgressbar;
    this.upgradeTipInfoTextview = upgradeTipInfoTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static GdsConfigLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdsConfigLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root for bind, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.gds_config_loading_dialog, parent, false);
    // True with a null parent leads to addView on null and a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdsConfigLoadingDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup exits the block past the return, with id naming that view. If only
    // upgrade_tip_info_textview is missing, the four earlier lookups succeed and the message names
    // it.
    missingId: {
      id = R.id.back_to_login_button;
      Button backToLoginButton = rootView.findViewById(R.id.back_to_login_button);
      if (backToLoginButton == null) {
        break missingId;
      }

      id = R.id.progress_value_textview;
      TextView progressValueTextview = rootView.findViewById(R.id.progress_value_textview);
      if (progressValueTextview == null) {
        break missingId;
      }

      id = R.id.upgrade_progress_linearlayout;
      LinearLayout upgradeProgressLinearlayout = rootView.findViewById(R.id.upgrade_progress_linearlayout);
      if (upgradeProgressLinearlayout == null) {
        break missingId;
      }

      id = R.id.upgrade_progressbar;
      ProgressBar upgradeProgressbar = rootView.findViewById(R.id.upgrade_progressbar);
      if (upgradeProgressbar == null) {
        break missingId;
      }

      id = R.id.upgrade_tip_info_textview;
      TextView upgradeTipInfoTextview = rootView.findViewById(R.id.upgrade_tip_info_textview);
      if (upgradeTipInfoTextview == null) {
        break missingId;
      }

      return new GdsConfigLoadingDialogBinding((LinearLayout) rootView, backToLoginButton,
          progressValueTextview, upgradeProgressLinearlayout, upgradeProgressbar,
          upgradeTipInfoTextview);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
