/*
 * Loads, edits and writes the seat-region calibration held by a second device, reached through
 * GeneralImpl instance 1. getCameraData chains three steps: it reads the REDEV list to find that
 * channel's IP, port and remote channel, logs in to the second device, then fetches its IAPE.STCN
 * config. The remote channel, 1 or 2, decides which three of the six seat rows are shown and
 * replaced, so getCameraData must finish before a save or restore. Results and failures reach the
 * UI only through the LiveData fields, which are posted from background threads.
 */
package com.prirotor.mdvr.direct.c34Calibration;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public class C34CalibrationViewModel extends AndroidViewModel {
	/**
	 * The default instance answers the REDEV query; instance 1 holds the login made by loginC34
	 * and serves every IAPE read and write.
	 */
	private GeneralImpl mGeneralDevice = GeneralImpl.getInstance();
	private GeneralImpl mGeneralC34 = GeneralImpl.getInstance(1);
	public MutableLiveData<String> livedata_showError = new MutableLiveData<>();
	public MutableLiveData<List<C34Seat>> livedata_getSeatsInCurrentChannel = new MutableLiveData<>();
	public MutableLiveData<Integer> livedata_saveFinished = new MutableLiveData<>();
	public MutableLiveData<Integer> livedata_restoreFinished = new MutableLiveData<>();

	/**
	 * All six seat rows from the last config read: rows 0–2 belong to remote channel 1 and rows
	 * 3–5 to channel 2. Each read replaces the whole list.
	 */
	private List<List<C34Seat>> originC34Seats = new ArrayList<>();
	/**
	 * Remote channel read from RECHL in getIpcIP and -1 until then; with any value other than 1 or
	 * 2, reads fail and saves post -1.
	 */
	private int channelInRemoteC34 = -1;

	public C34CalibrationViewModel(Application application) {
		super(application);
	}


	/**
	 * @param channel 当前窗格
	 */
	public void getCameraData(int channel) {
		// Each step runs only after the previous one emits. Any exception, including the
		// NullPointerExceptions used to carry error messages, lands in the error handler, and its
		// message is posted to livedata_showError. Seats arrive through getC34Config's postValue,
		// so the success handler has nothing to do.
		getIpcIP(channel)
				.flatMap(integerStringPair -> loginC34(integerStringPair.first, integerStringPair.second))
				.flatMap(value -> getC34Config())
				.subscribe(value -> {

				}, throwable -> {
					KLog.e("ai", "error:" + throwable.getMessage());
					livedata_showError.postValue(throwable.getMessage());
				});
	}

	public void getDefaultData() {
	}

	/**
	 * 用三排座位数据替换当前通道的配置并保存
	 */
	public void setNewC34Data(List<C34Seat> list1,List<C34Seat> list2,List<C34Seat> list3) {
		// Removing and then adding at the same index replaces one row: channel 1 writes rows 0–2,
		// channel 2 writes rows 3–5, and the other three rows are sent back unchanged. This relies
		// on the six rows loaded earlier; with fewer rows, the index calls throw
		// IndexOutOfBoundsException.
		if(this.channelInRemoteC34 == 1){
			originC34Seats.remove(0);
			originC34Seats.add(0,list1);
			originC34Seats.remove(1);
			originC34Seats.add(1,list2);
			originC34Seats.remove(2);
			originC34Seats.add(2,list3);
		}else if(this.channelInRemoteC34 == 2){
			originC34Seats.remove(3);
			originC34Seats.add(3,list1);
			originC34Seats.remove(4);
			originC34Seats.add(4,list2);
			originC34Seats.remove(5);
			originC34Seats.add(5,list3);
		}
		// Saves with isRestoreDefault false, so the outcome goes to livedata_saveFinished.
		setC34Config(false);
	}


	/**
	 * @param isRestoreDefault 保存和恢复出厂数据都使用这一个接口,根据isRestoreDefault来区分结果发送到哪个LiveData
	 */
	private void setC34Config(boolean isRestoreDefault) {

		// The whole six-row list is sent as {MDVR:{IAPE:{STCN:[...]}}} and the SDK return value is
		// posted; any failure posts -1 instead and is passed to ExceptionHandler.
		Observable.fromCallable((Callable<Integer>) () -> {
			if (channelInRemoteC34 == 1 || channelInRemoteC34 == 2) {
				Map<String,Map> m = new HashMap<>();
				Map<String,Object> mdvr = new HashMap<>();
				Map<String,Object> iape = new HashMap<>();
				iape.put("STCN",originC34Seats);
				mdvr.put("IAPE",iape);
				m.put("MDVR",mdvr);
				String str = new Gson().toJson(m);
				return mGeneralC34.setMDVRConfig(str);
			}else {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
		}).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
				.subscribe(value -> {
					if (isRestoreDefault) {
						livedata_restoreFinished.postValue(value);
					} else {
						livedata_saveFinished.postValue(value);
					}
				}, e -> {
					if (isRestoreDefault) {
						livedata_restoreFinished.postValue(-1);
					} else {
						livedata_saveFinished.postValue(-1);
					}
					ExceptionHandler.INSTANCE.handle(e);
				});
	}

	private Observable<Integer> getC34Config() {
		// Queries MDVR.IAPE with the CONFIGMODEL GET request; the STCN array must hold exactly six
		// rows or the step fails.
		return Observable.fromCallable(() -> {
			Map<String,Map> map = new HashMap<>();
			Map<String,String> mdvr = new HashMap<>();
			mdvr.put("IAPE","?");
			map.put("MDVR", mdvr);

			Map<String,Object> mainMap = new HashMap<>();
			mainMap.put("PARAMETER",map);
			mainMap.put("MODULE","CONFIGMODEL");
			mainMap.put("OPERATION","GET");
			String getData = new Gson().toJson(mainMap);
			String json = mGeneralC34.getMDVRConfig(getData).getResponseStr();
			if (TextUtils.isEmpty(json)) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			KLog.json("debug", json);

			JSONObject jsonObject = new JSONObject(json);

			JSONArray jsonArray = jsonObject.getJSONObject("MDVR")
					.getJSONObject("IAPE")
					.getJSONArray("STCN");
			if (jsonArray.length() != 6) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			// Replaces the cached rows, then joins the current channel's three rows, in row order,
			// into one list for the view.
			originC34Seats = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<List<C34Seat>>>(){}.getType());
			if (originC34Seats.size() != 6) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			List<C34Seat> seatList = new ArrayList<>();
			if (channelInRemoteC34 == 1) {
				seatList.addAll(originC34Seats.get(0));
				seatList.addAll(originC34Seats.get(1));
				seatList.addAll(originC34Seats.get(2));
			} else if (channelInRemoteC34 == 2) {
				seatList.addAll(originC34Seats.get(3));
				seatList.addAll(originC34Seats.get(4));
				seatList.addAll(originC34Seats.get(5));
			}
			if (seatList.size() == 0) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			// Seats reach the UI here rather than through the emitted value, which is always 0.
			livedata_getSeatsInCurrentChannel.postValue(seatList);
			return 0;
		}).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));
	}

	private Observable<Integer> loginC34(String ip, int port) {
		return Observable.fromCallable(() -> {
			// Result codes 5, -1 and 100 map to their own string resources; any other nonzero code
			// is turned into a message by ErrorCode.parseCode, and only 0 succeeds.
			int result = mGeneralC34.loginDevice( ip, port, "admin", "120223", null, true);
			if (result == 5) {
				throw new NullPointerException(getApplication().getString(R.string.username_or_password_error));
			} else if (result == -1) {
				throw new NullPointerException(getApplication().getString(R.string.server_error));
			} else if (result == 100) {
				throw new NullPointerException(getApplication().getString(R.string.LOGIN_EXPIRED));
			} else if (result != 0) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(result)));
			} else {
				return 0;
			}
		}).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));

	}

	/**
	 * channel indexes the REDEV array and must be below its length. The entry's REIP and REPORT
	 * become the login target, and as a side effect RECHL is stored in channelInRemoteC34.
	 */
	private Observable<Pair<String,Integer>> getIpcIP(int channel) {
		return Observable.fromCallable(() -> {
			Map<String,Map> paramterMap = new HashMap<>();

			Map<String,String> map = new HashMap<>();
			map.put("REDEV","?");
			paramterMap.put("MDVR", map);

			Map<String,Object> mainMap = new HashMap<>();
			mainMap.put("PARAMETER",paramterMap);
			mainMap.put("MODULE","CONFIGMODEL");
			mainMap.put("OPERATION","GET");
			String getData = new Gson().toJson(mainMap);
			String json = mGeneralDevice.getMDVRConfig(getData).getResponseStr();
			if (TextUtils.isEmpty(json)) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			KLog.json("debug", json);

			JSONObject jsonObject = new JSONObject(json);

			JSONArray jsonArray = jsonObject.getJSONObject("MDVR")
					.getJSONArray("REDEV");
			if (jsonArray.length() <= channel) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			JSONObject infos = jsonArray.getJSONObject(channel);
			String ip = infos.getString("REIP");
			int port = infos.getInt("REPORT");
			channelInRemoteC34 = infos.getInt("RECHL");
			return new Pair<>(ip,port);

		}).subscribeOn(Schedulers.newThread());
	}

	/**
	 * Logs out the instance-1 session on a new thread; the result is ignored.
	 */
	public void logoutC34() {
		Observable.fromCallable((Callable<Object>) () ->{
			return mGeneralC34.logout(null);
		}).subscribeOn(Schedulers.newThread())
				.subscribe(
				);

	}


	/**
	 * Reads the default IAPE config through the same checks as getC34Config and shows it. On
	 * success it writes the config back with isRestoreDefault true, so the outcome lands in
	 * livedata_restoreFinished; a failure before the save posts -1 there.
	 */
	public void getC34DefaultConfig() {
		Observable.fromCallable(() -> {
			Map<String,Map> map = new HashMap<>();
			Map<String,String> mdvr = new HashMap<>();
			mdvr.put("IAPE","?");
			map.put("MDVR", mdvr);

			Map<String,Object> mainMap = new HashMap<>();
			mainMap.put("PARAMETER",map);
			mainMap.put("MODULE","CONFIGMODEL");
			mainMap.put("OPERATION","GET");
			String getData = new Gson().toJson(mainMap);
			String json = mGeneralC34.getMDVRDefaultConfig(getData).getResponseStr();
			if (TextUtils.isEmpty(json)) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			KLog.json("debug", json);

			JSONObject jsonObject = new JSONObject(json);

			JSONArray jsonArray = jsonObject.getJSONObject("MDVR")
					.getJSONObject("IAPE")
					.getJSONArray("STCN");
			if (jsonArray.length() != 6) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			// The defaults replace originC34Seats for all six rows, so the save that follows
			// writes defaults for both channels.
			originC34Seats = new Gson().fromJson(jsonArray.toString(),
					new TypeToken<List<List<C34Seat>>>(){}.getType());
			if (originC34Seats.size() != 6) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			List<C34Seat> seatList = new ArrayList<>();
			if (channelInRemoteC34 == 1) {
				seatList.addAll(originC34Seats.get(0));
				seatList.addAll(originC34Seats.get(1));
				seatList.addAll(originC34Seats.get(2));
			} else if (channelInRemoteC34 == 2) {
				seatList.addAll(originC34Seats.get(3));
				seatList.addAll(originC34Seats.get(4));
				seatList.addAll(originC34Seats.get(5));
			}
			if (seatList.size() == 0) {
				throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
			}
			livedata_getSeatsInCurrentChannel.postValue(seatList);
			return 0;
		}).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
				.subscribe( value->{
			setC34Config(true);
		},  throwable -> {
			livedata_restoreFinished.postValue(-1);
			ExceptionHandler.INSTANCE.handle(throwable);
		});
	}
}
