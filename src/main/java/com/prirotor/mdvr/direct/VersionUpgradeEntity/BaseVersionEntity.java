/*
 * Builds one row of a device version table and drives the upgrade of the component that row stands
 * for. The constructor inflates a hidden row and wires its upgrade button to an optional subclass
 * pre-check and then a subclass dialog; for showCommonDialog, confirming calls startSendCommand.
 * startSendCommand runs the subclass's sendCommand on an IO thread. On success it either polls
 * real progress once a second through a Timer or fakes progress until the device reports online
 * again, announcing each phase through EventBus events. The static mCurrentUpgradeItem is set by
 * subclasses when they send a command and is shared by every row; it tells the poller and the
 * timeout handling which component is upgrading.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentIPCUpgradeDialog;
import com.prirotor.mdvr.direct.p2common.FragmentP2UpgradeDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVersionEntity {
    /**
     * Device API taken from the GeneralImpl singleton; subclasses use it to query versions and
     * send upgrade commands.
     */
    protected IGeneral profilebiz;

    TextView textTitle1;
    TextView textTitle2;
    TextView textVersion1;
    TextView textVersion2;
    TextView textError;
    TextView textError2;

    /**
     * Component ids cover 0 to 18 with no gaps; their numeric order differs from the row order in
     * OrderedItems.
     */
    public static final int DEVICE_MODEL = 0;
    public static final int CP4 = 4;
    public static final int IPC = 5;
    public static final int CANBOX = 7;
    public static final int P2 = 8;
    public static final int RWATCH = 6;
    public static final int PRINTER = 9;
    public static final int BLUETOOTH = 10;
    public static final int SOUND_LIGHT_ALARM = 11;
    public static final int UPGRADE_4G = 12;
    public static final int UPGRADE_GPS = 13;
    public static final int CONTROL_BOX = 14;
    public static final int TEMPERATURE_PANEL = 15;
    public static final int RWATCH_2 = 16;
    public static final int POWER_BOX = 18;
    public static final int FIRMWARE = 2;
    public static final int CONSTANT_LINE1 = 1;
    public static final int CONSTANT_LINE2 = 3;
    public static final int FILE_SYSTEM_VERSION = 17;

    /**
     * Static, so one value is shared by every row. Subclasses set it in sendCommand, and
     * SchTimerTask, the fake progress stream and showTimeout read it. It starts at -1, which
     * matches no component id.
     */
    public static int mCurrentUpgradeItem = -1;

    /**
     * Polling timer for real progress. At most one is live per row because
     * onSendCommandCompleteState cancels any earlier timer before scheduling a new one.
     */
    Timer mUpdateTimer;

    /**
     * Lists each of the 19 component ids exactly once, placing CONSTANT_LINE1 before FIRMWARE and
     * CONSTANT_LINE2 before the remaining components.
     */
    public static int[] OrderedItems = {DEVICE_MODEL, FILE_SYSTEM_VERSION, CONSTANT_LINE1, FIRMWARE, CONSTANT_LINE2, CP4, IPC,
            P2, RWATCH, RWATCH_2, CANBOX, PRINTER,
            BLUETOOTH, SOUND_LIGHT_ALARM, UPGRADE_4G, UPGRADE_GPS, CONTROL_BOX, TEMPERATURE_PANEL, POWER_BOX};

    protected TableRow mTableRow;
    Context mContext;
    ImageView imgUpgrade;
    FragmentCommonDialog commonDialog;

    /**
     * Subscription of the fake progress stream, kept so that a restart or disposeMockProgress can
     * stop it.
     */
    private Disposable mockedProgressDispose;

    public static final String TAG = "dialog";

    /**
     * The row starts hidden, so implementations that display a version also call showCurrentLine.
     */
    public abstract void setVersion(DeviceVersionInfoEntity version);

    /**
     * True selects the fake progress path in startSendCommand instead of Timer polling.
     */
    protected abstract boolean isMockedProgress();

    public abstract void showDialog(Fragment f);

    /**
     * Subscribed only when shouldCheckBeforeUpgrade returns true; an emitted true opens the dialog
     * and false leaves it closed.
     */
    protected abstract Observable<Boolean> checkBeforeUpgrade();

    /**
     * Runs on an IO thread and returns 0 on success, otherwise a code understood by ErrorCode. The
     * array is a one-slot holder that a subclass may read or fill with a task id.
     */
    protected abstract int sendCommand(int[] task);

    protected abstract boolean shouldCheckBeforeUpgrade();

    public BaseVersionEntity(Fragment fragment) {
        profilebiz = GeneralImpl.getInstance();
        mContext = fragment.getContext();
        // Inflated without a parent, so the caller must add getTableRow to a TableLayout. The row
        // stays GONE until a subclass shows it.
        mTableRow = (TableRow) LayoutInflater.from(mContext).inflate(R.layout.item_version_upgrade, null, false);
        mTableRow.setVisibility(View.GONE);
        textTitle1 = (TextView) mTableRow.findViewById(R.id.text_title_1);
        textTitle2 = (TextView) mTableRow.findViewById(R.id.text_title_2);
        textVersion1 = (TextView) mTableRow.findViewById(R.id.text_version_1);
        textVersion2 = (TextView) mTableRow.findViewById(R.id.text_version_2);
        imgUpgrade = (ImageView) mTableRow.findViewById(R.id.img_upgrade_1);
        textError = (TextView) mTableRow.findViewById(R.id.text_error_1);
        textError2 = (TextView) mTableRow.findViewById(R.id.text_error_2);
        // With a pre-check, stale error texts are cleared and BeforeCheckEvent is posted before
        // subscribing. Without one, the dialog opens directly.
        imgUpgrade.setOnClickListener(v -> {
            if (shouldCheckBeforeUpgrade()){
                textError.setText("");
                textError2.setText("");
                EventBus.getDefault().post(new VersionUpgradeEvents.BeforeCheckEvent());
                checkBeforeUpgrade().subscribe(result -> {
                    // AfterCheckEvent is posted when the check emits and also on error. The
                    // dialog opens only for a true result.
                    EventBus.getDefault().post(new VersionUpgradeEvents.AfterCheckEvent());
                    if (result)showDialog(fragment);
                }, e -> {
                    EventBus.getDefault().post(new VersionUpgradeEvents.AfterCheckEvent());
                    ExceptionHandler.INSTANCE.handle(e);
                });
            }else {
                showDialog(fragment);
            }
        });
        // Only a known non-admin login hides the button; when there is no login result it stays
        // visible.
        if (GlobalDataUtils.getInstance().getLoginResult() != null) {
            if (!GlobalDataUtils.getInstance().getLoginResult().isAdmin()) {
                imgUpgrade.setVisibility(View.GONE);
            }
        }
    }


    //定时器线程
    private class SchTimerTask extends TimerTask {
        /**
         * Runs on the Timer thread every second. Only CP4 and RWATCH are polled; for any other
         * current item the response stays null and the tick does nothing.
         */
        @Override
        public void run() {
            STResponseData stResponseData = null;
            if (CP4 == mCurrentUpgradeItem)
                stResponseData = (STResponseData) profilebiz.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_CP4, 0);
            else if (RWATCH == mCurrentUpgradeItem)
                stResponseData = (STResponseData) profilebiz.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_RWATCH, 0);
            if (stResponseData == null) return;
            try {
                // PRO holds the progress value and defaults to 0 when absent. A progress event is
                // posted only when the call reported error 0; a nonzero error is dropped and
                // polling continues.
                JSONObject jsonObject = new JSONObject(stResponseData.getResponseStr());
                Log.d(TAG, "jsonObject is " + jsonObject.toString());
                int tmpError = stResponseData.getError();
                int tmpPro = 0;
                if (jsonObject.has("PRO")) tmpPro = jsonObject.getInt("PRO");
                if (tmpError == 0) {
                    EventBus.getDefault().post(new MessageEvent.VersionTaskEvent(0, tmpError, tmpPro));
                }
            } catch (JSONException e) {
                // A malformed response stops polling and posts a task event with error -1 and
                // progress 0.
                ExceptionHandler.INSTANCE.handle(e);
                freeUpdateTimer();
                EventBus.getDefault().post(new MessageEvent.VersionTaskEvent(0, -1, 0));
            }
        }
    }

    /**
     * Both paths run sendCommand off the main thread and handle its result on the main thread.
     */
    protected void startSendCommand() {
        textError.setText("");
        textError2.setText("");
        // One-slot holder passed to sendCommand. Its first slot is 0 unless the subclass writes
        // it, and that value is passed on as the task id.
        int taskId[] = new int[1];
        if (!isMockedProgress()) {
            // Real progress: the result goes to onSendCommandCompleteState, which starts polling
            // when the result is 0.
            Observable.fromCallable(
                    () -> sendCommand(taskId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        onSendCommandCompleteState(result, taskId[0]);
                    }, e -> {
                        ExceptionHandler.INSTANCE.handle(e);
                    });
        } else {
            if (isMockedProgress())
                Observable.fromCallable(() -> sendCommand(taskId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                            KLog.e("ai", "send command " + String.valueOf(result));
                            if (result == 0) {
                                // Forces the cached state to offline so that only an online status
                                // arriving after this point ends the fake progress; a stale online
                                // value would otherwise end it on the first tick.
                                MainActivity.setNetDevMsgType(STNetDevMsgType.NMSG_DEV_OFFLINE);

                                EventBus.getDefault().post(new VersionUpgradeEvents.BeforeTaskEvent());
                                KLog.e("ai", "BaseVersionEntity.startSendCommand() start mock progress");
                                // Emits 1 to 100, the first after 1 s and then every 18 s. The
                                // value 100 therefore arrives at 1000 + 99 × 18000 = 1,783,000 ms,
                                // about 29.7 minutes, and is treated as a timeout.
                                Observable<Long> observable =
                                        Observable.intervalRange(1, 100, 1000, 18000, TimeUnit.MILLISECONDS);
                                // Cancels a previous fake progress so that two streams never post
                                // events at once.
                                if (mockedProgressDispose != null && !mockedProgressDispose.isDisposed()) {
                                    mockedProgressDispose.dispose();
                                }
                                // The field is assigned on the main thread before the first
                                // emission, which is observed on the main thread after 1 s, so the
                                // callbacks below see this subscription.
                                mockedProgressDispose = observable
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(progress -> {
                                            if (progress == 100) {
                                                showTimeout();
                                                mockedProgressDispose.dispose();
                                            } else {
                                                // A device that is back online before tick 100
                                                // counts as success: the stream stops, the row shows
                                                // the text for code 0 and AfterUpgradeSuccess is
                                                // posted.
                                                if (MainActivity.getNetDevMsgType() == STNetDevMsgType.NMSG_DEV_ONLINE) {
                                                    mockedProgressDispose.dispose();
                                                    showErrorInfo(0);
                                                    EventBus.getDefault().post(new VersionUpgradeEvents.AfterUpgradeSuccess());
                                                } else {
                                                    KLog.e("ai", "progress : " + progress.intValue());
                                                    // Each other tick posts its value as progress;
                                                    // firmware upgrades also post
                                                    // FireWareUpgradeProgress.
                                                    EventBus.getDefault().post(new VersionUpgradeEvents.MockedProgressEvent(Integer.valueOf(progress.intValue())));
                                                    if (mCurrentUpgradeItem == BaseVersionEntity.FIRMWARE)
                                                        EventBus.getDefault().post(new VersionUpgradeEvents.FireWareUpgradeProgress());
                                                }

                                            }

                                        }, e -> {
                                            ExceptionHandler.INSTANCE.handle(e);
                                        });
                            } else {
                                // A failed send only shows the error text; this branch posts
                                // neither BeforeTaskEvent nor AfterTaskEvent.
                                showErrorInfo(result);
                            }
                        }, e -> {
                            ExceptionHandler.INSTANCE.handle(e);
                        });
        }
    }

    /**
     * Stops the fake progress without posting any event or changing the row text.
     */
    public void disposeMockProgress() {
        if (mockedProgressDispose != null && !mockedProgressDispose.isDisposed()) {
            KLog.e("ai", "BaseVersionEntity.disposeMockProgress() ");
            mockedProgressDispose.dispose();
        }
    }

    /**
     * On 0, posts BeforeTaskEvent and starts polling at once and then every 1000 ms, replacing any
     * earlier timer. Otherwise posts AfterTaskEvent and shows the error text.
     */
    protected void onSendCommandCompleteState(int commandResult, int taskId) {
        if (commandResult == 0) {
            EventBus.getDefault().post(new VersionUpgradeEvents.BeforeTaskEvent());
            if (mUpdateTimer == null) {
                mUpdateTimer = new Timer();
            } else {
                freeUpdateTimer();
                mUpdateTimer = new Timer();
            }
            mUpdateTimer.schedule(new SchTimerTask(), 0, 1000);
        } else {
            EventBus.getDefault().post(new VersionUpgradeEvents.AfterTaskEvent());
            showErrorInfo(commandResult);
        }
    }

    /**
     * Reached when fake progress hits 100 with the device still offline. It shows the timeout text
     * in the failure color and posts AfterTaskEvent, and for firmware it also shows a long toast.
     */
    private void showTimeout() {
        textError.setText(mContext.getResources().getString(R.string.upgrade_time_out));
        textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
        EventBus.getDefault().post(new VersionUpgradeEvents.AfterTaskEvent());
        if (mCurrentUpgradeItem == BaseVersionEntity.FIRMWARE) {
            Toast.makeText(mContext, R.string.update_firmware, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the code to a string resource through ErrorCode and colors it by the success flag from
     * parseCodeColor; showErrorInfo2 does the same for the second column.
     */
    public void showErrorInfo(int code) {
        textError.setVisibility(View.VISIBLE);
        textError.setText(mContext.getString(ErrorCode.parseCode(code)));
        if (ErrorCode.parseCodeColor(code))
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        else
            textError.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
    }

    public void showErrorInfo2(int code) {
        textError2.setVisibility(View.VISIBLE);
        textError2.setText(mContext.getString(ErrorCode.parseCode(code)));
        if (ErrorCode.parseCodeColor(code))
            textError2.setTextColor(mContext.getResources().getColor(R.color.execute_success));
        else
            textError2.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
    }

    /**
     * The caller adds this row to a TableLayout; updateItemsBackground does nothing until the row
     * has a parent.
     */
    public TableRow getTableRow() {
        return mTableRow;
    }

    //通用dialog显示
    protected void showCommonDialog(Fragment fragment, int title) {
        // Confirming starts the upgrade through startSendCommand, and cancelling only dismisses.
        // The dialog is shown in the fragment's child manager under TAG, with the given title
        // resource and a fixed message.
        commonDialog = new FragmentCommonDialog();
        commonDialog.setOnOKListener(() -> {
            startSendCommand();
        });
        commonDialog.setOnCancelListener(() -> {
            commonDialog.dismiss();
        });
        commonDialog.setTitle(mContext.getResources().getString(title));
        commonDialog.setContent(mContext.getResources().getString(R.string.upgrade_message));
        commonDialog.show(fragment.getChildFragmentManager(), TAG);
    }

    /**
     * Unlike showCommonDialog, this and showP2upgradeDialog open their dialogs in the activity's
     * manager and do not call startSendCommand here.
     */
    protected void showIPCupgradeDialog(Fragment fragment) {
        FragmentIPCUpgradeDialog commonDialog = new FragmentIPCUpgradeDialog();
        commonDialog.show(fragment.getActivity().getSupportFragmentManager(), TAG);
    }

    protected void showP2upgradeDialog(Fragment fragment) {
        FragmentP2UpgradeDialog commonDialog = FragmentP2UpgradeDialog.newInstance();
        commonDialog.show(fragment.getActivity().getSupportFragmentManager(), TAG);
    }

    //更新当前所有可见子项背景
    protected void updateItemsBackground() {
        //每显示一个更新显示背景
        TableLayout parent = (TableLayout) mTableRow.getParent();
        // Stripes only rows that are not GONE, counting from 1: odd counts get light white and
        // even counts transparent. With A visible, B gone and C visible, A is count 1 (light) and
        // C is count 2 (transparent), so a hidden row leaves no gap in the stripes.
        if (parent == null) return;
        int index = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                index++;
                if (index % 2 == 0)
                    child.setBackgroundResource(R.color.transparent);
                else
                    child.setBackgroundResource(R.color.trans_light_white);
            }
        }
    }

    /**
     * Both visibility changes restripe the whole table, since the parity of every later row may
     * shift.
     */
    protected void hideCuttentLine() {
        mTableRow.setVisibility(View.GONE);
        //更新后续行的背景
        updateItemsBackground();
    }

    protected void showCurrentLine() {
        mTableRow.setVisibility(View.VISIBLE);
        updateItemsBackground();
    }

    /**
     * Cancels polling and clears the field; when no timer exists the call just returns, so
     * repeated calls are harmless.
     */
    public void freeUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
    }


}
