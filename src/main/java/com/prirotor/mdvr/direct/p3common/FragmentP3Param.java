/*
 * Shows a device's parameter web page in a WebView, logging in through a URL built from the IP,
 * user name, password and channel given to newInstance. onCreateView reads the arguments, sets up
 * the WebView and loads the login URL. MyWebChromeClient drives a progress bar and a percentage
 * label while the page loads, and MyWebViewClient keeps all navigation inside the WebView. On a
 * load error the page is replaced with a small HTML table that shows the failing URL, with the
 * password masked, and the error name.
 */
package com.prirotor.mdvr.direct.p3common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.p2common.P2Global;

import java.util.Locale;

/**
  * 进入P2参数界面，显示WebView
  */
public class FragmentP3Param extends Fragment {
    private WebView mWebView;
    private int mChannel;
    private String mP2Ip;
    private String username;
    private String pwd;
    private LinearLayout mParamLinearLayout;
    private ProgressBar mParamSeekBar;
    private TextView mParamTextView;

    /**
     * Arguments are set only for a non-empty IP; with a null or empty IP the fragment gets none,
     * and onCreateView leaves its fields at their defaults.
     */
    public static FragmentP3Param newInstance(String p2Ip, int p2Port
            , String username, String pwd, int channel) {
        FragmentP3Param fragmentP3Param = new FragmentP3Param();
        if (p2Ip != null && !"".equals(p2Ip)) {
            Bundle bundle = new Bundle();
            bundle.putString(P2Global.P2_IP, p2Ip);
            bundle.putInt(P2Global.P2_PORT, p2Port);
            bundle.putString(P2Global.P2_USER, username);
            bundle.putString(P2Global.P2_PWD, pwd);
            bundle.putInt(P2Global.P2_CHN, channel);
            fragmentP3Param.setArguments(bundle);
        }

        return fragmentP3Param;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p2_fragment_param, container, false);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mP2Ip = bundle.getString(P2Global.P2_IP);
            bundle.getInt(P2Global.P2_PORT);
            username = bundle.getString(P2Global.P2_USER);
            pwd = bundle.getString(P2Global.P2_PWD);
            mChannel = bundle.getInt(P2Global.P2_CHN);
        }
        mWebView = (WebView) view.findViewById(R.id.p2_param_webview);
        mParamLinearLayout = (LinearLayout) view.findViewById(R.id.p2_param_linearlayout);
        mParamSeekBar = (ProgressBar) view.findViewById(R.id.p2_param_seekbar);
        mParamTextView = (TextView) view.findViewById(R.id.p2_param_percentage_textview);
        // The drawing cache gets a transparent background, matching the transparent WebView
        // background set below.
        mWebView.clearFormData();
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        mWebView.buildDrawingCache();
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on for the device pages, and wide viewport with overview mode makes the
        // page fit the screen width when it first loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);  //Whether the browser has zoom function
        webSettings.setBuiltInZoomControls(true);  //Whether the browser has zoom function
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());

        String language = PreferenceConstant.getLanguage();
        // The login page takes the credentials as query parameters and a url parameter naming the
        // page to open next, with channel and language appended. Only user name and password are
        // encoded; a password 'a&b' becomes 'a%26b' and does not split the query.
        final String url = "http://" + mP2Ip + ":" + BaseBiz.getP2WebPort()
                + "/logincheck.rsp?username=" + Uri.encode(username) + "&userpwd=" + Uri.encode(pwd)
                + "&url=/WAP/mobileTelephone_left.rsp?ch=" + mChannel + "&language=" + language;
        mWebView.loadUrl(url);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Each known code is replaced by its constant name; an unknown code keeps its number
            // as text.
            String msg = String.valueOf(errorCode);
            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION: // -4
                    msg = "ERROR_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_BAD_URL: // -12 
                    msg = "ERROR_BAD_URL";
                    break;
                case WebViewClient.ERROR_CONNECT: // -6
                    msg = "ERROR_CONNECT";
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE: // -11 
                    msg = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case WebViewClient.ERROR_FILE: // -13
                    msg = "ERROR_FILE";
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND: // -14 
                    msg = "ERROR_FILE_NOT_FOUND";
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP: // -2 
                    msg = "ERROR_HOST_LOOKUP";
                    break;
                case WebViewClient.ERROR_IO: // -7 
                    msg = "ERROR_IO";
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION: // -5 
                    msg = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP: // -9 
                    msg = "ERROR_REDIRECT_LOOP";
                    break;
                case WebViewClient.ERROR_TIMEOUT: // -8 
                    msg = "ERROR_TIMEOUT";
                    break;
                case WebViewClient.ERROR_TOO_MANY_REQUESTS: // -15
                    msg = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case WebViewClient.ERROR_UNKNOWN: // -1
                    msg = "ERROR_UNKNOWN";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME: // -3 
                    msg = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME: // -10 
                    msg = "ERROR_UNSUPPORTED_SCHEME";
                    break;
                default:
                    break;
            }
            // Loaded as data with a null base URL, so relative links in the error page are not
            // resolved against the device address.
            if (mWebView != null) {
                mWebView.loadDataWithBaseURL(null, showErrorPage(msg, failingUrl), "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Masks the password in the query, then HTML-escapes the URL and uses it as both link target
     * and link text above the localized error label.
     */
    public String showErrorPage(String errorCode, String url) {
        // Splitting on '&' gives one query parameter per element; the element holding 'userpwd='
        // is rebuilt with asterisks in place of its value.
        String[] temp = url.split("&");
        // Mask the password before the URL is shown on the error page
        for (String s : temp) {
            if (s != null) {
                if (s.contains("userpwd=")) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("userpwd=");
                    // 'userpwd=' is 8 characters, so anything longer gets one star per remaining
                    // character: 'userpwd=abc' has length 11 and becomes 'userpwd=***'; an empty
                    // value gets two stars.
                    if (s.length() > 8) {
                        for (int i = 0; i < (s.length() - 8); i++) {
                            sb.append("*");

                        }
                    } else {
                        sb.append("**");
                    }
                    // String.replace swaps every occurrence of the segment text, so the same text
                    // elsewhere in the URL is masked too.
                    url = url.replace(s, sb);
                }
            }
        }
        Context context = MyApp.getInstance().getApplicationContext();
        // With no application context an empty page is returned, because the resources below
        // cannot be read.
        if (context == null) {
            return "";
        }
        String safeUrl = TextUtils.htmlEncode(url);
        // The font size is the dimension converted to whole pixels for the screen density and
        // written as a CSS px value.
        int size  = context.getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        float px = getDip(R.dimen.webview_text_size);
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, px, context.getResources().getDisplayMetrics());
        return "<html><body >" +
                "<table align=\"center\" style=\"color:white;" + "font-size:" + size
                + "px;" + "\"><tr><td><a href=\"" + safeUrl + "\" style=\"color:white;\">" +
                safeUrl + "</a></td></tr><tr><td>"
                + context.getResources().getString(R.string.error_code) +
                errorCode + "</td></tr></table></body></html>";
    }
    /**
     * Returns the raw number of a dimension resource without its unit (14 for a value declared as
     * 14sp), or -1 if the resource is not a dimension.
     */
    public float getDip(int id) {
        TypedValue typedValue = new TypedValue();
        MyApp.getInstance().getApplicationContext().getResources().getValue(id, typedValue, true);
        if (typedValue.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToFloat(typedValue.data);  //返回的是dip值
        } else
            return -1;
    }
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mParamSeekBar.setProgress(newProgress);
            // '%%' is a literal percent sign, so progress 42 shows '42%'.
            mParamTextView.setText(String.format(Locale.getDefault(), "%d%%", newProgress));
            // The progress block stays visible for 0 to 99 and is hidden once the page reports
            // 100.
            if (newProgress < 100) {
                mParamLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mParamLinearLayout.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
