/*
 * Listens for device alarm messages while the service exists and turns them into driving-behaviour
 * tallies and camera-switch events. onCreate registers this object with BaseBiz and onDestroy
 * unregisters it. In between, deviceMsgCallback decodes each payload as UTF-8 JSON and routes it
 * by PARAM.ALARMTYPE. Type 0x24 expands a GDSL table into per-slot calls to parseAlarmAction, 0x08
 * bumps the over-speed counter directly, and 0x04/0x07 post an AlarmSwitchCameraEvent on the
 * default EventBus. Every counter lives in the GDSDriveActionEntity held by MyApp, which is read,
 * changed and stored back on each event.
 */
package com.prirotor.mdvr.direct;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.entity.AlarmSwitchCameraEvent;
import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreenDriveBehaviorService extends Service
		implements STNetDeviceCallback {
	private final static String TAG = GreenDriveBehaviorService.class
			.getSimpleName();
	private final static String GDSALARMTYPE_B = "B";
	private final static String GDSALARMTYPE_E = "E";
	private final static String GDSALARMTYPE_V = "V";
	private final static String GDSALARMTYPE_S = "S";
	/**
	 * Order matters here: a letter's index is the alarmType number that parseAlarmAction receives,
	 * so B=0, E=1, V=2 and S=3.
	 */
	private static final String[] GDSALARMTYPE = { GDSALARMTYPE_B,
			GDSALARMTYPE_E, GDSALARMTYPE_V, GDSALARMTYPE_S };
	private MyBinder mMyBinder;

	public GreenDriveBehaviorService() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		// A new binder is made on each bind, and it exposes no methods, so a bound client gets no
		// calls into the service.
		mMyBinder = new MyBinder();
		return mMyBinder;
	}

	public class MyBinder extends Binder {

	}

	@Override
	public void deviceMsgCallback(final STNetDevMsgType msgType,
			final byte[] datas, final int alarmType, final int alarmVal) {
		// A null payload is ignored. A parse failure, or a missing field read with getInt or
		// getString, raises JSONException; that ends the handling of this message, and the
		// exception is only logged.
		if (datas == null)
			return;
		String msgStr = new String(datas, 0, datas.length,
				Charset.forName("utf-8"));
		JSONObject jo;
		try {
			jo = new JSONObject(msgStr);
			// Only messages whose KEY is ALARMINFO and that carry a PARAM object are handled;
			// anything else is dropped without a log.
			if (jo.has("PARAM") && jo.has("KEY")) {
				if (jo.has("KEY") && "ALARMINFO".equals(jo.getString("KEY"))) {
					JSONObject paramJo = jo.getJSONObject("PARAM");
					if (paramJo.has("ALARMTYPE")
							&& paramJo.getInt("ALARMTYPE") == 0x24) {
						// Without CURRENTTIME, the current clock is formatted in the default zone.
						// With it, the value is read as epoch seconds, 28800 is subtracted, and
						// the result is formatted in Asia/Shanghai. For example, "28860" becomes
						// the instant 60 seconds after the epoch.
						String currentTimeStr = paramJo.has("CURRENTTIME")
								? paramJo.getString("CURRENTTIME") : null;
						String currentTime;
						if (currentTimeStr == null) {
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							currentTime = formatter.format(new Date());
						} else {
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							formatter.setTimeZone(
									TimeZone.getTimeZone("Asia/Shanghai"));
							Date currentTimeDate = new Date(1000
									* (Long.parseLong(currentTimeStr) - 28800));
							currentTime = formatter.format(currentTimeDate);
						}
						// One CMDTYPE applies to every GDSL entry in this message, so all
						// triggered slots get the same command type.
						int action_CMDTYPE = paramJo.getInt("CMDTYPE");
						if (paramJo.has("GDSL")) {
							// GDSL arrives as a string that holds JSON, so it is parsed a second
							// time. Each letter key maps to an array in which the position j is
							// the slot number.
							JSONObject gdslJo = new JSONObject(
									paramJo.getString("GDSL"));
							for (int i = 0; i < GDSALARMTYPE.length; i++) {
								if (gdslJo.has(GDSALARMTYPE[i])) {
									JSONArray gdslItems = gdslJo.getJSONArray(
											GDSALARMTYPE[i]);
									for (int j = 0; j < gdslItems
											.length(); j++) {
										Object item = gdslItems.get(j);
										// Holes in the array come back as JSONObject.NULL, whose
										// equals(null) is true. They are skipped, and the
										// positions of later items stay unchanged.
										if (!(item == null
												|| item.equals(null))) {
											JSONObject itemJo = (JSONObject) item;
											JSONObject actionJo = itemJo
													.getJSONObject("D");
											// A slot counts only when its D object has E equal to
											// 1; a missing E or any other value is ignored. For
											// example, GDSL {"S":[null,{"D":{"E":1}}]} leads to
											// parseAlarmAction(3, CMDTYPE, 1, time).
											if (actionJo.has("E")) {
												boolean action = actionJo
														.getInt("E") == 0x01 ? true : false;
												if (action) {
													parseAlarmAction(i,
															action_CMDTYPE, j,
															currentTime);
												}
											}

										}
									}
								}
							}
						}
					} else if (paramJo.has("ALARMTYPE")
							&& paramJo.getInt("ALARMTYPE") == 0x08) {
						// 超速报警
						if (paramJo.has("ATYPE")
								&& paramJo.getInt("ATYPE") == 0x01) {
							// Only CMDTYPE 0 counts as an over-speed event. A missing CMDTYPE or
							// any other value leaves the counter unchanged.
							if (paramJo.has("CMDTYPE") && paramJo
									.getInt("CMDTYPE") == 0) {
								String currentTimeStr = paramJo.has("CURRENTTIME")
										? paramJo.getString("CURRENTTIME") : null;
								String currentTime;
								if (currentTimeStr == null) {
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									currentTime = formatter.format(new Date());
								} else {
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									formatter.setTimeZone(
											TimeZone.getTimeZone("Asia/Shanghai"));
									// Same seconds-minus-28800 conversion, formatted in
									// Asia/Shanghai.
									Date currentTimeDate = new Date(
											(Long.parseLong(currentTimeStr)
													- 28800) * 1000);
									currentTime = formatter
											.format(currentTimeDate);
								}
								// Same read-change-store cycle on the MyApp entity that
								// parseAlarmAction uses: increment the count, set the last time,
								// then store the entity back.
								GDSDriveActionEntity gdsDriveActionEntity = MyApp
										.getInstance().getGdsDriveActionEntity();
								gdsDriveActionEntity
										.setOverSpeedCount(gdsDriveActionEntity
												.getOverSpeedCount() + 1);
								gdsDriveActionEntity
										.setOverSpeedLastTime(currentTime);
								MyApp.getInstance().setGdsDriveActionEntity(
										gdsDriveActionEntity);
							}
						}
					}
					// This check sits outside the if/else above, so it is evaluated as well. It
					// matches only types 4 and 7, so at most one branch acts on a given message.
					if (paramJo.has("ALARMTYPE") && (paramJo
							.getInt("ALARMTYPE") == 0x04
							|| paramJo.getInt("ALARMTYPE") == 0x07)) {
						if (paramJo.getInt("ALARMTYPE") == 0x07) {
							// For type 7, a TRIGGERTYPE other than 1 ends the callback; a message
							// with no TRIGGERTYPE is let through.
							if (paramJo.has("TRIGGERTYPE") && paramJo
									.getInt("TRIGGERTYPE") != 0x01) {
								// IO报警只处理上升沿
								return;
							}
						}
						boolean isTypeIOnt = paramJo.getInt("ALARMTYPE") == 7;
						int cmd_type = paramJo.getInt("CMDTYPE"); // 0解除报警
						int sno = paramJo.getInt("SNO");// 报警源
						String alarmName = paramJo.getString("ALARMNAME"); // 报警名称
						String ser = paramJo.getString("SER"); // 资源
						// Type 7 messages are not read for USE, so use stays 0 and the event's
						// first flag is false for them.
						int use = 0;
						if (!isTypeIOnt) {
							use = paramJo.getInt("USE");// 报警状态
						}
						// The event carries three values: whether USE equals 0x18, whether CMDTYPE
						// equals 1, and the SNO source number.
						EventBus.getDefault().post(new AlarmSwitchCameraEvent(
								use == 0x18, cmd_type == 1, sno));
					}
				}
			}
		} catch (JSONException e) {
			LogManager.e(TAG, e.getMessage());
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering here and unregistering in onDestroy limits message delivery to the lifetime
		// of the service.
		BaseBiz.registerDevMsgCallback(this);
		Log.e(TAG, "onCreate() executed");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(TAG, "onStartCommand() executed");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BaseBiz.unRegisterDevMsgCallback(this);
		Log.e(TAG, "onDestroy() executed");
		mMyBinder = null;
	}

	/**
	 * Replays three fixed events on a Timer thread, starting at once and then every 10000 ms. With
	 * alarmType 1 (E), slots 0 and 1 become slot numbers 1 and 2 in the engine-overturn group,
	 * which counts only cmdType 0. So the first and third calls change nothing, and the second
	 * adds 1 to engineOverturnCount[1].
	 */
	public void testAlarmData() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				parseAlarmAction(0x01, 0x01, 0x00, "2016-07-01 12:33:00");
				parseAlarmAction(0x01, 0x00, 0x01, "2016-07-01 12:33:00");
				parseAlarmAction(0x01, 0x01, 0x00, "2016-07-01 12:33:02");

			}
		}, 0, 10000);

	}

	/**
	 * Synchronized so that concurrent callers cannot interleave their read-change-store of the
	 * shared entity. alarmType selects a letter by index, slotNum is zero-based and is made
	 * one-based, and cmdType decides per group whether an event counts.
	 */
	private synchronized void parseAlarmAction(int alarmType, int cmdType,
			int slotNum, String currentTime) {

		GDSDriveActionEntity gdsDriveActionEntity = MyApp
				.getInstance().getGdsDriveActionEntity();
		int slotNum_Temp = slotNum + 1;

		// The loop acts only when k equals alarmType, so it works as a lookup. An alarmType
		// outside 0..3 changes nothing, but the entity is still stored back.
		for (int k = 0; k < GDSALARMTYPE.length; k++) {
			if (alarmType != k) {
				continue;
			}
			switch (GDSALARMTYPE[k]) {
				case GDSALARMTYPE_B :
					break;
				case GDSALARMTYPE_E : {
					if (slotNum_Temp == 8 || slotNum_Temp == 9
							|| slotNum_Temp == 10) { // 急加
						if (cmdType != 1) {
							// Inside the switch, continue resumes the for loop and skips the rest
							// of this case; the store after the loop still runs.
							continue;
						}
						int[] kickDownCount = gdsDriveActionEntity
								.getKickDownCount();
						String[] kickDownLastTime = gdsDriveActionEntity
								.getKickDownLastTime();
						// Slots 8-10 map to indexes 0-2, so slot 10 (j=9) bumps kickDownCount[2].
						// Index 3 of the time array holds the latest time from any of the group's
						// three slots, and every grouped counter below follows the same layout.
						kickDownCount[slotNum_Temp - 8]++;
						kickDownLastTime[slotNum_Temp - 8] = currentTime;
						kickDownLastTime[3] = currentTime;
						gdsDriveActionEntity.setKickDownCount(kickDownCount);
						gdsDriveActionEntity
								.setKickDownLastTime(kickDownLastTime);
					}
					if (slotNum_Temp == 11 || slotNum_Temp == 12
							|| slotNum_Temp == 13) { // 怠速
						if (cmdType != 0) {
							continue;
						}
						int[] idleStopCount = gdsDriveActionEntity
								.getIdleStopCount();
						String[] idleStopLastTime = gdsDriveActionEntity
								.getIdleStopLastTime();
						idleStopCount[slotNum_Temp - 11]++;
						idleStopLastTime[slotNum_Temp - 11] = currentTime;
						idleStopLastTime[3] = currentTime;
						gdsDriveActionEntity.setIdleStopCount(idleStopCount);
						gdsDriveActionEntity
								.setIdleStopLastTime(idleStopLastTime);
					}

					if ((slotNum_Temp == 1 || slotNum_Temp == 2
							|| slotNum_Temp == 3)) {
						if (cmdType != 0) {
							continue;
						}
						int[] engineOverturnCount = gdsDriveActionEntity
								.getEngineOverturnCount();
						String[] engineOverturnLastTime = gdsDriveActionEntity
								.getEngineOverturnLastTime();
						engineOverturnCount[slotNum_Temp - 1]++;
						engineOverturnLastTime[slotNum_Temp - 1] = currentTime;
						engineOverturnLastTime[3] = currentTime;
						gdsDriveActionEntity
								.setEngineOverturnCount(engineOverturnCount);
						gdsDriveActionEntity
								.setEngineOverturnLastTime(engineOverturnLastTime);
					}
					break;
				}
				case GDSALARMTYPE_V : {
					// Only slot 2 with cmdType 1 counts as a battery event; every other V slot is
					// ignored.
					if (slotNum_Temp == 2 && cmdType == 1) { // 电瓶
						gdsDriveActionEntity
								.setBatteryAbnormalCount(gdsDriveActionEntity
										.getBatteryAbnormalCount() + 1);
						gdsDriveActionEntity
								.setBatteryAbnormalLastTime(currentTime);
					}
					break;
				}
				case GDSALARMTYPE_S : {
					if (slotNum_Temp == 9 || slotNum_Temp == 10
							|| slotNum_Temp == 11) { // 急加
						if (cmdType != 0) {
							continue;
						}
						int[] rapidAccCount = gdsDriveActionEntity
								.getRapidAccCount();
						String[] rapidAccLastTime = gdsDriveActionEntity
								.getRapidAccLastTime();
						// Slots 9-11 map to indexes 0-2 and slots 12-14 further down do the same,
						// but these groups count cmdType 0, whereas the kick-down group counts 1.
						rapidAccCount[slotNum_Temp - 9]++;
						rapidAccLastTime[slotNum_Temp - 9] = currentTime;
						rapidAccLastTime[3] = currentTime;
						gdsDriveActionEntity.setRapidAccCount(rapidAccCount);
						gdsDriveActionEntity
								.setRapidAccLastTime(rapidAccLastTime);
					}

					if (slotNum_Temp == 12 || slotNum_Temp == 13
							|| slotNum_Temp == 14) { // 急降
						if (cmdType != 0) {
							continue;
						}
						int[] rapidDecCount = gdsDriveActionEntity
								.getRapidDecCount();
						String[] rapidDecLastTime = gdsDriveActionEntity
								.getRapidDecLastTime();
						rapidDecCount[slotNum_Temp - 12]++;
						rapidDecLastTime[slotNum_Temp - 12] = currentTime;
						rapidDecLastTime[3] = currentTime;
						gdsDriveActionEntity.setRapidDecCount(rapidDecCount);
						gdsDriveActionEntity
								.setRapidDecLastTime(rapidDecLastTime);
					}

					if (slotNum_Temp == 4) { // 行驶
						if (cmdType == 1) {
							gdsDriveActionEntity
									.setRunOffCount(gdsDriveActionEntity
											.getRunOffCount() + 1);
							gdsDriveActionEntity.setRunOffLastTime(currentTime);
						}
					}
					if (slotNum_Temp == 15) { // 疲劳
						// 同一段时间内,累加次数:统一瞬点。
						int count = gdsDriveActionEntity
								.getFatigueDrivingCount();
						// Fatigue counts its first event whatever the cmdType, and after that only
						// cmdType 1. The last time is updated on every slot-15 event, whether it
						// was counted or not.
						if (count == 0) {
							count++;
						} else if (cmdType == 1) {
							count++;
						}
						gdsDriveActionEntity.setFatigueDrivingCount(count);
						gdsDriveActionEntity
								.setFatigueDrivingLastTime(currentTime);
					}
					if (slotNum_Temp == 1) { // 滑行
						if (cmdType == 0) {
							gdsDriveActionEntity
									.setCoastingCount(gdsDriveActionEntity
											.getCoastingCount() + 1); // 滑行
							gdsDriveActionEntity
									.setCoastingLastTime(currentTime);
						}
					}
					break;
				}
			}
		}
		// Runs on every call, including when no slot matched or a continue skipped the update.
		MyApp.getInstance().setGdsDriveActionEntity(gdsDriveActionEntity);
	}

}
