/*
 * Shows a centered about dialog with the app logo, the installed version and a link that opens the
 * user privacy page. The link disables itself on tap and onResume enables it again, so repeated
 * taps cannot start several privacy activities while one is opening.
 */
package com.prirotor.mdvr.direct.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.UserPrivacyWebActivity;

public class FragmentAboutDialog extends BaseDialogFragment {
	private static final String TAG = "FragmentAboutDialog";

	TextView agreementText;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
    }
	
	@SuppressLint("InlinedApi") @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.about, null);
		TextView version = (TextView) view.findViewById(R.id.build_version);
		ImageView logo = (ImageView) view.findViewById(R.id.imageView1);

        logo.setImageResource(R.drawable.about_logo);

		// 显示版本号
		try {
			PackageInfo pi = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
			// Shows versionCode, then versionName, e.g. code 12 and name 1.3 give "12 V1.3"; if
			// the package lookup fails the field keeps its layout text.
			version.setText(pi.versionCode + " V" + pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			ExceptionHandler.INSTANCE.handle(e);
		}

		agreementText = view.findViewById(R.id.tv_user_agreement_title);
		agreementText.setOnClickListener(v -> {
			agreementText.setClickable(false);
			startActivity(new Intent(getContext(), UserPrivacyWebActivity.class));
		});

		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		int screenWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
		// The window takes three fifths of the screen width and half its height, e.g. 1152 by 540
		// on a 1920 by 1080 display.
		lp.width = screenWidth * 3 / 5;
		lp.height = screenHeight/2;
		dialogWindow.setAttributes(lp);
		return dialog;
	}

    @Override
    public void onResume() {
        // agreementText is assigned in onCreateDialog, which the dialog fragment runs before it
        // resumes, so it is set by the time this runs.
        agreementText.setClickable(true);
        super.onResume();
    }
}
