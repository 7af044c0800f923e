/*
 * Lists the device's storage units (hard disks, flash card, internal and external SD cards,
 * protect disk) as table rows and lets the user format one while a progress bar advances.
 * getStorageInfo queries the device on an IO thread, builds or reuses one Holder per storage index
 * in mHolderMap, and swaps the table rows on the main thread. Clicking a row's format icon goes
 * through onClick's permission and busy checks and a confirmation dialog, then
 * formatAndMockProgress runs the blocking format call against a 300-second ticker. Holder fields
 * (mState, mProgress, mResult) are written from worker threads and main-thread posts, and
 * updateFormatStatus reapplies them whenever rows are rebuilt.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class FragmentDeviceStorageInfo extends Fragment implements View.OnClickListener {

	private static final String TAG = "FraDeviceStorageInfo";
	/**
	 * Single SDK object used both to query storage information and to start a format.
	 */
	private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);
	private Context mContext; // 上下文
	/**
	 * Shown when the format call returns 0; showProgress also treats any value of 100 or more as
	 * completion.
	 */
	private static final int COMPLETE_PROGRESS = 100;
	/** 默认状态 */
	private static final int FORMATTING_DEFAULT_STATE = 0;
	/** 格式化中状态 */
	private static final int FORMATTING_BEING_STATE = 1;
	/** 格式化出结果状态 */
	private static final int FORMATTING_COMPLETE_STATE = 2;

	/**
	 * updateFormatStatus leaves the result text alone when mResult equals this sentinel.
	 */
	private static final int NO_RESULT = -999;

	private LayoutInflater mLayoutInflater; // 填充视图
	private Fragment mParentFragment = null;// 父布局
	private TableLayout mTableLayout; // 装载tablerow

	private StorageInfoEntity mStorageInfoEntity; // 获取存储器属性实体
	/**
	 * Keyed by the device's storage index and kept across refreshes, so a format in progress keeps
	 * its state when the list reloads. It is written on the IO thread in getStorageInfo and read
	 * on the main thread in onClick, hence the concurrent map.
	 */
	private Map<Integer, Holder> mHolderMap = new ConcurrentHashMap<Integer, Holder>(); // 所有的holder列表
	private LoginResult loginResult;

	/**
	 * Bound to the looper of the thread that constructs the fragment; worker-thread code posts
	 * every view change through it.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Reset on each click, possibly changed to FAT32 or to the dialog's choice, and read on the
	 * worker thread when the format actually runs.
	 */
	private STNetDevFormatType formattingType = STNetDevFormatType.N9M;

	private String[] storageStatusArray; // 存储器状态名数组
	private String[] storageUnitArray; // 存储容量单位
	private GlobalDataUtils globaDataUtils;
	private boolean isChangYun;

	public static FragmentDeviceStorageInfo newInstance() {
		return new FragmentDeviceStorageInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Indexed directly by the device's status code, so the order matters: entry 0 is the
		// not-exist text, and the eight entries cover codes 0 to 7.
		List<String> list = new ArrayList<>();
		list.add(getResources().getString(R.string.not_exist));
		list.add(getResources().getString(R.string.storage_status_item2));
		list.add(getResources().getString(R.string.storage_status_item3));
		list.add(getResources().getString(R.string.storage_status_item4));
		list.add(getResources().getString(R.string.storage_status_item5));
		list.add(getResources().getString(R.string.storage_status_item6));
		list.add(getResources().getString(R.string.storage_status_item7));
		list.add(getResources().getString(R.string.storage_status_item8));
		storageStatusArray = list.toArray(new String[] {});

		// Only read by converToG's fallback branch, indexed by the unit code.
		List<String> unitList = new ArrayList<String>();
		unitList.add(getResources().getString(R.string.storage_unit_item1));
		unitList.add(getResources().getString(R.string.storage_unit_item2));
		unitList.add(getResources().getString(R.string.storage_unit_item3));
		unitList.add(getResources().getString(R.string.storage_unit_item4));
		unitList.add(getResources().getString(R.string.storage_unit_item5));
		storageUnitArray = unitList.toArray(new String[] {});

		globaDataUtils = GlobalDataUtils.getInstance();
		// Stays false when no login result is available yet.
		if (globaDataUtils.getLoginResult() != null) {
			isChangYun = GlobalDataUtils.isChangYun(globaDataUtils.getLoginResult().getMainType(), globaDataUtils.getLoginResult().getSubType());
		}
		loginResult = globaDataUtils.getLoginResult();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.device_profile_storage_info, container, false);
		mTableLayout = (TableLayout) view.findViewById(R.id.storage_device_tablelayout);
		// Must be set before getStorageInfo, because Holder.assembleTabrow and fillItem inflate
		// rows with it on the IO thread.
		mLayoutInflater = LayoutInflater.from(getActivity()); // 系统服务
		getStorageInfo();
		return view;
	}

	/**
	 * Reloads when the fragment becomes visible and cancels a pending query when hidden; a running
	 * format ticker is not cancelled here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getStorageInfo();
		} else {
			if (getStorageDisposable != null && !getStorageDisposable.isDisposed()) {
				getStorageDisposable.dispose();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// 检查权限，非管理员不能使用
		if (loginResult != null&&!loginResult.isAdmin()&&!isChangYun&&!VersionManager.common_storage_canCommonUserFormatedSDCard) {
			// Refused only when a login result exists, the user is not admin, not ChangYun, and
			// the version flag does not let common users format; with no login result the check
			// passes.
			ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.permission_denied_admin));
			return;
		}

		// The tag is set to the owning Holder in the Holder constructor, and only the format icon
		// has this listener.
		final Holder mHolder = (Holder) v.getTag();

		if (mHolder.mState == FORMATTING_BEING_STATE) {
			ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.task_running));
			return;
		}

		// Only one format may run at a time across all storages; the clicked holder was already
		// checked above with its own message.
		Set<Integer> keySet = mHolderMap.keySet();
		boolean haveFormatingTask = false;
		for (Integer storageIndex : keySet) {
			Holder holder = mHolderMap.get(storageIndex);
			if (holder.mState == FORMATTING_BEING_STATE) {
				haveFormatingTask = true;
			}
		}

		if (haveFormatingTask) {
			ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.format_task_running));
			return;
		}

		// 格式化之前先弹出dialog确认

		formattingType = STNetDevFormatType.N9M;

		final String storageTitle = mHolder.storageTitle;
		// 若type为2，且是外置SD卡，type为1且是FLASH卡，点击格式化才需要弹出选择的dialog
		boolean isEXternalSDCard = false;
		// Type 1 is the flash card: it gets the format-type dialog when the flag is on, otherwise
		// formats as FAT32 without asking. Every other case keeps N9M unless the dialog picks a
		// type.
		if (mHolder.mType == 1) {
			if (VersionManager.common_storage_showStorageModuleFormatTypeDialog) {
				isEXternalSDCard = true;
			} else {
				formattingType = STNetDevFormatType.FAT32;
			}
		} else if (mHolder.mType == 2 && mHolder.position == 1 && VersionManager.common_storage_showStorageModuleFormatTypeDialog) {
			isEXternalSDCard = true;
		}
		if (isEXternalSDCard) {
			final FragmentFormatUSBStorageDialog mFragmentFormatSdcardDialog = new FragmentFormatUSBStorageDialog();
			mFragmentFormatSdcardDialog.setTitle(storageTitle);

			mFragmentFormatSdcardDialog.setOnOKListener(() -> formatAndMockProgress(mHolder));

			mFragmentFormatSdcardDialog.setOnCancelListener(() -> mFragmentFormatSdcardDialog.dismiss());

			// The lambda parameter shadows the field, so the field is written through the outer
			// instance; the choice is read later when the format call runs.
			mFragmentFormatSdcardDialog.setOnFormatStorageTypeChosen(formattingType -> FragmentDeviceStorageInfo.this.formattingType = formattingType);

			mFragmentFormatSdcardDialog.show(getChildFragmentManager(), TAG);
		} else {
			final FragmentCommonDialog mFragmentFormatStorageDialog = new FragmentCommonDialog();
			mFragmentFormatStorageDialog.setTitle(storageTitle);

			mFragmentFormatStorageDialog.setOnOKListener(() -> formatAndMockProgress(mHolder));

			mFragmentFormatStorageDialog.setOnCancelListener(() -> mFragmentFormatStorageDialog.dismiss());
			mFragmentFormatStorageDialog.setContent(getResources().getString(R.string.formatting_message));

			mFragmentFormatStorageDialog.show(getChildFragmentManager(), TAG);
		}

	}

	/**
	 * Formats a capacity by unit code. Code 0 treats the value as bytes in powers of 1000 and
	 * tries TB, then GB, then MB, rounding to one decimal before comparing: 500,000,000,000 gives
	 * 0.5 TB, below 1, so "500.0 GB"; 960,000,000,000 rounds to 1.0 and shows "1.0 TB". Codes 1 to
	 * 4 scale to GB or TB with no space before the unit.
	 */
	private String converToG(double storageMaxCapacity, int unitType) {

		BigDecimal SIZE = new BigDecimal(1000000);
		BigDecimal G_SIZE = new BigDecimal(1000000000);
		BigDecimal T_SIZE = new BigDecimal(1000000000000L);
		String resultString = "0.0 MB";
		// A zero capacity returns "0.0 MB" whatever the unit code; under code 0, values below 0.95
		// MB also fall through to this string.
		if (storageMaxCapacity == 0) {
			return resultString;
		}
		BigDecimal result1 = null;
		if (unitType == 0) {
			BigDecimal result = new BigDecimal(storageMaxCapacity).divide(T_SIZE, 1, RoundingMode.HALF_UP);
			if (result.doubleValue() >= 1) {
				result = new BigDecimal(storageMaxCapacity).divide(T_SIZE, 1, RoundingMode.HALF_UP);
				resultString = result.doubleValue() + " TB";
			} else {
				result = new BigDecimal(storageMaxCapacity).divide(G_SIZE, 1, RoundingMode.HALF_UP);
				if (result.doubleValue() >= 1) {
					result = new BigDecimal(storageMaxCapacity).divide(G_SIZE, 1, RoundingMode.HALF_UP);
					resultString = result.doubleValue() + " GB";
				} else {
					result = new BigDecimal(storageMaxCapacity).divide(SIZE, 1, RoundingMode.HALF_UP);
					if (result.doubleValue() >= 1) {
						result = new BigDecimal(storageMaxCapacity).divide(SIZE, 1, RoundingMode.HALF_UP);
						resultString = result.doubleValue() + " MB";
					}
				}
			}
			return resultString;
		} else if (unitType == 1) {
			// Code 1 divides by one million to reach GB, e.g. 2,500,000 gives "2.5GB"; code 2
			// divides by 1000, code 3 is already GB and code 4 already TB.
			double resultGDouble = storageMaxCapacity / (1000.0) / 1000.0;
			BigDecimal result = new BigDecimal(resultGDouble);
			result1 = result.setScale(1, BigDecimal.ROUND_HALF_UP);
			return result1.doubleValue() + "GB";
		} else if (unitType == 2) {
			double resultGDouble = storageMaxCapacity / (1000.0);
			BigDecimal result = new BigDecimal(resultGDouble);
			result1 = result.setScale(1, BigDecimal.ROUND_HALF_UP);
			return result1.doubleValue() + "GB";
		} else if (unitType == 3) {
			BigDecimal result = new BigDecimal(storageMaxCapacity);
			result1 = result.setScale(1, BigDecimal.ROUND_HALF_UP);
			return result1.doubleValue() + "GB";
		} else if (unitType == 4) {
			BigDecimal result = new BigDecimal(storageMaxCapacity);
			result1 = result.setScale(1, BigDecimal.ROUND_HALF_UP);
			return result1.doubleValue() + "TB";
		} else {
			// Other unit codes index storageUnitArray directly with the code and append it to the
			// raw value.
			return storageMaxCapacity + storageUnitArray[unitType];
		}

	}

	/**
	 * Cancels only the storage query; the format ticker lives until onDestroy.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (getStorageDisposable != null && !getStorageDisposable.isDisposed()) {
			getStorageDisposable.dispose();
		}

	}

	/**
	 * Disposing the ticker also disposes the takeUntil chain holding the format call, so no more
	 * progress or result posts are scheduled from it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
			mTimeDisposable.dispose();
		}
		storageStatusArray = null;
		storageUnitArray = null;
		mStorageInfoEntity = null;
		if (mParentFragment != null) {
			((FragmentProfile) mParentFragment).unLoad();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mContext = null;
	}

	/**
	 * Per-query counters that number disks and SD cards in title order; reset at the start of each
	 * query on the IO thread.
	 */
	int internalSDindex = 0;
	int externalSDindex = 0;
	int hdStorageIndex = 0;
	Disposable getStorageDisposable;

	/**
	 * Disposes any earlier query so only the latest result reaches the table. The parent's load is
	 * called here and its unLoad on the IO thread once the device answers.
	 */
	private void getStorageInfo() {
		if (mParentFragment instanceof FragmentProfile) {
			((FragmentProfile) mParentFragment).load();
		}
		if (getStorageDisposable != null && !getStorageDisposable.isDisposed()) {
			getStorageDisposable.dispose();
		}
		getStorageDisposable = Observable.fromCallable(new Callable<List<View>>() {

			@Override
			public List<View> call() throws Exception {
				List<View> viewList = new ArrayList<>();
				// Blocking device query, which is why the whole callable runs on Schedulers.io().
				mStorageInfoEntity = mGeneralImpl.queryStorageInfo();
				internalSDindex = 0;
				externalSDindex = 0;
				hdStorageIndex = 0;
				count = 0;
				if (mParentFragment instanceof FragmentProfile) {
					((FragmentProfile) mParentFragment).unLoad();
				}
				// A null result or a count of zero yields only the placeholder rows from fillItem;
				// count was just reset, so that is seven blank rows.
				if (mStorageInfoEntity == null) {
					fillItem(viewList);
					return viewList;
				}
				int storageCount = mStorageInfoEntity.getStrorageCount();
				if (storageCount <= 0) {
					fillItem(viewList);
					return viewList;
				}

				int[] storageType = mStorageInfoEntity.getStorageType();
				int[] storageIndice = mStorageInfoEntity.getStrorageIndex();
				int[] storageStatus = mStorageInfoEntity.getStorageStatus();
				int[] storagePosition = mStorageInfoEntity.getStoragePosition();
				double[] storageLastSpace = mStorageInfoEntity.getStorageLastSize();
				double[] storageTotalSpace = mStorageInfoEntity.getStorageTotalSize();
				int[] storageUinit = mStorageInfoEntity.getStorageUnit();
				int mediumType = -1;
				int[] storageMediumTypeArray = mStorageInfoEntity.getStorageMediumType();
				// First pass counts present storages per kind, so titles get a number only when
				// more than one of that kind exists; hddFull and ssdFull count hard disks whose
				// medium type is 1 or 2.
				int internalSDFull = 0, externalSDFull = 0, hdFull = 0, hddFull = 0, ssdFull = 0;
				for (int i = 0; i < storageType.length; i++) {
					// Status 0 means the storage is absent and is not counted.
					if (storageStatus[i] != 0) {
						if (storageType[i] == 0) {
							hdFull++;
							if (storageMediumTypeArray != null && storageMediumTypeArray.length > i) {
								if (storageMediumTypeArray[i] == 1) {
									hddFull++;
								} else if (storageMediumTypeArray[i] == 2) {
									ssdFull++;
								}

							}
						} else if (storageType[i] == 2) {
							if (storagePosition[i] == 1) {
								externalSDFull++;
							} else {
								internalSDFull++;
							}
						}
					}
				}
				// Second pass builds one row per present storage. If any array is shorter than
				// storageCount, the exception is reported and the rows built so far are returned.
				for (int index = 0; index < storageCount; ++index) {

					int type, position, status, uint, storageIndex;
					double totalSpace, lastSpace;
					try {
						type = storageType[index];
						position = storagePosition[index];
						status = storageStatus[index];
						totalSpace = storageTotalSpace[index];
						uint = storageUinit[index];
						lastSpace = storageLastSpace[index];
						storageIndex = storageIndice[index];

						if (storageMediumTypeArray != null && storageMediumTypeArray.length > index) {
							mediumType = storageMediumTypeArray[index];

						}
					} catch (IndexOutOfBoundsException e) {
						ExceptionHandler.INSTANCE.handle(e);
						return viewList;
					}

					// Absent storages get no row.
					if (status == 0) {
						// 不存在
						continue;
					}

					if (type != 0 // 主硬盘
							&& type != 1 // FLASH卡
							&& type != 2 // SD卡
							&& type != 3 // 保护盘
					) {
						continue;
					}

					String title = "";
					int iconImageId = R.drawable.profile_icon_sd_formatting_selector;
					// With two hard disks, hdFull is 2 and hdStorageIndex goes 1 then 2, giving
					// numbered titles; with one disk it stays 0 and the plain name is used. A
					// medium type of 1 or 2 replaces the title with the prefix, the number (none
					// when 0) and _HDD or _SSD.
					if (type == 0) {
						if (hdFull > 1 && hdStorageIndex < hdFull) {
							hdStorageIndex++;
						}
						String tStorage = "";
						int hddIndex = hdStorageIndex;
						if (hdFull > 1) {
							tStorage = getResources().getString(R.string.hard_disk) + " " + hddIndex;
						} else {
							tStorage = getResources().getString(R.string.hard_disk);

						}
						if (mediumType == 1 && hddFull > 0) {
							tStorage = getString(R.string.storage_harddisk_prefix) + (hddIndex == 0 ? "" : hddIndex) + "_HDD";
						}
						if (mediumType == 2 && ssdFull > 0) {
							tStorage = getString(R.string.storage_harddisk_prefix) + (hddIndex == 0 ? "" : hddIndex) + "_SSD";
						}
						title = tStorage;
						iconImageId = R.drawable.profile_icon_hard_disk_formatting_selector;
					} else if (type == 1) { // FLASH卡
						title = getResources().getString(R.string.flash_card);
					} else if (type == 2 && position == 1) {// 外置卡
						// A single external card gets the plain name; several are numbered 1, 2
						// and so on, capped at the counted total. Internal cards below follow the
						// same rule.
						if (externalSDFull == 1) {
							title = getResources().getString(R.string.external_sd_card);
						} else {
							if (externalSDindex < externalSDFull) {
								externalSDindex = externalSDindex + 1;
							}
							title = getResources().getString(R.string.external_sd_card) + " " + externalSDindex;
						}
					} else if (type == 2 && position != 1) {// 内置卡
						if (internalSDFull == 1) {
							title = getResources().getString(R.string.internal_sd_card);
						} else {
							if (internalSDindex < internalSDFull) {
								internalSDindex = internalSDindex + 1;
							}

							title = getResources().getString(R.string.internal_sd_card) + " " + internalSDindex;
						}
					} else if (type == 3) {// 保护盘
						iconImageId = R.drawable.profile_icon_hard_disk_formatting_selector;
						title = getResources().getString(R.string.protect_storage);
					}

					// Free and total space are shown as "free/total", both converted with the same
					// unit code.
					String size = converToG(lastSpace, uint) + "/" + converToG(totalSpace, uint);
					String statusString = storageStatusArray[status];

					// Incremented before the Holder is built, so assembleTabrow sees 1 for the
					// first row (light background) and 2 for the second (transparent).
					count++;
					Holder mHolder = mHolderMap.get(storageIndex);

					String getTitle = title;

					// A new Holder inflates its row here on the IO thread; an existing one already
					// has attached views, so its text is updated through a main-thread post.
					if (mHolder == null) {
						mHolder = new Holder(position, type, storageIndex, title, iconImageId, size, statusString);
						mHolderMap.put(storageIndex, mHolder);
					} else {
						final Holder finalHolder = mHolder;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								finalHolder.updateStorageInfo(getTitle, size, statusString);
							}
						});
					}

					// A reused holder adds its same TableRow again; this works because the
					// subscriber removes all old rows before adding the new list.
					viewList.add(mHolder.mTableRow);
					final Holder finalHolder = mHolder;
					// Reapplies any format progress and result to the row, so a refresh during or
					// after a format keeps showing them.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							finalHolder.updateFormatStatus();
						}
					});
				}
				// Padding rows from fillItem are added only on the empty paths above.
				return viewList;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<View>>() {

			@Override
			public void accept(List<View> viewList) {

				// Runs on the main thread: removes exactly the rows added last time, so any other
				// children of the table stay in place.
				for (View v : mOldViewList) {
					mTableLayout.removeView(v);
				}

				for (View v : viewList) {
					mTableLayout.addView(v);
				}
				mOldViewList.clear();
				mOldViewList.addAll(viewList);

			}
		}, new Consumer<Throwable>() {

			@Override
			public void accept(Throwable t) {
				ExceptionHandler.INSTANCE.handle(t);
			}
		});

	}

	/**
	 * The parent is used only when it is a FragmentProfile, for the load and unLoad calls around
	 * each query.
	 */
	public void setParentFragment(Fragment mFragment) {
		this.mParentFragment = mFragment;
	}

	/**
	 * Rows built in the current query, padding rows from fillItem included; its parity picks row
	 * backgrounds.
	 */
	private int count;

	Disposable mTimeDisposable;

	/**
	 * The ticker emits 1 to 300 once a second, the first immediately, and each tick moves the bar;
	 * takeUntil stops it as soon as the format callable emits its result on an IO thread. If 300
	 * ticks pass first, the holder is marked timed out.
	 */
	private void formatAndMockProgress(Holder mHolder) {

		// Ensures only one ticker writes progress at a time.
		if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
			mTimeDisposable.dispose();
		}
		// Called from a dialog listener on the main thread, so the row is reset directly before
		// anything is scheduled.
		mHolder.formatLayout.setVisibility(View.VISIBLE);
		mHolder.mProgressBar.setProgress(0);
		mHolder.mProgressValueTextView.setText("0%");
		mHolder.mErrorTextView.setText("");
		mHolder.mProgress = 0;

		mTimeDisposable = Observable.intervalRange(1, 300, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).takeUntil(Observable.fromCallable(new Callable<Integer>() {

			@Override
			public Integer call() throws Exception {
				KLog.e("ai", "mockProgress Thread name" + Thread.currentThread().getName());
				// Written on the worker thread; onClick reads this state to refuse a second format
				// while this one runs.
				mHolder.mState = FORMATTING_BEING_STATE;
				mHolder.mResult = ErrorCode.EXECUTING.getCode();
				showResultErrorCode(mHolder, ErrorCode.EXECUTING.getCode());
				int result = mGeneralImpl.formatting(mHolder.mStorageIndex, formattingType);
				mHolder.mResult = result;
				mHolder.mState = FORMATTING_COMPLETE_STATE;
				// Result 0 fills the bar to 100; any other code drops it to 0, and the code's text
				// is shown in both cases.
				if (result == 0) {
					showProgress(mHolder, COMPLETE_PROGRESS);
					showResultErrorCode(mHolder, result);
				} else {
					showProgress(mHolder, 0);
					showResultErrorCode(mHolder, result);
				}
				return result;
			}
		}).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

			@Override
			public void accept(Long mCurrent) {
				// Integer percentage of 300 ticks: tick 150 gives 50, tick 300 gives 100, which is
				// then overridden by the timeout handling below.
				showProgress(mHolder, (int) (mCurrent * 100 / 300));
				if (mCurrent == 300) {
					mHolder.mState = FORMATTING_COMPLETE_STATE;
					mHolder.mResult = ErrorCode.OPERATE_OVERTIME.getCode();
					showResultErrorCode(mHolder, ErrorCode.OPERATE_OVERTIME.getCode());
					showProgress(mHolder, 0);
				}
			}
		}, new Consumer<Throwable>() {

			@Override
			public void accept(Throwable t) {
				ExceptionHandler.INSTANCE.handle(t);
			}
		});

	}

	/**
	 * Called from worker threads as well, so the text change is posted to the main thread, and
	 * skipped once the fragment is detached or the activity is finishing. parseCodeColor picks the
	 * success or failure color.
	 */
	private void showResultErrorCode(final Holder mHolder, final Integer mResult) {
		if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mHolder.mErrorTextView.setText(ErrorCode.parseCode(mResult));
					if (ErrorCode.parseCodeColor(mResult)) {
						mHolder.mErrorTextView.setTextColor(mHolder.mErrorTextView.getResources().getColor(R.color.execute_success));
					} else {
						mHolder.mErrorTextView.setTextColor(mHolder.mErrorTextView.getResources().getColor(R.color.execute_failed));
					}
				}
			});
		}
	}

	/**
	 * Posted to the main thread like the result text; reaching 100 also marks the holder complete.
	 */
	private void showProgress(final Holder mHolder, final int mCurrent) {
		if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mHolder.mProgress = mCurrent;
					if (mCurrent >= 100) {
						mHolder.mState = FORMATTING_COMPLETE_STATE;
					}
					if (mHolder.mProgressBar != null && mHolder.mProgressValueTextView != null) {
						mHolder.mProgressBar.setProgress(mCurrent);
						mHolder.mProgressValueTextView.setText(mCurrent + "%");
					}
				}
			});
		}
	}

	/**
	 * One per storage index: owns that storage's table row views and its format state, and is
	 * reused across refreshes through mHolderMap.
	 */
	public class Holder {
		/**
		 * For SD cards, 1 marks an external card; onClick and the icon visibility rule both rely
		 * on this.
		 */
		public int position;
		public int mProgress; // 当前进度
		public int mState = FORMATTING_DEFAULT_STATE;
		public int mResult = ErrorCode.EXECUTING.getCode(); // 格式化结果

		public int mType;
		public int mStorageIndex; // 存储器ID，执行格式化操作是需上传

		String storageTitle;

		private String mSizeString; // 大小
		private String mStatusString; // 状态

		public ProgressBar mProgressBar; // 进度条
		public TextView mProgressValueTextView; // 进度显示
		public TextView mErrorTextView; // 结果信息显示

		TableRow mTableRow;
		TextView storageDeviceNameTextView;
		TextView storageDeviceStatusTextView;
		TextView storageDeviceSizeTextView;
		ImageView storageDeviceFormattingImageView;
		LinearLayout formatLayout;

		public Holder(int position, int mType, int mStorageIndex, String storageTitle
				, int iconImageId, String mSizeString, String mStatusString) {
			this.position = position;
			this.mType = mType;
			this.mStorageIndex = mStorageIndex;
			this.storageTitle = storageTitle;
			this.mSizeString = mSizeString;
			this.mStatusString = mStatusString;
			assembleTabrow();
			// Because && binds tighter than ||, the icon shows for an admin login, for ChangYun,
			// or when the flag lets common users format and the storage is an external SD card or
			// the flash card; otherwise it keeps its layout visibility.
			if (loginResult!=null&&loginResult.isAdmin()||isChangYun||(VersionManager.common_storage_canCommonUserFormatedSDCard&&(mType==2&&position==1||mType==1))) {
				storageDeviceFormattingImageView.setVisibility(View.VISIBLE);
			}
			// When this flag is on, any login level other than 1 hides the icon, overriding the
			// rule above.
			if(VersionManager.common_other_showOthersTurkeyXiaoche){
				int level=GlobalDataUtils.getInstance().getLoginResult().getLevel();
				if(level!=1){
					storageDeviceFormattingImageView.setVisibility(View.GONE);
				}
			}

			storageDeviceNameTextView.setText(storageTitle);
			storageDeviceFormattingImageView.setImageResource(iconImageId);
			storageDeviceStatusTextView.setText(mStatusString);
			storageDeviceSizeTextView.setText(mSizeString);
			// onClick reads the holder back from this tag.
			storageDeviceFormattingImageView.setTag(this);

		}

		/**
		 * Does nothing in the default state, so rows that never formatted keep their layout's
		 * look.
		 */
		public void updateFormatStatus() {
			if (mState == FORMATTING_BEING_STATE || mState == FORMATTING_COMPLETE_STATE) {
				formatLayout.setVisibility(View.VISIBLE);
				mProgressBar.setProgress(mProgress);
				mProgressValueTextView.setText(mProgress + "%");
				if (mResult != NO_RESULT) {
					if (ErrorCode.parseCodeColor(mResult)) {
						mErrorTextView.setTextColor(getResources().getColor(R.color.execute_success));
					} else {
						mErrorTextView.setTextColor(getResources().getColor(R.color.execute_failed));
					}
					mErrorTextView.setText(ErrorCode.parseCode(mResult));
				}
			}
		}

		/**
		 * Refreshes only the text; type, position, icon and format state stay as first built.
		 */
		public void updateStorageInfo(String tilte, String mSizeString, String mStatusString) {
			this.mSizeString = mSizeString;
			this.mStatusString = mStatusString;
			this.storageTitle = tilte;
			storageDeviceNameTextView.setText(storageTitle);
			storageDeviceSizeTextView.setText(mSizeString);
			storageDeviceStatusTextView.setText(mStatusString);
		}

		/**
		 * Inflated without a parent, so the row gets its layout params when the subscriber adds it
		 * to the TableLayout; this runs on the IO thread.
		 */
		private void assembleTabrow() {
			TableRow mTableRow = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_storage_info_item, null, false);
			if (count % 2 == 0) {
				mTableRow.setBackgroundResource(R.color.transparent);
			} else {
				mTableRow.setBackgroundResource(R.color.trans_light_white);
			}

			storageDeviceNameTextView = (TextView) mTableRow.findViewById(R.id.storage_device_name_textview);
			storageDeviceStatusTextView = (TextView) mTableRow.findViewById(R.id.storage_device_status_textview);
			storageDeviceSizeTextView = (TextView) mTableRow.findViewById(R.id.storage_device_size_textview);
			storageDeviceFormattingImageView = (ImageView) mTableRow.findViewById(R.id.storage_device_formatting_imageview);
			formatLayout = (LinearLayout) mTableRow.findViewById(R.id.storage_device_formatting_linearlayout);
			mProgressBar = (ProgressBar) mTableRow.findViewById(R.id.storage_device_formatting_progressbar);
			mProgressValueTextView = (TextView) mTableRow.findViewById(R.id.storage_device_formatting_schedule_textview);
			mErrorTextView = (TextView) mTableRow.findViewById(R.id.storage_device_formatting_error_info_textview);
			this.mTableRow = mTableRow;
			// Only the icon responds to clicks, not the whole row.
			storageDeviceFormattingImageView.setOnClickListener(FragmentDeviceStorageInfo.this);
		}

		@Override
		public String toString() {
			return "Holder [mType=" + mType + ", mStorageIndex=" + mStorageIndex + "]";
		}

	}

	/**
	 * Rows currently shown from the last delivered query; touched only on the main thread.
	 */
	List<View> mOldViewList = new ArrayList<>();

	/**
	 * Pads the table to seven rows with blank items, alternating backgrounds by count parity; from
	 * both empty paths count is 0, so seven rows are added starting with the default background.
	 */
	public void fillItem(List<View> viewList) {
		int needAddCount = 7 - count;
		if (needAddCount > 0) {
			for (int i = 0; i < needAddCount; i++) {
				TableRow mTableRow = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_storage_info_item, null, false);
				if (count % 2 == 0) {
					mTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
				} else {
					mTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);
				}
				TextView storageDeviceSizeTextView = (TextView) mTableRow.findViewById(R.id.storage_device_size_textview);
				storageDeviceSizeTextView.setText("");
				viewList.add(mTableRow);
				count++;
			}
		}

	}

}
