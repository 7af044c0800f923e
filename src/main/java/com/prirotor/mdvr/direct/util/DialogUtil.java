/*
 * Inflates a layout into a dialog with no title that the back key cannot close, sized as fractions
 * of the screen. The constructor builds the dialog right away, so mDialogView and mCommonDialog
 * are ready for callers to fill and then show or dismiss. Static helpers read the default
 * display's size and prompt the user to open location settings.
 */
package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.R;

public class DialogUtil {
	public Dialog mCommonDialog;
	public View mDialogView;

	/**
	 * Constructor with params.
	 * 
	 * @param mActivity
	 *            owner activity
	 * @param mLayResourceId
	 *            dialog layout
	 * @param mWidthX
	 *            width as a fraction of the screen width
	 * @param mHeigthX
	 *            height as a fraction of the screen height
	 */
	public DialogUtil(Activity mActivity, int mLayResourceId, Double mWidthX,
			Double mHeigthX) {
		getLoadDialog(mActivity, mLayResourceId, mWidthX, mHeigthX);
	}

	/**
	 * Create Dialog.
	 */
	public void getLoadDialog(Activity mActivity, int mLayResourceId,
			Double mWidthX, Double mHeigthX) {
		// 获取LayoutInflater对象
		LayoutInflater mLayoutInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 使用LayoutInflater对象来导入布局文件
		mDialogView = mLayoutInflater.inflate(mLayResourceId, null);
		// 实例化Dialog类
		mCommonDialog = new Dialog(mActivity, R.style.DialogStyle);
		// The back key will not close the dialog, so only dismiss() closes it.
		mCommonDialog.setCancelable(false);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		mCommonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取当前Activity基础的DisplayMetrics对象
		DisplayMetrics mMetrics = mLayoutInflater.getContext().getResources()
				.getDisplayMetrics();
		TableLayout.LayoutParams mLayoutParams = new TableLayout.LayoutParams();
		mLayoutParams.weight = 1.0f;
		// 设置Dialog的宽和高
		mLayoutParams.width = (int) (mMetrics.widthPixels * mWidthX);
		mLayoutParams.height = (int) (mMetrics.heightPixels * mHeigthX);
		mCommonDialog.setContentView(mDialogView, mLayoutParams);
	}

	/**
	 * 取消Dialog
	 */
	public void dismiss() {
		if (mCommonDialog != null) {
			// Only a dialog that is currently showing is dismissed.
			if (mCommonDialog.isShowing()) {
				mCommonDialog.dismiss();
			}
		}
	}

	/**
	 * 显示Dialog
	 */
	public void show() {
		if (mCommonDialog != null) {
			mCommonDialog.show();
		}
	}

	/**
	 * 获得屏幕的宽
	 */
	public static int getScreenWidth(Activity mActivity) {
		// Reads the pixel size of the activity's default display.
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获得屏幕的高
	 */
	public static int getScreenHeight(Activity mActivity) {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 显示位置信息服务开启的Dialog
	 */
	public static void showLocServiceDialog(final Context context) {

		// With a null context, nothing is shown.
		if (context == null)
			return;

		new AlertDialog.Builder(context)
				.setTitle(
						context.getString(R.string.wifi_get_gps_dialog_title))
				.setMessage(
						context.getString(R.string.wifi_get_gps_dialog_message))
				.setNegativeButton(
						context.getString(R.string.wifi_get_gps_dialog_cancel),
						null)
				.setPositiveButton(
						context.getString(R.string.wifi_get_gps_dialog_go_set),
						(dialog, which) -> {

							// The Go-to-settings button opens the location source settings.
							// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start
							// it.
							Intent intent = new Intent();

							intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								context.startActivity(intent);
							} catch (ActivityNotFoundException ex) {
								// fall back to the general settings screen
								intent.setAction(Settings.ACTION_SETTINGS);
								// If the general settings screen cannot open either, the error is
								// ignored and nothing opens.
								try {
									context.startActivity(intent);
								} catch (Exception e) {
								}
							}

						}).show();

	}
}
