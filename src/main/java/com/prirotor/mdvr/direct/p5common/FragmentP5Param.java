/*
 * Loads the device's mobile web settings page into a WebView, logging in with the IP, user name
 * and password from the arguments. It shows a percentage bar while pages load and swaps a failed
 * page for a small HTML error page. The error page masks the password in the link text. The
 * WebView is set up when initViews runs and is torn down in onDestroy. The port in the URL comes
 * from BaseBiz.getP2WebPort(), not from the fragment arguments.
 */
package com.prirotor.mdvr.direct.p5common;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.seldetor.video.biz.BaseBiz;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.P2Global;

import java.util.Locale;

public class FragmentP5Param extends BaseFragment {

    /**
     * These four fields are filled by FragmentP5Param_ViewBinding from the p2_fragment_param
     * layout.
     */
    @BindView(R.id.p2_param_seekbar)
    ProgressBar mParamSeekBar;
    @BindView(R.id.p2_param_linearlayout)
    LinearLayout mParamLinearLayout;
    @BindView(R.id.p2_param_percentage_textview)
    TextView mParamTextView;
    @BindView(R.id.p2_param_webview)
    WebView mWebView;

    private String mP5Ip;
    private String mUserName;
    private String mPassWord;

    /**
     * The Bundle keys come from P2Global, and onCreate reads IP, user and password back with the
     * same keys.
     */
    public static FragmentP5Param newInstance(String p5Ip, int p5Port, String userName, String passWord) {
        FragmentP5Param fragment = new FragmentP5Param();
        Bundle args = new Bundle();
        args.putString(P2Global.P2_IP, p5Ip);
        args.putInt(P2Global.P2_PORT, p5Port);
        args.putString(P2Global.P2_USER, userName);
        args.putString(P2Global.P2_PWD, passWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the IP, user and password stay null when the URL is built.
        if (getArguments() == null) return;
        Bundle bundle = getArguments();
        mP5Ip = bundle.getString(P2Global.P2_IP);
        mUserName = bundle.getString(P2Global.P2_USER);
        mPassWord = bundle.getString(P2Global.P2_PWD);
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        // addWebView depends on mWebView already being bound when initViews is called.
        addWebView();
    }

    private void addWebView() {
        mWebView.clearFormData();
        // The drawing cache is enabled with a transparent background so the cached bitmap matches
        // the transparent WebView background set below.
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        mWebView.buildDrawingCache();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // The wide viewport and overview mode together scale the page to fit the WebView width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new P5WebChromeClient());
        mWebView.setWebViewClient(new P5WebViewClient());
        String language = PreferenceConstant.getLanguage();
        // User name and password are encoded with Uri.encode so characters such as & or = cannot
        // split the query; for example a user name of a&b is sent as a%26b. The nested url
        // parameter and language are appended unencoded.
        String url = "http://" + mP5Ip + ":" + BaseBiz.getP2WebPort() + "/logincheck.rsp?username=" + Uri.encode(mUserName) + "&userpwd=" + Uri.encode(mPassWord) + "&url=/WAP/mobileTelephone_left.rsp?language=" + language;
        mWebView.loadUrl(url);
    }

    private class P5WebViewClient extends WebViewClient {
        /**
         * Every link is loaded back into this same WebView, and returning true stops the system
         * from handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failed page is replaced by inline HTML; the text description is passed where
            // showErrorPage expects the error code.
            mWebView.loadDataWithBaseURL(null, showErrorPage(description, failingUrl), "text/html", "UTF-8", null);
        }
    }

    private class P5WebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100. The bar row stays visible below 100 and is hidden
            // once loading reaches 100. The label formats 42 as 42%.
            mParamSeekBar.setProgress(newProgress);
            mParamTextView.setText(String.format(Locale.getDefault(), "%d" + "%%", newProgress));
            if (newProgress < 100) mParamLinearLayout.setVisibility(View.VISIBLE);
            else mParamLinearLayout.setVisibility(View.GONE);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Builds the error page HTML. The url is split on &, and the segment holding userpwd= is
     * replaced by userpwd= followed by one star per password character: 8 is the length of
     * userpwd= itself. For example, userpwd=abc, 11 characters, becomes userpwd=***. An empty
     * password, a segment of 8 characters, gets two stars. Both texts are HTML-escaped, and an
     * empty string is returned when no application context is available.
     */
    public String showErrorPage(String errorCode, String url) {
        String[] split = url.split("&");
        // Shown link text with the password masked; the link target keeps the original url
        String maskedUrl = url;
        for (String s : split) {
            if (s != null && s.contains("userpwd=")) {
                StringBuilder passwordStar = new StringBuilder();
                passwordStar.append("userpwd=");
                if (s.length() > 8) {
                    for (int i = 0; i < s.length() - 8; i++) passwordStar.append("*");
                } else {
                    passwordStar.append("**");
                }
                maskedUrl = maskedUrl.replace(s, passwordStar);
            }
        }
        // The font size is read in pixels from webview_text_size so the page text scales with the
        // device's resources.
        Context context = MyApp.getInstance().getApplicationContext();
        if (context == null) return "";
        return "<html><body >" + "<table align=\"center\" style=\"color:white;font-size:" +
                context.getResources().getDimensionPixelSize(R.dimen.webview_text_size) + "px;\">" +
                "<tr><td><a href=\"" + TextUtils.htmlEncode(url) + "\" style=\"color:white;\">" + TextUtils.htmlEncode(maskedUrl) + "</a></td></tr>" +
                "<tr><td>" + context.getResources().getString(R.string.error_code) + errorCode + "</td></tr></table>" + "</body></html>";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleWebView();
    }

    private void recycleWebView() {
        // Nothing is released if the view was never bound.
        if (mWebView == null) return;
        ViewParent parent = mWebView.getParent();
        // The WebView is detached from its parent before destroy, because it is not meant to be
        // destroyed while still attached.
        if (parent != null) ((ViewGroup) parent).removeView(mWebView);
        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.removeAllViews();
        // destroy comes last because the WebView cannot be used after it, including by the
        // clearing calls above.
        mWebView.destroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.p2_fragment_param;
    }
}
