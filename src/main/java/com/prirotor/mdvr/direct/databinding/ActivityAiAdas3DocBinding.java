/*
 * Binds the activity_ai_adas_3_doc layout, a ConstraintLayout that holds a back button, a
 * guideline and a WebView. The inflate methods create the hierarchy and hand it to bind, which
 * looks up the three views and fails fast on the first that is absent.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiAdas3DocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  /**
   * Must be present in the layout like the other two views; bind throws if no WebView has this id.
   */
  @NonNull
  public final WebView webview;

  private ActivityAiAdas3DocBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrevious, @NonNull Guideline guideline, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAdas3DocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAdas3DocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ai_adas_3_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAdas3DocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each lookup, id is set to the view about to be looked up, so if guideline is
      // missing, the error message names guideline.
      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new ActivityAiAdas3DocBinding((ConstraintLayout) rootView, btnPrevious, guideline,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
