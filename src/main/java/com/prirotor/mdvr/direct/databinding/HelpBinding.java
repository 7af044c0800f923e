/*
 * Binds the help layout's back button and WebView to typed fields. inflate builds the tree; bind
 * finds both views and returns the binding, or throws NullPointerException naming the first
 * missing one.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prirotor.mdvr.direct.R;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button helpBackBtn;

  @NonNull
  public final WebView helpWebview;

  private HelpBinding(@NonNull RelativeLayout rootView, @NonNull Button helpBackBtn,
      @NonNull WebView helpWebview) {
    this.rootView = rootView;
    this.helpBackBtn = helpBackBtn;
    this.helpWebview = helpWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, goes to bind; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.help, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // If help_back_btn is missing, the block is left with id still holding its id, so the WebView
    // lookup is never tried.
    missingId: {
      id = R.id.help_back_btn;
      Button helpBackBtn = rootView.findViewById(R.id.help_back_btn);
      if (helpBackBtn == null) {
        break missingId;
      }

      id = R.id.help_webview;
      WebView helpWebview = rootView.findViewById(R.id.help_webview);
      if (helpWebview == null) {
        break missingId;
      }

      return new HelpBinding((RelativeLayout) rootView, helpBackBtn, helpWebview);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
