/*
 * A WebView whose three constructors first pass the context through getFixedContext, so on API 21
 * and 22 the view is built from a fresh configuration context.
 */
package com.prirotor.mdvr.direct.p5common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TWebView extends WebView {

    public TWebView(Context context) {
        super(getFixedContext(context));
    }

    public TWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public TWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    // On API 21 and 22 the WebView gets a context built from a default configuration.
    public static Context getFixedContext(Context context) {
        // On every other API level the caller's context is passed through unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                context.createConfigurationContext(new Configuration()) :
                context;
    }

}
