/*
 * Shows the loading guide full screen in a WebView. onCreate inflates the guide layout and sets
 * the WebView up to fit its page to the screen width. It then constructs a WordToHtmlUtil for
 * loadcourse.doc and that width, and finally loads the file at HTML_DIR/HTML_NAME under the app's
 * external files folder.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirotor.mdvr.direct.util.WordToHtmlUtil;

import java.io.File;

/**
 * The GDS loading (installation) tutorial, the same guide page the green-driving tab shows,
 * full screen.
 */
public class LoadGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = LayoutInflater.from(this).inflate(R.layout.layout_green_drive_loadcourse, null, false);
        setContentView(content);
        WebView webView = (WebView) content.findViewById(R.id.gds_driver_loadcourse_wv);
        // A wide viewport, single-column layout and overview mode together make the page fit the
        // screen width instead of opening zoomed in.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The screen width less 10 pixels, e.g. 1080 gives 1070, is the width handed to the
        // converter.
        int width = getWindowManager().getDefaultDisplay().getWidth() - 10;
        // Only the constructor is called and the instance is not kept. It runs before the page is
        // loaded from HTML_DIR/HTML_NAME below.
        new WordToHtmlUtil(this, "loadcourse.doc", width);
        // getExternalFilesDir(null) is the app's own external files root; the page path is built
        // under it.
        File page = new File(new File(getExternalFilesDir(null), WordToHtmlUtil.HTML_DIR), WordToHtmlUtil.HTML_NAME);
        webView.loadUrl("file:///" + page.getAbsolutePath());
    }
}
