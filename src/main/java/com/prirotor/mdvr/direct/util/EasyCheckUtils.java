/*
 * Static helpers for the maintenance and device-check screens. They derive a bitrate range for a
 * channel, build a maintenance record as a JSON string and write it to a file, build server URLs
 * from a stored IP and port, toggle and summarize selection on user and fault lists, and convert
 * small values. Several methods read or write settings through SharedPreferencesUtil;
 * saveMaintainServerInfo stores the IP that getServerAddress and getLoginAddress later read. The
 * class inherits StringUtils, whose isEmpty is used here.
 */
package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.ChannelInfo;
import com.symetia.ibase.entity.FaultType;
import com.symetia.ibase.entity.MainTainFault;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.ibase.utils.StringUtils;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.RoleUser;
import com.prirotor.mdvr.direct.entity.WifiInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyCheckUtils extends StringUtils{
	private static final String TAG = "EasyCheckUtils";
	
    /**
     * 功能：计算码流大小的范围（当前码流级别与相邻级别）
     * @param channelInfo：通道信息;
     * @param data：维修故障数据;
     * @return 最小值与最大值
     */
	public static Float[] getBitRateArray(ChannelInfo channelInfo, MainTainFault data) {
		// Holds [min, max] of the two bitrates computed below, so callers get an ordered range
		// whichever level is higher.
		Float[] bitRate = new Float[2];
		int quality = channelInfo.getQuality();
		float tmp1 = getCurrentBitRate(channelInfo.getFps(), 
				channelInfo.getResolutionString(channelInfo.getResolution()), quality, data.getRecordInfo().getTs());
		// Picks the neighbouring quality level: 1 or less steps up, 2 to 8 steps down, and
		// anything above 8 stays unchanged, so both bitrates match and the range collapses to one
		// value. Example: quality 5 compares levels 5 and 4, while quality 1 compares 1 and 2.
		if (quality <= 1) {
			quality++;
		} else if (quality <= 8) {
			quality--;
		}
		float tmp2 = getCurrentBitRate(channelInfo.getFps(), 
				channelInfo.getResolutionString(channelInfo.getResolution()), quality, data.getRecordInfo().getTs());
		bitRate[0] = tmp1 < tmp2 ? tmp1 : tmp2;
		bitRate[1] = tmp1 > tmp2 ? tmp1 : tmp2;
		return bitRate;
	}
	
	/**
	 * 获取维修记录（JSON字符串）
	 */
	public static String getMaintainRecordString(String number, String strat,
			String end, String name, String pwd, String description,
			int recordType, int uploadType, String carNumber) {
		// The JSON is built by hand: text fields are quoted, while CURRENT_TYPE and UPLOAD_TYPE
		// are written as bare numbers.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"DSNO\":\"").append(number).append("\",");
		sb.append("\"").append("M_STARTTIME\":\"").append(strat).append("\",");
		sb.append("\"").append("M_ENDTIME\":\"").append(end).append("\",");
		sb.append("\"").append("USERNAME\":\"").append(name).append("\",");
		sb.append("\"").append("PASSWORD\":\"").append(pwd).append("\",");
		// Every line break becomes <br/>. Alternatives are tried left to right, so \r\n gives one
		// <br/>, while \n\r gives two because \n matches before \n\r is tried.
		String splitChar = description.replaceAll("\r\n|\r|\n|\n\r", "<br/>");
		sb.append("\"").append("DESCRIBE\":\"").append(splitChar).append("\",");
		sb.append("\"").append("CURRENT_TYPE\":").append(recordType).append(',');
		// A null or empty plate number is recorded as Unconfigured.
		sb.append("\"").append("LICENSE\":\"").append(TextUtils.isEmpty(carNumber) ? "Unconfigured" : carNumber).append("\",");
		sb.append("\"").append("UPLOAD_TYPE\":").append(uploadType);
		sb.append("}");
		return sb.toString();
	}
	
	public static String getServerAddress(MyApp mMyApp, boolean hasSaffron) {
		String sIp = SharedPreferencesUtil.getInstance(mMyApp).getMaintainServerIP();
        String sPort = SharedPreferencesUtil.getInstance(mMyApp).getMaintainServerPort();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("http://").append(sIp).append(":").append(sPort);
        if (hasSaffron) {
        	sBuilder.append("/Saffron");
        }
        return sBuilder.toString();
	}
	
	/**
	 * Uses the same base URL as getServerAddress and appends /RegisterLogin.do after the optional
	 * /Saffron segment.
	 */
	public static String getLoginAddress(MyApp mMyApp, boolean hasSaffron) {
		String sIp = SharedPreferencesUtil.getInstance(mMyApp).getMaintainServerIP();
        String sPort = SharedPreferencesUtil.getInstance(mMyApp).getMaintainServerPort();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("http://").append(sIp).append(":").append(sPort);
        if (hasSaffron) {
        	sBuilder.append("/Saffron");
        }
        sBuilder.append("/RegisterLogin.do");
        return sBuilder.toString();
	}
	
	/**
	 * Saves a maintenance record. An empty description returns false and leaves the dialog open.
	 * Otherwise the record, spanning the stored start time to now, is written to
	 * Maintain_Record.txt under the fault files path, the dialog is dismissed if one is given, and
	 * true is returned without checking the write.
	 */
	public static boolean getMainTainRecord(MyApp mMyApp, String description, int currentType,
			int uploadType, DialogUtil mMainTainCompleteUtil, String licensePlateNumber) {
    	if (StringUtils.isEmpty(description)) {
    		return false;
    	}
    	String summary = getMaintainRecordString(GlobalDataUtils.getInstance().getLoginResult().getDsNo(), 
    			SharedPreferencesUtil.getInstance(mMyApp).getStartFormatTime(), DateUtils.getCurrentFormatTime(), 
    			SharedPreferencesUtil.getInstance(mMyApp).getMainTainStaffName(),
    			SharedPreferencesUtil.getInstance(mMyApp).getMainTainStaffPwd(),
    			description, currentType, uploadType, licensePlateNumber);
    	if (!StringUtils.isEmpty(summary)) {
    		FileUtils.stringWriteInFile(summary, Constant.SAVE_FAULT_FILES_PATH + "Maintain_Record.txt");
    	}
    	if (mMainTainCompleteUtil != null) {
    		mMainTainCompleteUtil.dismiss();
    	}
    	return true;
    }
	
	/**
     * 功能：发送消息
     * @param sUpdateHandler：handler;
     * @param sMsgWhat:发送出去的消息的what; 
     * @param sMsgObj:发送出去的消息传递的对象;
     */
    public static void sendMessage(Handler sUpdateHandler, int sMsgWhat, Object sMsgObj) {
    	// Drops any queued message with the same what first, so repeated calls keep only the
    	// newest object pending.
    	sUpdateHandler.removeMessages(sMsgWhat);
        Message sMessage = sUpdateHandler.obtainMessage();
        sMessage.what = sMsgWhat;
        sMessage.obj = sMsgObj;
        sUpdateHandler.sendMessage(sMessage);
    }
    
    /**
     * 功能：删除task
     * @param context：上下文;
     */
    public static void removeTask(Context context) {
    	// Removes every finished task from the stored list and saves the list back; a null or
    	// empty list is left untouched.
    	List<TaskInfo> taskInfos = SharedPreferencesUtil.getInstance(context).getTaskInfosList();
    	if (taskInfos != null && taskInfos.size() > 0) {
    		for (int i = 0; i < taskInfos.size(); i++) {
    			if (taskInfos.get(i).isFinish()) {
    				taskInfos.remove(i);
    				// Steps back after a removal so the element that shifted into slot i is still
    				// checked.
    				i--;
    			}
    		}
    		SharedPreferencesUtil.getInstance(context).putTaskInfosList(taskInfos);
    	}
    }
    
    /**
     * 功能：获取显示的record时间
     * @param context：上下文;
     */
    public static String getCurrentRecordLen(Context context, int total) {
    	
    	// total is in seconds: 125 gives 2 minutes and 5 seconds, shown as 2 plus the unit string,
    	// a space, then 5s.
    	int sMin = total / 60;
    	int sMsec = total % 60;
    	StringBuilder sTime = new StringBuilder();
    	sTime.append(sMin + context.getString(R.string.tv_device_verify_record_lens_unit)).append(" ");
    	sTime.append(sMsec + "s");
        return sTime.toString();
    }

    /**
     * 功能：判断是否故障全选
     * @param faultList:故障列表;
     */
	public static boolean isFaultAllSelected(List<FaultType> faultList) {
		// An empty list counts as all selected and returns true.
		for (FaultType faultType : faultList) {
			if (!faultType.isSelected()) {
				return false;
			}
		}
		return true;
	}
	
	/**
     * 功能：判断用户是否全选
     * @param usersList:用户列表;
     */
	public static boolean isUserAllSelected(List<RoleUser> usersList) {
		// Same rule as isFaultAllSelected: an empty list returns true.
		for (RoleUser roleUser : usersList) {
			if (!roleUser.isSelected()) {
				return false;
			}
		}
		return true;
	}
	
	/**
     * 功能：设置用户选中状态
     * @return 用户名与对应id
     * @param usersList:用户列表
     * @param position:用户锁点击位置; 
     * @param isChecked:是否选中;
     * @param userSelectAll:是否全选中;
     */
	public static String[] setUsersSelected(List<RoleUser> usersList,
			int position, boolean userSelectAll, boolean isChecked) {
		// Both entries stay null when nothing ends up selected; otherwise entry 0 holds the
		// comma-joined names and entry 1 the matching ids.
		String[] result = new String[2];
		StringBuilder str = new StringBuilder();
		StringBuilder strId = new StringBuilder();
		for (int i = 0; i < usersList.size(); i++) {
			// Select-all sets every user to isChecked; otherwise only the user at position is
			// toggled, and a position outside the list changes nothing.
			if (userSelectAll) {
				usersList.get(i).setSelected(isChecked);
			} else {
				if (i == position) {
					usersList.get(i).setSelected(!usersList.get(i).isSelected());
				}
			}
			if (usersList.get(i).isSelected()) {
				strId.append(usersList.get(i).getId() + ",");
				str.append(usersList.get(i).getText() + ",");
			}
		}
		// Cuts off the trailing comma: users A (id 3) and B (id 7) selected give A,B and 3,7.
		if (strId.toString().length() > 0) {
			result[0] = str.toString().substring(0, str.toString().length() - 1);
			result[1] = strId.toString().substring(0, strId.toString().length() - 1);
		}
		return result;
	}

	/**
     * 功能：保存维修地址
     * @param context：上下文;
     * @param serverState：服务状态;
     */
	public static void saveMaintainServerInfo(Context context, ServerState serverState) {
		// Looks for enabled entries whose getCpt type is 3. getCpt and getAdd are read with the
		// same index i, so they must be at least as long as getEnables.
		if (serverState != null && serverState.getEnables() != null) {
			for (int i = 0; i < serverState.getEnables().length; i++) {
				// 服务类型3为维修服务器
				if (serverState != null
						&& serverState.getEnables()[i] == 1 
						&& serverState.getCpt()[i] == 3
						&& serverState.getAdd() != null) {
					// Only an address that splits into exactly two parts, host:port, is used, and
					// only the host is saved. If several entries match, the last one wins.
					String[] maintainArray = serverState.getAdd()[i].split(":");
					if (maintainArray.length == 2) {
						SharedPreferencesUtil.getInstance(context).setMaintainServerIP(maintainArray[0]);
					}
				}
			}
		}
	}
	
	/**
	 * 判断字符串是否以数字开头（可带负号）
	 * @param str 传入的字符串
	 * @return 匹配返回true,否则返回false
	 */
	public static boolean isNumeric(String str) {
		// Needs an optional minus and at least one leading digit; .* then accepts any remainder.
		// So 12abc and -3 match, and abc does not.
		Pattern pattern = Pattern.compile("-?[0-9]+.*[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}
	
	/**
	 * 按SSID查找WiFi信息
	 * @param ssid 要查找的SSID
	 * @return 找到返回对应信息,否则返回null
	 */
	public static WifiInfo getWifiInfo(String ssid, List<WifiInfo> wifiInfos) {
		// Returns the first entry whose SSID equals ssid exactly. Entries with a null SSID are
		// skipped, and a null ssid matches nothing.
		if (wifiInfos != null && wifiInfos.size() > 0) {
			for (WifiInfo netInfo : wifiInfos) {
				if (netInfo.getSsid() != null && netInfo.getSsid().equals(ssid)) {
					return netInfo;
				}
			}
		}
		return null;
	}
	
	public static int int2Bit(int localIndex) {
		int bitStation = 0;
        // Sets the lowest localIndex bits: 3 gives 1+2+4 = 7, and zero or a negative count gives
        // 0.
        for (int i = 0; i < localIndex; i++) {
            bitStation += 1<<i;
        }
        return bitStation;
	}
}
