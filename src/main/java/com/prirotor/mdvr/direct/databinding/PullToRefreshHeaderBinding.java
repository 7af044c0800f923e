/*
 * Holds references to the five child views of the pull_to_refresh_header layout under its
 * LinearLayout root: an ImageView, two TextViews, a nested LinearLayout and a ProgressBar. inflate
 * builds the layout and passes its root to bind. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * every field set.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView lastUpdate;

  /**
   * Resolved with R.id.layout by findViewById, which also tests the view it is called on. So this
   * is the root itself if the root carries that id, and a descendant otherwise.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar refreshing;

  @NonNull
  public final TextView tip;

  private PullToRefreshHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
                                     @NonNull TextView lastUpdate, @NonNull LinearLayout layout,
                                     @NonNull ProgressBar refreshing, @NonNull TextView tip) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.lastUpdate = lastUpdate;
    this.layout = layout;
    this.refreshing = refreshing;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false for the inflater so that bind gets the inflated header rather
    // than the parent. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.last_update;
      TextView lastUpdate = rootView.findViewById(R.id.last_update);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.refreshing;
      ProgressBar refreshing = rootView.findViewById(R.id.refreshing);
      if (refreshing == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new PullToRefreshHeaderBinding((LinearLayout) rootView, arrow, lastUpdate, layout,
          refreshing, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
