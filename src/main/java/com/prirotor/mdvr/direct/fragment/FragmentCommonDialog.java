/*
 * Shows a centered message dialog inflated from common_dialog. It has an optional title, content
 * text, up to two buttons and a size given as a fraction of the screen. Callers set text, labels,
 * visibility, gravity, size and listeners through the setters, and onCreateDialog reads those
 * fields once to build the view, so each setter must run before the dialog is created. A button
 * tap comes back through onClick, which calls the matching listener and then dismisses. Every
 * dismissal is also passed on to an optional DialogInterface listener through onDismiss.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.symetia.ibase.utils.ScreenUtil;
import com.prirotor.mdvr.direct.R;

public class FragmentCommonDialog extends BaseDialogFragment implements View.OnClickListener {
	private static final String TAG = "FragmentCommonDialog";
	private static final boolean DEBUG = true;
	private TextView mCommonTitleTextView;
	private TextView mCommonContentTextView;
	private String mTitle;
	private String mContent;
	/**
	 * Applied only to the content TextView; the title keeps its layout alignment and the window
	 * itself is always centered.
	 */
	private int mGravity = Gravity.CENTER;

	private boolean isVisibleTitle = true;
	private boolean isVisibleBtn = true;
	private boolean isShowCancelBtn = true;

	private onCancelListener mOnCancelListener;
	private onOkListener mOnOKListener;

	private DialogInterface.OnDismissListener mOnDismissListener;
	private String cancelBtnText;
	private String okBtnText;
	private boolean isCanceledOnTouchOutside = false;
	/**
	 * Fractions of the display width and height, multiplied in onCreateDialog and truncated to
	 * whole pixels; nothing here limits their range.
	 */
	private float widthPercent = 0.5f;
	private float heightPercent = 0.5f;

	/**
	 * Puts the cancel-button flag in the fragment arguments, which Android keeps when it recreates
	 * the fragment, whereas the fields written by the setters start again from their defaults.
	 */
	public static FragmentCommonDialog newInstance(boolean showCancelBtn) {
		FragmentCommonDialog fragment = new FragmentCommonDialog();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showCancelBtn", showCancelBtn);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		if (DEBUG) Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
		// Runs before onCreateDialog, so when arguments exist their flag replaces any value given
		// earlier through setShowCancelBtn; true is the default if the key is absent.
		if (getArguments() != null) {
			isShowCancelBtn = getArguments().getBoolean("showCancelBtn", true);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (DEBUG) Log.d(TAG, "onCreateView()");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		if (DEBUG) Log.d(TAG, "onCreateDialog()");
		Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		dialog.setCancelable(false);
		View view = getActivity().getLayoutInflater().inflate(R.layout.common_dialog, null);

		View titleLayout = view.findViewById(R.id.common_title_layout);
		titleLayout.setVisibility(isVisibleTitle  ? View.VISIBLE : View.GONE);
		mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
		// A null title keeps whatever text the layout defines, while an empty string still
		// replaces it.
		if(mTitle != null) {
			mCommonTitleTextView.setText(mTitle);
		}
		mCommonContentTextView = (TextView) view.findViewById(R.id.common_content);
		if(mContent != null) {
			mCommonContentTextView.setText(mContent);
		}

		mCommonContentTextView.setGravity(mGravity);

		View button = view.findViewById(R.id.common_btn_layout);
		button.setVisibility(isVisibleBtn ? View.VISIBLE : View.GONE);

		view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(this);
		Button cancelBtn = (Button) view.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn);
		cancelBtn.setOnClickListener(this);

		// Labels are applied only when non-empty, so both null and "" keep the layout's own button
		// text.
		if (!TextUtils.isEmpty(cancelBtnText)) {
			cancelBtn.setText(cancelBtnText);
		}
		if (!TextUtils.isEmpty(okBtnText)) {
			Button okBtn = (Button) view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
			okBtn.setText(okBtnText);
		}
		// Hides the cancel button alone and leaves OK showing; isVisibleBtn, applied above, is
		// what hides the whole button row.
		if (!isShowCancelBtn) {
			cancelBtn.setVisibility(View.GONE);
		}
		dialog.setContentView(view);

		// set dialog size
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Example: a 1920x1080 display with the default 0.5 fractions gives a 960x540 window; an
		// odd size such as 1081 gives 540.5, which the int cast truncates to 540.
		int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = (int) (width * widthPercent);
		lp.height = (int) (height * heightPercent);
		dialogWindow.setAttributes(lp);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Called after the base class handles the dismissal, and on every dismissal, including the
		// one that follows a button listener.
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialog);
		}
	}

	public void setTitle(String title){
		this.mTitle = title;
	}

	public void setContent(String content){
		this.mContent = content;
	}

	public void setGravity(int gravity){
		this.mGravity = gravity;
	}
	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.isCanceledOnTouchOutside = canceledOnTouchOutside;
	}
	public void setWidthPercentOfScreen(float widthPercentOfScreen) {
		this.widthPercent = widthPercentOfScreen;
	}
	public void setHeightPercentOfScreen(float heightPercentOfScreen) {
		this.heightPercent = heightPercentOfScreen;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		// The dialog dismisses only after a listener has run; with no OK listener set, a tap does
		// nothing and the dialog stays open.
		case com.dx.mdvr.direct.R.id.common_ok_btn:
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

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
		mOnDismissListener = onDismissListener;
	}

	public void setVisibleTitle(boolean visibleTitle) {
		this.isVisibleTitle = visibleTitle;
	}

	public void setVisisbleBtn(boolean visibleBtn) {
		this.isVisibleBtn =  visibleBtn;
	}

	public void setCancelBtnText(String cancelBtnText) {
		this.cancelBtnText = cancelBtnText;
	}
	public void setOkBtnText(String okBtnText) {
		this.okBtnText = okBtnText;
	}
	/**
	 * Takes effect only on an instance without arguments, or when called after onCreate, because
	 * onCreate overwrites this field from the arguments.
	 */
	public void setShowCancelBtn(boolean showCancelBtn) {
		this.isShowCancelBtn = showCancelBtn;
	}
}
