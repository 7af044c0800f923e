/*
 * Asks the user to retype the app's stored password before an action is confirmed. The dialog is
 * built from confirm_password_dialog and registers itself as TextWatcher on the password field.
 * Each edit compares the input with the password held by the MyApp application object and enables
 * OK only on an exact match. Tapping OK checks again, then either shows an error or calls the OK
 * listener and dismisses; Cancel calls its listener and dismisses. The title, content and
 * visibility setters must run before onCreateDialog, which reads them once.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

public class FragmentConfirmPasswordDialog extends BaseDialogFragment implements View.OnClickListener, TextWatcher {
	private static final String TAG = "FragmentConfirmPasswordDialog";
	private static final boolean DEBUG = true;
	private TextView mCommonTitleTextView;
	private TextView mCommonContentTextView;
	private TextView mCommonErrorInfoTextView;
	private String mTitle;
	private String mContent;

	private boolean isVisibleTitle = true;
	private boolean isVisibleBtn = true;

	private onCancelListener mOnCancelListener;
	private onOkListener mOnOKListener;
	private EditText mPasswordEditText;
	/**
	 * Kept as a field because afterTextChanged toggles its enabled state on each edit.
	 */
	private Button mOkButton;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		if (DEBUG) Log.d(TAG, "onCreateDialog()");
		Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
		View view = getActivity().getLayoutInflater().inflate(R.layout.confirm_password_dialog, null);

		View titleLayout = view.findViewById(R.id.common_title_layout);
		titleLayout.setVisibility(isVisibleTitle  ? View.VISIBLE : View.GONE);
		mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
		if(mTitle != null) {
			mCommonTitleTextView.setText(mTitle);
		}
		mCommonContentTextView = (TextView) view.findViewById(R.id.common_content);
		if(mContent != null) {
			mCommonContentTextView.setText(mContent);
		}

		mPasswordEditText = (EditText) view.findViewById(R.id.restore_pwd_edit);
		// Before the first edit, the OK button has whatever enabled state the layout gives it,
		// since nothing here changes it until afterTextChanged runs.
		mPasswordEditText.addTextChangedListener(this);
		mCommonErrorInfoTextView = (TextView) view.findViewById(R.id.common_error_info);

		View button = view.findViewById(R.id.common_btn_layout);
		button.setVisibility(isVisibleBtn ? View.VISIBLE : View.GONE);

		mOkButton = (Button) view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
		mOkButton.setOnClickListener(this);
		view.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(this);
		dialog.setContentView(view);

		// set dialog size
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
		// Integer division truncates: a 1081-pixel height gives a 540-pixel window.
		lp.width = width / 2;
		lp.height = height /2;
		dialogWindow.setAttributes(lp);
		return dialog;
	}

	public void setTitle(String title){
		this.mTitle = title;
	}

	public void setContent(String content){
		this.mContent = content;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case com.dx.mdvr.direct.R.id.common_ok_btn:
			// Read from the application on every tap rather than cached, so a changed password
			// applies to the next check.
			String password = ((MyApp)getActivity().getApplication()).getPassword();
			// Checked again here as well as in afterTextChanged, so OK never proceeds on a
			// mismatch; break leaves the dialog open with the error shown.
			if (!mPasswordEditText.getText().toString().equals(password)) {
				mCommonErrorInfoTextView.setText(R.string.password_error);
				break;
			}
			// Even after a match, the dialog stays open if no OK listener is set.
			if(mOnOKListener != null){
				mOnOKListener.okListener();
				dismiss();
			}
			break;
		case com.dx.mdvr.direct.R.id.common_cancel_btn:
			if(mOnCancelListener != null){
				mOnCancelListener.cancelListener();
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	public interface onOkListener{
		void okListener();
	}

	public interface onCancelListener{
		void cancelListener();
	}

	public void setOnOKListener(onOkListener listener){
		mOnOKListener  = listener;
	}

	public void setOnCancelListener(onCancelListener listener){
		mOnCancelListener = listener;
	}

	public void setVisibleTitle(boolean visibleTitle) {
		this.isVisibleTitle = visibleTitle;
	}

	public void setVisisbleBtn(boolean visibleBtn) {
		this.isVisibleBtn =  visibleBtn;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (DEBUG) Log.d(TAG, "afterTextChanged()");
		// Exact, case-sensitive String comparison; if getPassword returns null, equals is false
		// for every input and OK is never enabled.
		String password = ((MyApp)getActivity().getApplication()).getPassword();
		if (DEBUG) Log.d(TAG, "password match: " + s.toString().equals(password));
		if (s.toString().equals(password)) {
			mOkButton.setEnabled(true);
		} else if (mOkButton.isEnabled()) {
			mOkButton.setEnabled(false);
		}
	}

	/**
	 * Required by TextWatcher; only the final text matters here, so these two callbacks stay
	 * empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
