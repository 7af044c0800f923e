/*
 * Builds the same kind of message dialog from the common_dialog layout. Title, content, gravity
 * and button visibility are set through setters, and onCreateDialog reads them once. Unlike the
 * smaller variant, it sizes the window at a fixed 70 percent of each display dimension and keeps
 * the layout's own button labels. OK and Cancel taps call the matching listener and then dismiss.
 * The overrides from dismiss onward only log the callback name when DEBUG is on and delegate to
 * the superclass, so they trace the order in which Android drives the fragment.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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

public class FragmentCommonDialogBig extends BaseDialogFragment implements View.OnClickListener {
	private static final String TAG = "FragmentCommonDialog";
	private static final boolean DEBUG = true;

	private TextView mCommonTitleTextView;
	private TextView mCommonContentTextView;
	private String mTitle;
	private String mContent;
	private int mGravity = Gravity.CENTER;

	private boolean isVisibleTitle = true;
	private boolean isVisibleBtn = true;
	private boolean isShowCancelBtn = true;

	private onCancelListener mOnCancelListener;
	private onOkListener mOnOKListener;

	/**
	 * The flag travels in the fragment arguments, which Android restores on recreation; onCreate
	 * copies it into isShowCancelBtn with true as the default.
	 */
	public static FragmentCommonDialogBig newInstance(boolean showCancelBtn) {
		FragmentCommonDialogBig fragment = new FragmentCommonDialogBig();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showCancelBtn", showCancelBtn);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		if (DEBUG) Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		// A fragment made with the plain constructor has no arguments, so the field keeps its
		// initial true and the cancel button shows.
		if (getArguments() != null) {
			isShowCancelBtn = getArguments().getBoolean("showCancelBtn", true);
		}
		// Needs the host activity, which Android attaches before onCreate runs.
		ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (DEBUG) Log.d(TAG, "onCreateView()");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		if (DEBUG) Log.d(TAG, "onCreateDialog()");
		final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
		View view = getActivity().getLayoutInflater().inflate(R.layout.common_dialog, null);

		View titleLayout = view.findViewById(R.id.common_title_layout);
		titleLayout.setVisibility(isVisibleTitle  ? View.VISIBLE : View.GONE);
		mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
		// A null title or content keeps the layout's text; an empty string still overwrites it.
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
		// Only the cancel button is hidden; OK and the row stay as isVisibleBtn left them.
		if (!isShowCancelBtn) {
			cancelBtn.setVisibility(View.GONE);
		}
		dialog.setContentView(view);

		// set dialog size
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
		// 0.7 is a double, so the product is truncated to whole pixels: a 1000-pixel dimension
		// gives 700.
		lp.width = (int)(width * 0.7);
		lp.height = (int)(height * 0.7);
		dialogWindow.setAttributes(lp);
		return dialog;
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

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case com.dx.mdvr.direct.R.id.common_ok_btn:
			// The dismiss follows only a registered listener; with none set, OK leaves the dialog
			// open.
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

	/**
	 * Logs before delegating, so the trace shows when dismissal is requested, whether by a button
	 * handler or by another caller.
	 */
	@Override
	public void dismiss() {
		if (DEBUG) Log.d(TAG, "dismiss()");
		super.dismiss();
	}

	/**
	 * Like the callbacks below it, this changes no state, so removing any of them affects only the
	 * debug log.
	 */
	@Override
	public void onAttach(Activity activity) {
		if (DEBUG) Log.d(TAG, "onAttach()");
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		if (DEBUG) Log.d(TAG, "onDetach()");
		super.onDetach();
	}

	@Override
	public void onStart() {
		if (DEBUG) Log.d(TAG, "onStart()");
		super.onStart();
	}

	/**
	 * Adds nothing to outState itself; the values held in the setter fields are not written here.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (DEBUG) Log.d(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		if (DEBUG) Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		if (DEBUG) Log.d(TAG, "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		if (DEBUG) Log.d(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		if (DEBUG) Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (DEBUG) Log.d(TAG, "onDestroy()");
		super.onDestroy();
	}

}
