/*
 * Shows the user agreement page from the app's assets in a WebView, picking the file by device
 * language, and closes on the back button.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Locale;

public class UserPrivacyWebActivity extends com.symetia.ibase.base.BaseActivity {

    @BindView(R.id.help_webview)
    WebView mHelpWebview;
    @BindView(R.id.help_back_btn)
    Button mHelpBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.help;
    }

    @Override
    public void initViews(View... views) {

        // getLanguage gives the bare language code, so every Chinese variant maps to "zh". Any
        // other code, such as "fr", falls to the English page.
        String lang = Locale.getDefault().getLanguage();
        switch (lang) {
            case "zh":
                mHelpWebview.loadUrl("file:///android_asset/user_agreement.html");
                break;
            case "ja":
                mHelpWebview.loadUrl("file:///android_asset/user_agreement - JP.html");
                break;
            default:
                mHelpWebview.loadUrl("file:///android_asset/user_agreement - en.html");
                break;

        }
    }

    /**
     * Nothing to load here; the page is loaded in initViews.
     */
    @Override
    public void doBusiness(Context mContext) {
    }


    @OnClick(R.id.help_back_btn)
    public void onViewClicked() {
        finish();
    }
}
