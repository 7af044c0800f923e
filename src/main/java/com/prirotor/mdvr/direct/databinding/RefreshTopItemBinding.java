/*
 * Holds the four views of the refresh_top_item layout under a LinearLayout root: an arrow
 * ImageView, a ProgressBar and two TextViews named for a hint and a time. The inflate overloads
 * create the layout and pass its root to bind, which checks every id before building the binding.
 * Callers then change those views through the public final fields.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class RefreshTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headArrowImageView;

  @NonNull
  public final ProgressBar headProgressBar;

  @NonNull
  public final TextView refreshHint;

  @NonNull
  public final TextView refreshTime;

  /**
   * Each parameter has a distinct type except refreshHint and refreshTime, so those two are the
   * ones a reordering could silently swap.
   */
  private RefreshTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headArrowImageView, @NonNull ProgressBar headProgressBar,
      @NonNull TextView refreshHint, @NonNull TextView refreshTime) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headProgressBar = headProgressBar;
    this.refreshHint = refreshHint;
    this.refreshTime = refreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, so bind searches
    // the right subtree. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.refresh_top_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshTopItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in field order and bind stops at the first null. For example, if both
      // head_progressBar and refresh_time were missing, only head_progressBar would appear in the
      // message.
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = rootView.findViewById(id);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ProgressBar headProgressBar = rootView.findViewById(id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.refresh_hint;
      TextView refreshHint = rootView.findViewById(id);
      if (refreshHint == null) {
        break missingId;
      }

      id = R.id.refresh_time;
      TextView refreshTime = rootView.findViewById(id);
      if (refreshTime == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new RefreshTopItemBinding((LinearLayout) rootView, headArrowImageView,
          headProgressBar, refreshHint, refreshTime);
    }
    // The package-qualified name, ending for example in id/refresh_hint, is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
