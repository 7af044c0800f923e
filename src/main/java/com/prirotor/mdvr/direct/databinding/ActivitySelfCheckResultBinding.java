/*
 * Binds the six views of the activity_self_check_result layout to final fields. inflate creates
 * the root and hands it to bind, which checks each required ID in order before the private
 * constructor stores the views. The first ID not found ends bind with a NullPointerException whose
 * message carries that ID's resource name.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivitySelfCheckResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final FrameLayout profileProgressBar;

  /**
   * This field is typed as TableLayout, matching the cast applied by its lookup in bind.
   */
  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final TextView text;

  private ActivitySelfCheckResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull Button btnRefresh,
      @NonNull FrameLayout profileProgressBar, @NonNull TableLayout tabLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnRefresh = btnRefresh;
    this.profileProgressBar = profileProgressBar;
    this.tabLayout = tabLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added manually, so the value returned is
    // the layout root rather than parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_self_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfCheckResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.profile_progressBar;
      FrameLayout profileProgressBar = rootView.findViewById(id);
      if (profileProgressBar == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class rather than this package's R. The
      // lookup succeeds only when that constant equals the ID that the inflated layout assigns to
      // the table.
      id = com.dx.mdvr.direct.R.id.tabLayout;
      TableLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySelfCheckResultBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          btnRefresh, profileProgressBar, tabLayout, text);
    }
    // This line is reached only through a break, and id still holds the failing lookup. For
    // example, a missing btn_refresh produces a message ending in ":id/btn_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
