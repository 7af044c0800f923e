/*
 * Looks up the four FragmentP5Param views by id in the given source view and stores them in the
 * fragment's fields. unbind nulls those fields and may run only once.
 */
package com.prirotor.mdvr.direct.p5common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentP5Param_ViewBinding implements Unbinder {
  private FragmentP5Param target;

  @UiThread
  public FragmentP5Param_ViewBinding(FragmentP5Param target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, so a layout
    // without these views fails here instead of later.
    target.mParamSeekBar = Utils.findRequiredViewAsType(source, R.id.p2_param_seekbar, "field 'mParamSeekBar'", ProgressBar.class);
    target.mParamLinearLayout = Utils.findRequiredViewAsType(source, R.id.p2_param_linearlayout, "field 'mParamLinearLayout'", LinearLayout.class);
    target.mParamTextView = Utils.findRequiredViewAsType(source, R.id.p2_param_percentage_textview, "field 'mParamTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.p2_param_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentP5Param target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParamSeekBar = null;
    target.mParamLinearLayout = null;
    target.mParamTextView = null;
    target.mWebView = null;
  }
}
