/*
 * Shows short text messages through one lazily created shared instance that holds at most one
 * Toast, so each new message replaces the previous one. The display duration is a static setting
 * that applies to every toast made afterwards.
 */
package com.prirotor.mdvr.direct.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast统一管理类
 */

public class ToastUtils {

	private static ToastUtils mToastUtils;
	private Toast mToast;
	private static int duration = Toast.LENGTH_SHORT;

	public static ToastUtils getInstance() {
		if (mToastUtils == null) mToastUtils = new ToastUtils();
		return mToastUtils;
	}

	/**
	 * Changes the static duration used by every toast created or updated after this call; it does
	 * not alter a toast that is already showing.
	 */
	public void setDuration(int time) {
		duration = time;
	}

	/**
	 * 显示Toast
	 *
	 * @param context 上下文context
	 * @param msg 显示的内容
	 */
	public void showToast(Context context, String msg) {
		showToast(context, msg, Gravity.BOTTOM);
	}

	/**
	 * 显示Toast
	 *
	 * @param context 上下文Context
	 * @param msg 显示的内容
	 * @param gravity Toast显示位置
	 */
	public void showToast(Context context, String msg, int gravity) {
		// Below Android P the existing Toast is reused, with its text and duration refreshed. From
		// P on, the old Toast is cancelled and a fresh one is built on each call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			if (mToast == null) {
				// Uses the application context so the stored Toast does not hold on to the
				// caller's Context.
				mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
			} else {
				mToast.setText(msg);
				mToast.setDuration(duration);
			}
			mToast.setGravity(gravity, 0,0);
			mToast.show();
		} else {
			if (mToast != null) {
				mToast.cancel();
				mToast = null;
			}
			mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
			mToast.setGravity(gravity,0, 0);
			mToast.show();
		}
	}

	/**
	 * 针对一些需要覆盖当前Toast跟新的信息
	 *
	 * @param context 上下文Context
	 * @param msg 提示的内容
	 */
	@SuppressLint("ShowToast")
	private void initToast(Context context, String msg) {
		// Creates the Toast if none exists or only swaps its text, without showing it or applying
		// gravity or duration.
		if (mToast == null) mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
		else mToast.setText(msg);
	}
}
