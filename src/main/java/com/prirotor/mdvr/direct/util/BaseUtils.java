package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSToolSDK;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.EngineTypeCode;
import com.prirotor.mdvr.direct.entity.GdsBaseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks GDS base info, writes serial port logs, and turns GDS replies into handler messages.
 */
public class BaseUtils {

	private MyApp mMyApp;
	private Handler mHandler;

	/**
	 * "what" codes sent to the handler; receivers switch on them, so the three values must stay
	 * distinct.
	 */
	public static final int UPDATA_SystemVersion = 0x00025;
	public static final int UPDATA_OBDVersion = 0x00026;
	public static final int UPDATA_EngineType = 0x00027;

	/**
	 * Constructor with params.
	 * 
	 * @param myApp
	 *            application instance
	 * @param handler
	 *            handler receiving the parsed base info
	 */
	public BaseUtils(MyApp myApp, Handler handler) {
		mMyApp = myApp;
		mHandler = handler;
	}

	/**
	 * 判断GdsBaseInfo对象的所有基本信息是否都为空
	 * 
	 * @param info
	 *            GdsBaseInfo对象
	 * @return true:所有基础信息都为空，false:不都为空
	 */
	public boolean verifyBaseInfoIsAllEmpty(GdsBaseInfo info) {
		// True only when all three fields are null; a mix of null and set values makes both verify
		// methods return false.
		if (info.getEngineType() == null && info.getGdsVersion() == null
				&& info.getObdVersion() == null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 判断GdsBaseInfo对象的所有基本信息是否都有值
	 * 
	 * @return true:全部有值，false:不全
	 */
	public boolean verifyBaseInfoIsAllValue(GdsBaseInfo info) {
		if (info.getEngineType() != null && info.getGdsVersion() != null
				&& info.getObdVersion() != null) {
			return true;
		} else {
			return false;
		}
	}

	/***
	 * save serial port log file
	 * 
	 * @param mActivity
	 *            activity instance
	 * @param startTime
	 *            first part of the log file name
	 * @param endTime
	 *            second part of the log file name
	 * @param logContent
	 *            write content
	 * @return true if written to sd file success
	 */
	public boolean writeSerialPortMessage(Activity mActivity,
			String startTime, String endTime, String logContent) {
		// Writes only when external storage is mounted; otherwise shows a toast and returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Start "A" and end "B" give the file "A_B.txt" under the serial port log path.
			String mFileName = startTime + "_" + endTime;
			File mFile = new File(Constant.SERIALPORT_LOG_FILE_PATH + mFileName
					+ ".txt");
			try {
				if (!mFile.exists()) {
					File parentFile = new File(mFile.getParent());
					parentFile.mkdirs();
					mFile.createNewFile();
				}
				// Not opened in append mode, so a log with the same name is overwritten; any
				// exception here returns false.
				FileOutputStream mFileOutputStream = new FileOutputStream(mFile);
				try {
					mFileOutputStream.write(logContent.getBytes());
				} finally {
					mFileOutputStream.close();
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		} else {
			Toast.makeText(mActivity.getApplicationContext(), "SD卡不存在", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * 刷新日志View
	 */
	public void refreshLogView(TextView mTextView, String logContent) {

		mTextView.append(logContent + "  "
				+ FormatDateUtil.fromDate(new Date()) + "\r\n");

		// Estimated text height. For example, 30 lines at 20 px is 600 against a 400 px view, so
		// it scrolls to 200 and the newest line sits at the bottom.
		int offset = mTextView.getLineCount() * mTextView.getLineHeight();

		if (offset > mTextView.getHeight()) {
			mTextView.scrollTo(0, offset - mTextView.getHeight());
		}

	}

	/**
	 * 查询GDS基本信息
	 */
	public void queryBaseInfo(GDSToolSDK gds, GDSCallBack mGdsCallBack) {
		// 获取系统时间
		gds.GetSystemDateAsync(mGdsCallBack);
		// 获取设备程序版本信息
		gds.GetGDSVersionAsync(mGdsCallBack);
		// 获取OBD 程序版本信息
		gds.GetOBDVersionAsync(mGdsCallBack);
		// 获取车机系统信号类型
		gds.GetEngineTypeAsync(mGdsCallBack);
		// 获取GDS网络信息
		gds.GetGDSNetWorkParam();
	}

	/**
	 * Parses a GDS response and forwards the base info to the handler.
	 * 
	 * @param result
	 *            response JSON
	 * @param cmd
	 *            command the response belongs to
	 * @throws JSONException
	 *             JSON exception
	 */
	public void parseJSON(JSONObject result, int cmd) throws JSONException {

		Bundle bundle = null;

		// 4 carries the GDS version, 11 the OBD version and 17 the engine type. Other commands, or
		// a reply without the expected key, store and send nothing.
		switch (cmd) {
		case 4:
			// 解析系统GDS 程序版本

			if (result.has("version")) {

				String gDSVersion = result.getString("version");

				// Stored on the app-wide base info first, so the verify methods see it even if no
				// one handles the message.
				mMyApp.getmGdsBaseInfo().setGdsVersion(gDSVersion);

				bundle = new Bundle();

				bundle.putString("version", gDSVersion);

				sendHandlerMessage(bundle, UPDATA_SystemVersion);

			}
			break;
		case 11:

			if (result.has("dataVersion")) {
				// 解析系统 OBD 程序版本

				bundle = new Bundle();

				mMyApp.getmGdsBaseInfo().setObdVersion(
						result.getString("dataVersion"));

				// The bundle key is "obdVersion", not the JSON key "dataVersion"; receivers read
				// the bundle keys.
				bundle.putString("obdVersion", result.getString("dataVersion"));

				sendHandlerMessage(bundle, UPDATA_OBDVersion);

			}

			break;
		case 17:
			// 解析系统 信号类型

			if (result.has("type")) {

				int engineType = result.getInt("type");

				// A code with no name (null or "") falls back to the number as text, so 7 becomes
				// "7". Once a type arrives, the engine type is never left null.
				String value = EngineTypeCode.parseValue(engineType);

				if (value != null && !"".equals(value)) {

					mMyApp.getmGdsBaseInfo().setEngineType(value);

				} else {

					mMyApp.getmGdsBaseInfo().setEngineType(
							String.valueOf(engineType));

					value = String.valueOf(engineType);
				}

				bundle = new Bundle();

				bundle.putString("engineType", value);

				sendHandlerMessage(bundle, UPDATA_EngineType);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 发送Handler消息
	 * 
	 * @param bundle
	 *            传递bundle
	 * @param what
	 *            传递的what值
	 */
	private void sendHandlerMessage(Bundle bundle, int what) {

		// A pooled Message bound to mHandler; it is handled on the handler's thread.
		Message msg = mHandler.obtainMessage();

		msg.what = what;

		msg.setData(bundle);

		mHandler.sendMessage(msg);
	}

}
