/*
 * Embeds a WebView that logs in to a device's web interface at a given IP, opens its mobile page
 * and shows a progress panel while it loads. newInstance packs the IP, port and credentials into
 * arguments; onCreateView reads them, configures the WebView and loads the login URL.
 * MyWebChromeClient drives the progress display. MyWebViewClient keeps navigation inside the view
 * and swaps in a local error page when loading fails, and showErrorPage masks the password in the
 * failing URL before showing it.
 */
package com.prirotor.mdvr.direct.p2common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

/**
 * WebView
 */
public class FragmentP2Param extends Fragment {

    private WebView mWebView;
    private ProgressBar mParamSeekBar;
    private TextView mParamTextView;
    private LinearLayout mParamLinearLayout;
    /**
     * Read from the arguments; the loaded URL takes its port from BaseBiz.getP2WebPort() instead.
     */
    private int mP2Port;
    private String mP2Ip;

    /**
     * Login credentials, placed URI-encoded into the login URL's query string.
     */
    private String username,pwd;

    public static FragmentP2Param newInstance(String mP2Ip,int mP2Port,String username,String pwd){
        FragmentP2Param fragmentP2Param = new FragmentP2Param();
        // A null or empty IP returns the fragment without arguments, so onCreateView leaves the
        // IP, credentials and port at null or 0.
        if(mP2Ip == null || "".equals(mP2Ip)) return fragmentP2Param;
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP,mP2Ip);
        bundle.putInt(P2Global.P2_PORT,mP2Port);
        bundle.putString(P2Global.P2_USER,username);
        bundle.putString(P2Global.P2_PWD,pwd);
        fragmentP2Param.setArguments(bundle);
        return fragmentP2Param;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p2_fragment_param, container, false);
        // Arguments are read here, each time the view is created, rather than in onCreate.
        if (getArguments() != null) {
            Bundle args = getArguments();
            mP2Ip = args.getString(P2Global.P2_IP);
            mP2Port = args.getInt(P2Global.P2_PORT);
            username = args.getString(P2Global.P2_USER);
            pwd = args.getString(P2Global.P2_PWD);
        }
        mWebView = (WebView) view.findViewById(R.id.p2_param_webview);
        mParamLinearLayout = (LinearLayout) view.findViewById(R.id.p2_param_linearlayout);
        mParamSeekBar = (ProgressBar) view.findViewById(R.id.p2_param_seekbar);
        mParamTextView = (TextView) view.findViewById(R.id.p2_param_percentage_textview);
        // The drawing cache gets a transparent background to match the transparent WebView set
        // below.
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        mWebView.buildDrawingCache();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);//它具体的支持过程则是通过一个叫WebSettings的辅助类来控制的
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);//是否支持viewport属性，默认值false
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//设置布局适应
        settings.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(Color.TRANSPARENT);//需要添加，不然还是webview页面颜色
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        String android_language = PreferenceConstant.getLanguage();
        // Credentials are URI-encoded so that their characters cannot break the query; for
        // example, the password a&b becomes a%26b instead of starting a new parameter. The page to
        // open after login and the app language travel as the url and language parameters.
        mWebView.loadUrl("http://"+mP2Ip+":"+ BaseBiz.getP2WebPort()+"/logincheck.rsp?username="+Uri.encode(username)+"&userpwd="+Uri.encode(pwd)+"&url="+"/WAP/mobileTelephone_left.rsp&language="+android_language);
        return view;
    }

    private class MyWebViewClient extends WebViewClient{
        //handle behavior by yourself
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Every link loads in this same WebView, and returning true stops the system from
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Starts as the decimal code, so a code not listed below still shows as its number;
            // each listed WebViewClient constant is replaced by its name.
            String errorCodeStr = String.valueOf(errorCode);
            switch (errorCode){
                case WebViewClient.ERROR_AUTHENTICATION:
                    errorCodeStr = "ERROR_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_BAD_URL:
                    errorCodeStr = "ERROR_BAD_URL";
                    break;
                case WebViewClient.ERROR_CONNECT:
                    errorCodeStr = "ERROR_CONNECT";
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                    errorCodeStr = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case WebViewClient.ERROR_FILE:
                    errorCodeStr = "ERROR_FILE";
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND:
                    errorCodeStr = "ERROR_FILE_NOT_FOUND";
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP:
                    errorCodeStr = "ERROR_HOST_LOOKUP";
                    break;
                case WebViewClient.ERROR_IO:
                    errorCodeStr = "ERROR_IO";
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    errorCodeStr = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP:
                    errorCodeStr = "ERROR_REDIRECT_LOOP";
                    break;
                case WebViewClient.ERROR_TIMEOUT:
                    errorCodeStr = "ERROR_TIMEOUT";
                    break;
                case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                    errorCodeStr = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case WebViewClient.ERROR_UNKNOWN:
                    errorCodeStr = "ERROR_UNKNOWN";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                    errorCodeStr = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                    errorCodeStr = "ERROR_UNSUPPORTED_SCHEME";
                    break;
            }
            if(mWebView!=null){
                // Replaces the failed page with locally built HTML carrying the masked URL and the
                // error name.
                mWebView.loadDataWithBaseURL(null, showErrorPage(errorCodeStr,failingUrl), "text/html", "UTF-8", null);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    private class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress from 0 to 100 drives both the bar and the label, so 42 shows "42%"; the
            // panel stays visible below 100 and hides at 100.
            mParamSeekBar.setProgress(newProgress);
            mParamTextView.setText(String.valueOf(newProgress+"%"));
            if(newProgress < 100){
                mParamLinearLayout.setVisibility(View.VISIBLE);
            }else{
                mParamLinearLayout.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public String showErrorPage(final String errorCode,String errorUrl){
        // mask the password in the failing url
        String[] errorUrlArray = errorUrl.split("&");
        for (int i = 0; i < errorUrlArray.length ; i++) {
            if(errorUrlArray[i] != null && errorUrlArray[i].contains("userpwd=")){
                StringBuilder errorstr = new StringBuilder("userpwd=");
                if(errorUrlArray[i].length() > 8){
                    for (int j = 0;j< (errorUrlArray[i].length()-8);j++){
                        errorstr.append("*");
                    }
                }else{
                    errorstr.append("**");
                }
                // String.replace swaps every occurrence of that part anywhere in the URL, not only
                // the one found in the split.
                errorUrl = errorUrl.replace(errorUrlArray[i],errorstr);
            }
        }
        Context context = MyApp.getInstance().getApplicationContext();
        // Returns an empty page when no application context is available.
        if(context == null) return "";
        // The pixel size of the dimension is written directly as a CSS px font size below.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getDip(R.dimen.webview_text_size), context.getResources().getDisplayMetrics());
        // HTML-escaping the masked URL stops characters such as & and quotes from breaking the
        // href attribute or the link text.
        String safeUrl = TextUtils.htmlEncode(errorUrl);
        return "<html><body ><table align=\"center\" style=\"color:white;font-size:"+textSize+"px;\"><tr><td>" +
                "<a href=\""+ safeUrl +"\" style=\"color:white;\"" + ">" +
                 safeUrl + "</a></td></tr><tr><td>"+
                 context.getResources().getString(R.string.error_code)+errorCode+
                "</td></tr></table></body></html>";
    }

    /**
     * Returns the number stored in a dimension resource in its own unit, so a 14sp entry yields
     * 14.0. It returns -1 when the resource is not of dimension type.
     */
    public float getDip(int id) {
        TypedValue dimension = new TypedValue();
        MyApp.getInstance().getApplicationContext()
                .getResources().getValue(id, dimension, true);
        if (dimension.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToFloat(dimension.data);
        }
        return -1f;
    }
}
