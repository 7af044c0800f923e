/*
 * Binds the layout_gds_main layout, a LinearLayout root, to seven child views: an ImageView, a
 * FrameLayout named container, two TextViews, a ProgressBar, a RelativeLayout and a LinearLayout
 * named top. inflate creates the tree and passes it to bind. bind looks up each child in field
 * order and builds the binding only when all are present. Otherwise it throws naming the first
 * missing ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class LayoutGdsMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abMoreImageview;

  /**
   * Holds whichever view the search meets first with R.id.container, so that ID needs to be unique
   * within this layout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView essidTextview;

  @NonNull
  public final TextView mainGdsGradeTv;

  @NonNull
  public final ProgressBar mainGdsProgressbar;

  @NonNull
  public final RelativeLayout mainGdsUpgradeLoading;

  /**
   * Found by R.id.top through a search, unlike the root, which is only reached through getRoot.
   */
  @NonNull
  public final LinearLayout top;

  private LayoutGdsMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView abMoreImageview,
      @NonNull FrameLayout container, @NonNull TextView essidTextview,
      @NonNull TextView mainGdsGradeTv, @NonNull ProgressBar mainGdsProgressbar,
      @NonNull RelativeLayout mainGdsUpgradeLoading, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.abMoreImageview = abMoreImageview;
    this.container = container;
    this.essidTextview = essidTextview;
    this.mainGdsGradeTv = mainGdsGradeTv;
    this.mainGdsProgressbar = mainGdsProgressbar;
    this.mainGdsUpgradeLoading = mainGdsUpgradeLoading;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGdsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGdsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent, because inflate is told not to attach.
    View root = inflater.inflate(R.layout.layout_gds_main, parent, false);
    // Attaching afterward requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGdsMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that was not found.
    int id;
    // Lookups stop at the first null, so when several views are missing only the one earliest in
    // this order is reported.
    missingId: {
      id = R.id.ab_more_imageview;
      ImageView abMoreImageview = (ImageView) rootView.findViewById(id);
      if (abMoreImageview == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.essid_textview;
      TextView essidTextview = (TextView) rootView.findViewById(id);
      if (essidTextview == null) {
        break missingId;
      }

      id = R.id.main_gds_grade_tv;
      TextView mainGdsGradeTv = (TextView) rootView.findViewById(id);
      if (mainGdsGradeTv == null) {
        break missingId;
      }

      id = R.id.main_gds_progressbar;
      ProgressBar mainGdsProgressbar = (ProgressBar) rootView.findViewById(id);
      if (mainGdsProgressbar == null) {
        break missingId;
      }

      id = R.id.main_gds_upgrade_loading;
      RelativeLayout mainGdsUpgradeLoading = (RelativeLayout) rootView.findViewById(id);
      if (mainGdsUpgradeLoading == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = (LinearLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // rather than the missing-ID error.
      return new LayoutGdsMainBinding((LinearLayout) rootView, abMoreImageview, container,
          essidTextview, mainGdsGradeTv, mainGdsProgressbar, mainGdsUpgradeLoading, top);
    }
    // getResourceName turns the integer ID into a readable name such as
    // pkg:id/main_gds_progressbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
