/*
 * Binds the WebView and back button of UserPrivacyWebActivity and routes back-button clicks to
 * onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.prirotor.mdvr.direct;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserPrivacyWebActivity_ViewBinding implements Unbinder {
  private UserPrivacyWebActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View helpBackView;

  public UserPrivacyWebActivity_ViewBinding(UserPrivacyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivacyWebActivity_ViewBinding(final UserPrivacyWebActivity target, View source) {
    this.target = target;

    View view;
    target.mHelpWebview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'mHelpWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.help_back_btn, "field 'mHelpBackBtn' and method 'onViewClicked'");
    target.mHelpBackBtn = Utils.castView(view, R.id.help_back_btn, "field 'mHelpBackBtn'", Button.class);
    helpBackView = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserPrivacyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpWebview = null;
    target.mHelpBackBtn = null;

    // Removing the listener drops the button's reference to the target activity.
    helpBackView.setOnClickListener(null);
    helpBackView = null;
  }
}
