/*
 * Shows a bundled help page in a WebView and keeps the screen on while it is open. It picks the
 * help-zh folder when the default locale's language is zh and help-en for any other language.
 * Links open inside the same view, and the back button finishes the activity.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.text.MessageFormat;
import java.util.Locale;

public class HelpActivity extends BaseActivity {

	private static final String TAG = "HelpActivity";

	public static String URL = "file:///android_asset/{0}/help.html";

	public static final String DEAULT_LANGUAGE = "help-en";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.help);

		String helpLanguageTemp = Locale.getDefault().getLanguage();
		String helpLanguage;
		// Only the language code is compared, so every zh region gets help-zh.
		if (helpLanguageTemp.equals("zh")) {
			helpLanguage = "help-zh";
		} else {
			helpLanguage = DEAULT_LANGUAGE;
		}
		// URL is a mutable static that the next line overwrites with a formatted path. It is reset
		// to the pattern first so that a later onCreate still finds the {0} placeholder to fill.
		URL = "file:///android_asset/{0}/help.html";
		URL = MessageFormat.format(URL, helpLanguage);
		WebView helpWebView = (WebView) this.findViewById(R.id.help_webview);
		helpWebView.setHorizontalScrollBarEnabled(false);
		helpWebView.setHorizontalScrollbarOverlay(false);
		helpWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link navigation is loaded in this view.
				view.loadUrl(url);
				return true;
			}
		});

		helpWebView.loadUrl(URL);
		Log.d(TAG, "helpLanguage is " + helpLanguage + "\nURL is " + URL);
		Button helpBackBtn = (Button) this.findViewById(R.id.help_back_btn);
		helpBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
