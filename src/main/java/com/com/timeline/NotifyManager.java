/*
 * Shows one ongoing Android notification per backup/export job and keeps its state in a static
 * cache, so the notification can be updated from anywhere in the process. A call to createNofity
 * with equal task ids cancels any earlier notifications, then posts a new one at 0%. A later call
 * with differing ids adds the new id to the existing entry. setProgress finds the entry holding a
 * task id, edits the cached notification's RemoteViews and posts it again. For pool exports it
 * joins a video phase and a blackbox phase into one bar weighted by file size. The notification's
 * buttons send broadcasts to onClickReceiver: cancel leads to removeTask and OK leads to
 * removeNotify. mNotificationManager, mContext and mNotifyCache are shared by every method.
 */
package com.com.timeline;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.dx.mdvr.direct.R;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.ExportDataType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotifyManager {

	private static final String TAG = "NotifyManager";
	private static final boolean DEBUG = true;

	private static final String NOTIFICATION = "notification";
	private static final String FRAGMENT_TIMEl_LINE = "mFragmentTimeLine";
	private static final String CURRENT_DOWNLOAD_TYPE = "mCurrentDownloadType";
	private static final String EXPORT_DATA_TYPE = "mExportDataType";
	private static final String VIDEO_FILE_SIZE = "videoFileSize";
	private static final String BLACKBOX_FILE_SIZE = "blackboxFileSize";

	// Broadcast actions of the notification buttons
	private static final String BACKUP_CANCEL_CLICK_ACTION = "BACKUP_CANCEL_CLICK_ACTION";
	private static final String BACKUP_OK_CLICK_ACTION = "BACKUP_OK_CLICK_ACTION";
	private static final String BACKUP_DELETE_CLICK_ACTION = "BACKUP_DELETE_CLICK_ACTION";
	private static final String BACKUP_TASKID = "backTaskId";

	/**
	 * Serves as both the progress bar maximum and the percent scale, and progress must equal it
	 * exactly to count as complete.
	 */
	private static final int MAX = 100;
	private static final int MIN = 0;

	/**
	 * Each key lists the task ids that share one notification, and the value holds that
	 * notification and its export parameters under the string keys above. Lookups walk the entries
	 * and test contains() on each key instead of calling get().
	 */
	private static ConcurrentHashMap<List<Integer>, Map<String, Object>> mNotifyCache
	= new ConcurrentHashMap<List<Integer>, Map<String, Object>>();

	private static NotificationManager mNotificationManager;
	private static Context mContext;
	private static boolean mReceiverRegistered = false;

	private static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Equal ids start a new export; differing ids pass an export on to a follow-up task id, and
	 * then nothing is posted.
	 */
	public static void createNofity(NotificationManager notificationManager, int preTaskId, int newTaskId,
			final Context context, FragmentTimeLine timeLine, ExportDataType exportDataType, long videoSize, long videoBlackboxSize,
			DownloadType downloadType) {
		// Only the first non-null manager and context are kept, and later arguments are ignored
		// until removeAllNotify resets the manager.
		if (null == mNotificationManager) {
			mNotificationManager = notificationManager;
		}
		if (null == mContext) {
			// Keeps the application context so the static field does not hold the caller's context
			// alive.
			mContext = context.getApplicationContext();
		}
		if (DEBUG) {
			Log.d(TAG, "createNofity() taskid=" + preTaskId + " newtaskid=" + newTaskId);
		}

		// Adds newTaskId to the entry that already holds preTaskId and records the new download
		// phase. If no entry holds preTaskId, the call does nothing.
		if (preTaskId != newTaskId) {
			for (Map.Entry<List<Integer>, Map<String, Object>> entry : mNotifyCache.entrySet()) {
				List<Integer> taskIds = entry.getKey();
				Map<String, Object> notificationCacheMap = entry.getValue();
				if (taskIds.contains(preTaskId)) {
					notificationCacheMap.put(CURRENT_DOWNLOAD_TYPE, downloadType);
					taskIds.add(newTaskId);
					break;
				}
			}

			return;
		} else {
			// Cancels every posted notification and empties the cache, so at most one export entry
			// exists after this call.
			removeNotify();
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BACKUP_CANCEL_CLICK_ACTION);
		intentFilter.addAction(BACKUP_OK_CLICK_ACTION);
		intentFilter.addAction(BACKUP_DELETE_CLICK_ACTION);
		// The flag makes sure the receiver is registered once; once set it stays true.
		if (!mReceiverRegistered) {
			mContext.registerReceiver(onClickReceiver, intentFilter);
			mReceiverRegistered = true;
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.notify);
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notify_item);
		rv.setProgressBar(R.id.notify_progressbar, MAX, MIN, false);
		rv.setTextViewText(R.id.notify_progress, "0%");
		rv.setTextViewText(R.id.notify_timestamp_textview, mDateFormat.format(new Date()));

		Intent cancelIntent = new Intent(BACKUP_CANCEL_CLICK_ACTION);
		cancelIntent.putExtra(BACKUP_TASKID, preTaskId);
		// All three PendingIntents use request code 0 but have different actions, so they stay
		// separate. FLAG_UPDATE_CURRENT means the newest task id extra replaces any earlier one
		// for the same action.
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, 0, cancelIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.notify_cancel, cancelPendingIntent);

		Intent okIntent = new Intent(BACKUP_OK_CLICK_ACTION);
		okIntent.putExtra(BACKUP_TASKID, preTaskId);
		PendingIntent okPendingIntent = PendingIntent.getBroadcast(context, 0, okIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.notify_ok, okPendingIntent);
		mBuilder.setContent(rv);

		Intent deleteIntent = new Intent(BACKUP_DELETE_CLICK_ACTION);
		deleteIntent.putExtra(BACKUP_TASKID, preTaskId);
		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// A dismissal fires this broadcast, but the receiver only logs it; setOngoing keeps the
		// user from swiping the notification away.
		mBuilder.setDeleteIntent(deletePendingIntent);
		mBuilder.setOngoing(true);
		mBuilder.setTicker("Backup task running on background.");
		
		Notification notification = mBuilder.build();
		// The notification id is the task id, which is how setProgress and the remove methods
		// later address it.
		mNotificationManager.notify(preTaskId, notification);

		Map<String, Object> notificationCacheMap = new HashMap<String, Object>();
		// The Notification object itself is cached so that setProgress can change its contentView
		// and post it again.
		notificationCacheMap.put(NOTIFICATION, notification);
		notificationCacheMap.put(FRAGMENT_TIMEl_LINE, timeLine);
		notificationCacheMap.put(CURRENT_DOWNLOAD_TYPE, downloadType);
		notificationCacheMap.put(EXPORT_DATA_TYPE, exportDataType);
		// Sizes are stored boxed as Long, and setProgress unboxes both, so both keys must always
		// be present.
		notificationCacheMap.put(VIDEO_FILE_SIZE, videoSize);
		notificationCacheMap.put(BLACKBOX_FILE_SIZE, videoBlackboxSize);

		List<Integer> taskIds = new ArrayList<Integer>();
		taskIds.add(preTaskId);

		mNotifyCache.put(taskIds, notificationCacheMap);
		if (null != timeLine) {
			// The timeline stays flagged as busy until completion, an error, or the delayed cancel
			// in removeTask.
			timeLine.setHasBackupTask(true);
		}
	}

	public static void setProgress(int taskId, int progress, String msg, int err) {
		if (DEBUG) {
			Log.d(TAG, "setProgress(" + taskId + "," + progress + "," + msg + "," + err + ")");
		}
		
		Map<String, Object> map = null;
		List<Integer> taskIds = null;
		// Linear search for the entry whose id list holds taskId. After the loop, taskIds is the
		// last key checked, but it is only used when a match was found.
		for (Map.Entry<List<Integer>, Map<String, Object>> entry : mNotifyCache.entrySet()) {
			taskIds = entry.getKey();
			if (taskIds.contains(taskId)) {
				map = entry.getValue();
				break;
			}
		}
		
		// Progress for a task id that is not cached is dropped.
		if (null == map) {
			return;
		}

		Notification mNotification = (Notification) map.get(NOTIFICATION);
		FragmentTimeLine mFragmentTimeLine = (FragmentTimeLine) map.get(FRAGMENT_TIMEl_LINE);
		DownloadType mCurrentDownloadType = (DownloadType) map.get(CURRENT_DOWNLOAD_TYPE);
		ExportDataType mExportDataType = (ExportDataType) map.get(EXPORT_DATA_TYPE);
		long mVideoFileSize = (Long) map.get(VIDEO_FILE_SIZE);
		long mBlackboxFileSize = (Long) map.get(BLACKBOX_FILE_SIZE);

		if (null != mNotification) {
			RemoteViews rv = mNotification.contentView;
			int allProgress = 0;
			// An AVI export is a single phase, so the raw progress is shown as it is.
			if (mExportDataType == ExportDataType.VIDEO_AVI) {
				if (DEBUG) {
					Log.v(TAG, "AVI Progress:" + progress);
				}
				rv.setProgressBar(R.id.notify_progressbar, MAX, progress, false);
				rv.setTextViewText(R.id.notify_progress, progress + "%");
				if (progress == MAX) {
					rv.setTextViewText(R.id.notify_sub_title, mContext.getText(R.string.exported));
					rv.setTextColor(R.id.notify_sub_title, Color.GREEN);
					rv.setViewVisibility(R.id.notify_cancel, View.GONE);
					rv.setViewVisibility(R.id.notify_ok, View.VISIBLE);
					if (null != mFragmentTimeLine) {
						mFragmentTimeLine.setHasBackupTask(false);
					}
				}
				// Checked after the completion test, so when both apply the red error text
				// replaces the green exported text.
				if (0 != err) {
					rv.setTextViewText(R.id.notify_sub_title, msg);
					rv.setTextColor(R.id.notify_sub_title, Color.RED);
					rv.setViewVisibility(R.id.notify_cancel, View.GONE);
					rv.setViewVisibility(R.id.notify_ok, View.VISIBLE);
					if (null != mFragmentTimeLine) {
						mFragmentTimeLine.setHasBackupTask(false);
					}
				}
				mNotificationManager.notify(taskId, mNotification);
			} else if (mExportDataType == ExportDataType.VIDEO_POOL) {
				if (mCurrentDownloadType == DownloadType.VIDEO) {
					// The video share of the whole bar: with video 300, blackbox 100 and progress
					// 50, this gives 0.5*300*100/400 = 37.5, cut to 37. If both sizes are 0, the
					// double division yields NaN and the cast gives 0.
					allProgress = (int) ((1.0 * progress / MAX) * mVideoFileSize * MAX / (mVideoFileSize + mBlackboxFileSize));
					if (DEBUG) {
						Log.v(TAG, "Pool Video Progress:" + progress + ",All Progress:" + allProgress);
					}
					rv.setProgressBar(R.id.notify_progressbar, MAX, allProgress, false);
					rv.setTextViewText(R.id.notify_progress, allProgress + "%");
					if (progress == MAX) {
						// Once video reaches 100, this entry switches to the blackbox formula. If
						// there is a blackbox part, the timeline is asked to export it under this
						// task id; if not, the job is marked finished here.
						map.put(CURRENT_DOWNLOAD_TYPE, DownloadType.BLACKBOX);
						if (mBlackboxFileSize > 0) {
							if (null != mFragmentTimeLine) {
								mFragmentTimeLine.exportBlackbox(ShowPanel.NOTIFIACTION, taskId);
							}
						} else {
							rv.setTextViewText(R.id.notify_sub_title, mContext.getText(R.string.exported));
							rv.setTextColor(R.id.notify_sub_title, Color.GREEN);
							rv.setViewVisibility(R.id.notify_cancel, View.GONE);
							rv.setViewVisibility(R.id.notify_ok, View.VISIBLE);
							if (null != mFragmentTimeLine) {
								mFragmentTimeLine.setHasBackupTask(false);
							}
						}
					}
					if (0 != err) {
						rv.setTextViewText(R.id.notify_sub_title, msg);
						rv.setTextColor(R.id.notify_sub_title, Color.RED);
						rv.setViewVisibility(R.id.notify_cancel, View.GONE);
						rv.setViewVisibility(R.id.notify_ok, View.VISIBLE);
						if (null != mFragmentTimeLine) {
							mFragmentTimeLine.setHasBackupTask(false);
						}
					}
					mNotificationManager.notify(taskId, mNotification);
				} else if (mCurrentDownloadType == DownloadType.BLACKBOX) {
					// The video part counts as done and blackbox progress is added on top: with
					// video 300, blackbox 100 and progress 50, this gives (50+300)*100/400 = 87.5,
					// cut to 87. Progress 100 gives 100.
					allProgress = (int) (((1.0 * progress / MAX) * mBlackboxFileSize + mVideoFileSize) * MAX / (mVideoFileSize + mBlackboxFileSize)) ;
					if (DEBUG) {
						Log.v(TAG, "Pool Blackbox Progress:" + progress + ",All Progress:" + allProgress);
					}
					rv.setProgressBar(R.id.notify_progressbar, MAX, allProgress, false);
					rv.setTextViewText(R.id.notify_progress, allProgress + "%");
					if (progress == MAX) {
						rv.setTextViewText(R.id.notify_sub_title, mContext.getText(R.string.exported));
						rv.setTextColor(R.id.notify_sub_title, Color.GREEN);
						rv.setViewVisibility(R.id.notify_cancel, View.GONE);
						rv.setViewVisibility(R.id.notify_ok, View.VISIBLE);
						if (null != mFragmentTimeLine) {
							mFragmentTimeLine.setHasBackupTask(false);
						}
					}
					if (0 != err) {
						rv.setTextViewText(R.id.notify_sub_title, msg);
						rv.setTextColor(R.id.notify_sub_title, Color.RED);
						rv.setViewVisibility(R.id.notify_cancel, View.GONE);
						rv.setViewVisibility(R.id.notify_ok, View.VISIBLE);
						if (null != mFragmentTimeLine) {
							mFragmentTimeLine.setHasBackupTask(false);
						}
					}
					if (DEBUG) {
						Log.d(TAG, "taskId:" + taskIds);
					}

					// Update the notification under the first other task id of this export
					if (null != taskIds) {
						for (Integer id : taskIds) {
							if (id.intValue() != taskId) {
								mNotificationManager.notify(id, mNotification);
								break;
							}
						}
					}
				}
			}
		}
	}

	/*
	 * remove all backup task notify
	 */
	public static void removeAllNotify() {
		// Cancels every id of every entry, but only while a manager is set.
		for (Map.Entry<List<Integer>, Map<String, Object>> entry : mNotifyCache.entrySet()) {
			List<Integer> taskIds = entry.getKey();
			if (null != mNotificationManager) {
				for (Integer item : taskIds) {
					if (DEBUG) {
						Log.d(TAG, "removeAllNotify(" + item + ")");
					}
					mNotificationManager.cancel(item);
				}
			}
		}
		// After this, createNofity must run again before removeNotify or removeTask, because both
		// use the manager without a null check.
		mNotificationManager = null;
		mNotifyCache.clear();
	}

	/**
	 * Called before a new export starts and when OK is pressed. It assumes the manager is set
	 * whenever the cache is not empty.
	 */
	public static void removeNotify() {
		if (DEBUG) {
			Log.d(TAG, "mNotifyCache.size()=" + mNotifyCache.size());
		}
		for (Map.Entry<List<Integer>, Map<String, Object>> entry : mNotifyCache.entrySet()) {
			List<Integer> taskIds = entry.getKey();
			for (Integer item : taskIds) {
				if (DEBUG) {
					Log.d(TAG, "removeNotify(" + item + ")");
				}
				mNotificationManager.cancel(item);
			}
			// ConcurrentHashMap iterators are weakly consistent, so removing an entry during the
			// loop does not throw.
			mNotifyCache.remove(taskIds);

		}
		// Empties the map no matter what the per-entry removals did.
		mNotifyCache.clear();
		if (DEBUG) {
			Log.d(TAG, "mNotifyCache.size(void)=" + mNotifyCache.size());
		}
	}

	/**
	 * Runs when the cancel button is pressed and affects every cached entry, not just the one
	 * whose button was pressed.
	 */
	public static void removeTask() {
		if (DEBUG) {
			Log.d(TAG, "mNotifyCache.size()=" + mNotifyCache.size());
		}
		for (Map.Entry<List<Integer>, Map<String, Object>> entry : mNotifyCache.entrySet()) {
			List<Integer> taskIds = entry.getKey();

			for (Integer item : taskIds) {
				Map<String, Object> map = entry.getValue();
				if (null != map) {
					final Notification mNotification = (Notification) map.get(NOTIFICATION);
					if (null != mNotification) {
						if (DEBUG) {
							Log.d(TAG, "removeTask(" + item + ")");
						}
						final int rId = item.intValue();
						RemoteViews rv = mNotification.contentView;
						rv.setTextViewText(R.id.notify_sub_title, mContext.getResources().getString(R.string.cancel_exporting));
						rv.setTextColor(R.id.notify_sub_title, Color.RED);
						rv.setViewVisibility(R.id.notify_cancel, View.GONE);
						rv.setViewVisibility(R.id.notify_cannel_progressbar, View.VISIBLE);
						// Always posts under the entry's first id, so with ids [A, B] the
						// cancelling state is shown twice on notification A.
						mNotificationManager.notify(taskIds.get(0), mNotification);
						final FragmentTimeLine fragmentTimeLine = (FragmentTimeLine) map.get(FRAGMENT_TIMEl_LINE);
						// new Handler() binds to the calling thread's Looper and throws if that
						// thread has none. onReceive runs on the main thread, which has a Looper.
						Handler mHandler = new Handler();
						// Remove the cancelled notification after 20 seconds
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (DEBUG) {
									Log.d(TAG, "mNotificationManager.cancel(" + rId + ")");
								}
								// Each id of the entry gets its own 20-second timer, so every
								// notification the entry posted is removed in the end.
								mNotificationManager.cancel(rId);
								if (null != fragmentTimeLine) {
									fragmentTimeLine.setHasBackupTask(false);
								}
							}
						}, 1000 * 20);
					}
					FragmentTimeLine line = (FragmentTimeLine) map.get(FRAGMENT_TIMEl_LINE);
					
					if (null != line) {
						BaseBiz.executeSingle(new Runnable() {
							
							@Override
							public void run() {
							}
						});
					}
					
				}

			}
			mNotifyCache.remove(taskIds);

		}
		mNotifyCache.clear();
		if (DEBUG) {
			Log.d(TAG, "mNotifyCache.size(void)=" + mNotifyCache.size());
		}
	}

	/**
	 * The task id extra is only logged; routing depends only on the action.
	 */
	public static BroadcastReceiver onClickReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (DEBUG) {
				Log.d(TAG, "onReceive(" + intent.getIntExtra(BACKUP_TASKID, -1) + ")");
			}

			// The registered filter only lets the three backup actions through, so getAction() is
			// one of them here.
			if (intent.getAction().equals(BACKUP_CANCEL_CLICK_ACTION)) {
				if (DEBUG) {
					Log.d(TAG, "onReceive( cancel )");
				}
				NotifyManager.removeTask();
			} else if (intent.getAction().equals(BACKUP_OK_CLICK_ACTION)) {
				if (DEBUG) {
					Log.d(TAG, "onReceive( ok )");
				}
				NotifyManager.removeNotify();
			} else if (intent.getAction().equals(BACKUP_DELETE_CLICK_ACTION)) {
				if (DEBUG) {
					Log.d(TAG, "onReceive( delete )");
				}
			}
		}
	};

}
