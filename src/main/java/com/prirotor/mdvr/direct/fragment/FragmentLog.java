/*
 * Shows a device's log search page inside a WebView, but only when the logged-in user is an admin;
 * other users get a permission-denied panel and nothing is loaded. For admins, onCreateView builds
 * a login URL from the app's device IP, the web port, the user name and password, and the page
 * language, then loads it. MyWebChromeClient mirrors load progress into a bar and a percent label.
 * MyWebViewClient logs navigation with the password masked and, on a load error, replaces the page
 * with HTML from showErrorPage. The inflated view is cached in contentView, so this setup runs
 * once per fragment instance.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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
import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;

import java.lang.reflect.Field;

/**
 * 日志
 *
 */
public class FragmentLog extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "FragmentLog";
    /**
     * Gates every Log.d call in the two WebView clients; URLs are passed through maskPassword
     * before they are logged.
     */
    private static boolean DEBUG = true;
    /**
     * Cached root view: once set, later onCreateView calls return it as is, without inflating
     * again or reloading the URL.
     */
    View contentView;


    /**
     * Progress overlay that holds the bar and the percent text; it is visible while loading is
     * below 100.
     */
    private LinearLayout mLogLinearLayout;
    private TextView mLogTextView;
    private ProgressBar mLogSeekBar;
    private LinearLayout mPermissionDeniedFrameLayout;
    /**
     * Set to null in onDetach; onReceivedError checks for null before it writes the error page.
     */
    private WebView mWebView;

    /**
     * The Bundle is empty, so getArguments() returns a Bundle but no keys are read from it.
     */
    public static FragmentLog newInstance() {
        FragmentLog fragment = new FragmentLog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentLog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.device_log, container, false);

            mLogLinearLayout = (LinearLayout) contentView.findViewById(R.id.log_linearlayout);
            mLogTextView = (TextView) contentView.findViewById(R.id.log_percentage_textview);
            mLogSeekBar = (ProgressBar) contentView.findViewById(R.id.log_seekbar);
            // The overlay starts visible so progress shows before the first onProgressChanged
            // callback arrives.
            mLogLinearLayout.setVisibility(View.VISIBLE);
            mPermissionDeniedFrameLayout = (LinearLayout) contentView.findViewById(R.id.permission_denied_framelayout);

            mWebView = (WebView) contentView.findViewById(R.id.device_log_webview);
            mWebView.setDrawingCacheEnabled(true);
            mWebView.setDrawingCacheBackgroundColor(0);
            mWebView.buildDrawingCache();
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setSupportZoom(true); //是否可以缩放，默认true
            webSetting.setBuiltInZoomControls(true); //是否显示缩放按钮，默认false
            webSetting.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSetting.setLoadWithOverviewMode(true); // 设置webview自适应屏幕大小
            webSetting.setDefaultTextEncodingName("utf-8");
            mWebView.setBackgroundColor(0);
            mWebView.setWebChromeClient(new MyWebChromeClient());
            mWebView.setWebViewClient(new MyWebViewClient());

            // The application object supplies the device IP, user name and password used in the
            // URL.
            MyApp app = (MyApp) getActivity().getApplication();

            // 如果该用户有“查看日志的权限”就可以查看，否则无法查看
            String language = PreferenceConstant.getLanguage();
            // for phone
            if (GlobalDataUtils.getInstance().getLoginResult().isAdmin()) {
                // User name and password go through Uri.encode so characters like & or = cannot
                // split the query, e.g. "a&b" becomes "a%26b"; the log search page path travels as
                // the url parameter, and language is appended unencoded.
                String url = "http://" + app.getIp() + ":" + BaseBiz.getWebPort() + "/logincheck.rsp?username=" + Uri.encode(app.getUserName())
                        + "&" + "userpwd=" + Uri.encode(app.getPassword()) + "&url=/WAP/LogSearchPhone.rsp&language=" + language;
                mWebView.loadUrl(url);
            } else {
                // Non-admins see only the denied panel; both the WebView and the progress overlay
                // are hidden.
                mPermissionDeniedFrameLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mLogLinearLayout.setVisibility(View.GONE);
            }
        }
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, a late onReceivedError skips loading the error page because of its null
        // check.
        mWebView = null;
        try {
            // Uses reflection to clear the support Fragment's private mChildFragmentManager field;
            // if the field is not present or not accessible, a RuntimeException is thrown from
            // onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // Hides the password query parameter so it does not end up in the log
    private static String maskPassword(String url) {
        // Replaces everything after "userpwd=" up to the next & or the end, e.g.
        // "x?a=1&userpwd=s3&b=2" becomes "x?a=1&userpwd=****&b=2"; null is returned as null.
        return url == null ? null : url.replaceAll("userpwd=[^&]*", "userpwd=****");
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (DEBUG) Log.d(TAG, "onProgressChanged(" + newProgress + ")");
            // newProgress runs 0 to 100 and drives both the bar and the label, e.g. 45 shows
            // "45%".
            mLogSeekBar.setProgress(newProgress);
            mLogTextView.setText(String.valueOf(newProgress + "%"));
            // The overlay is hidden only once progress reaches 100.
            if (newProgress < 100) {
                mLogLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mLogLinearLayout.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (DEBUG)
                Log.d(TAG, "shouldOverrideUrlLoading(" + view + ", " + maskPassword(url) + ")");
            // Navigations are loaded in this same WebView; the URL is masked before logging
            // because it can carry userpwd.
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            if (DEBUG)
                Log.d(TAG, "onReceivedError(" + view + ", " + errorCode + ",description, " + maskPassword(failingUrl) + ")");
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Codes not matched by any case below stay numeric, e.g. -99 stays "-99".
            String errorCodeString = String.valueOf(errorCode);

            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION:
                    errorCodeString = "ERROR_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_BAD_URL:
                    errorCodeString = "ERROR_BAD_URL";
                    break;
                case WebViewClient.ERROR_CONNECT:
                    errorCodeString = "ERROR_CONNECT";
                    break;
                case WebViewClient.ERROR_FILE:
                    errorCodeString = "ERROR_FILE";
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    errorCodeString = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                    errorCodeString = "ERROR_FILE_NOT_FOUND";
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP:
                    errorCodeString = "ERROR_HOST_LOOKUP";
                    break;
                case WebViewClient.ERROR_IO:
                    errorCodeString = "ERROR_IO";
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    errorCodeString = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP:
                    errorCodeString = "ERROR_REDIRECT_LOOP";
                    break;
                case WebViewClient.ERROR_TIMEOUT:
                    errorCodeString = "ERROR_TIMEOUT";
                    break;
                case WebViewClient.ERROR_UNKNOWN:
                    errorCodeString = "ERROR_UNKNOWN";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                    errorCodeString = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                    errorCodeString = "ERROR_UNSUPPORTED_SCHEME";
                    break;
                case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    errorCodeString = "ERROR_TOO_MANY_REQUESTS";
                    break;
            }
            // Replaces the failed page with generated HTML that shows the failing URL and the
            // error name.
            if (mWebView != null) {
                mWebView.loadDataWithBaseURL(null, showErrorPage(errorCodeString, failingUrl),
                        "text/html", "UTF-8", null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (DEBUG) Log.d(TAG, "onPageStarted(" + maskPassword(url) + ")'");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (DEBUG) Log.d(TAG, "onPageFinished(" + maskPassword(url) + ")'");
        }

    }

    /**
     * Requires a non-null url, since split is called on it. Each &-separated item containing
     * "userpwd=" is replaced by "userpwd=" plus one star per character beyond 8. For example,
     * "userpwd=abc" (11 characters) becomes "userpwd=***", and a bare "userpwd=" becomes
     * "userpwd=****". String.replace swaps every occurrence of that item in the URL.
     */
    public String showErrorPage(String errorCode, String url) {
        String[] items = url.split("&");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].contains("userpwd=")) {
                StringBuilder code = new StringBuilder();
                code.append("userpwd=");
                if (items[i].length() > 8) {
                    for (int j = 0; j < items[i].length() - 8; j++) {
                        code.append("*");
                    }
                } else {
                    code.append("****");
                }
                url = url.replace(items[i], code);
            }
        }
        // Pixel size of the dimen, used directly as the CSS font-size in px.
        int textSize = getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getDip(R.dimen.webview_text_size), getResources().getDisplayMetrics());
        // htmlEncode escapes <, >, &, and quotes so the URL can neither close the href attribute
        // nor inject markup.
        String safeUrl = TextUtils.htmlEncode(url);
        StringBuilder builder = new StringBuilder();
        builder.append("<html><body ><table align=\"center\" style=\"color:white;font-size:" + textSize + "px;\"><tr><td><a href=\"");
        builder.append(safeUrl);
        builder.append("\" style=\"color:white;\">");
        builder.append(safeUrl);
        builder.append("</a></td></tr><tr><td>");
        // The error_code string resource is the label, followed by the name chosen in
        // onReceivedError.
        builder.append(getResources().getString(R.string.error_code));
        builder.append(errorCode);
        builder.append("</td></tr></table></body></html>");
        return builder.toString();
    }

    /**
     * Returns the dimen's number in its declared unit without scaling, e.g. 14 for "14sp",
     * resolving references along the way. Returns -1 when the resource is not a dimension.
     */
    public float getDip(int dimenId) {
        TypedValue dimenValue = new TypedValue();
        getResources().getValue(dimenId, dimenValue, true);
        if (dimenValue.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToFloat(dimenValue.data);
        }
        return -1;
    }

}
