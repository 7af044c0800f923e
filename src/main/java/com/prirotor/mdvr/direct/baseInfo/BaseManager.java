/*
 * Base for screens that load data in the background and then fill a TableLayout with rows. start()
 * posts a start event and runs getData() on the config executor, either once or on a repeating
 * timer chosen by needRegularRefresh(). Each time getData() finishes, fillView(),
 * initialTablelayoutBackground() and a "got" event run on the main thread. clear() disposes that
 * pipeline, so no further getData() or fillView() calls happen, and then calls childClear() so the
 * subclass can release its own registrations. The remaining helpers turn resource ids, string
 * arrays and signal levels into strings, rows and drawable ids for subclasses.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseManager {
    /**
     * Static, so every manager subclass shares the same GeneralImpl singleton for its device
     * queries.
     */
    static final GeneralImpl mGeneral = GeneralImpl.getInstance();
    /**
     * The live pipeline created by start(); clear() disposes it to stop both one-shot loads and
     * periodic refreshes.
     */
    Disposable subscribe;

    public void clear() {
        // Null before the first start() and possibly already disposed, so both are checked before
        // disposing.
        if(subscribe != null&&!subscribe.isDisposed()){
            subscribe.dispose();
        }
        childClear();
    }

    public void start(final TableLayout tableLayout) {
        KLog.e("ai","BaseManager.start() ");
        // Posted before any data is loaded, so listeners can react, for example by showing
        // progress, while getData() is still running.
        EventBus.getDefault().post(new MessageEvent.BaseInfoStart());
        Observable<Integer> mobservable ;
        if(needRegularRefresh()){
            mobservable = regularRefreshObserve();
        }else {
             mobservable = 	normalObserve();
        }
        // fillView() and the background pass touch views, so they must run on the main thread,
        // while getData() stays on the executor. An error goes to ExceptionHandler and, per RxJava
        // rules, ends the stream, so a periodic refresh stops after its first failure.
        subscribe = mobservable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(p -> {
                    fillView(tableLayout);
                    // Runs after fillView() so the alternating colours cover the rows that were
                    // just added.
                    initialTablelayoutBackground(tableLayout);
                    EventBus.getDefault().post(new MessageEvent.BaseInfoGot());
            }, e -> {
                ExceptionHandler.INSTANCE.handle(e);
            });

    }

    private Observable<Integer> normalObserve(){
        // Emits a single 0 once getData() returns; the subscriber ignores the value and uses it
        // only as the signal to redraw.
        return Observable.fromCallable(() -> {
            KLog.e("ai","BaseManager.start() 2222222222");
            getData();
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig));
    }
    /**
     * 获取数据填充ui
     * 对ui的所有操作都需要包含在fillView()里！！
     * 不能在getData中操作ui！！！
     * 否则会抛出：
     * CalledFromWrongThreadException: Only the original thread that created a view hierarchy can touch its views.
     */
    public abstract void getData();


    private Observable<Integer>  regularRefreshObserve() {
        // interval(0, period) fires at once and then every period seconds. With the default of 5,
        // getData() runs at 0 s, 5 s, 10 s and so on. observeOn hands each tick from the timer
        // thread to the config executor before getData() runs.
        return Observable.interval(0, getRefreshPeriodSeconds(), TimeUnit.SECONDS)
            .observeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
            .map(aLong -> {
                KLog.e("ai","regularRefreshObserve[" + String.valueOf(aLong) + "],thread[" + Thread.currentThread().getName() + "]," + getClass().getSimpleName());
                //do the real job
                getData();
                return 0;
            });
    }

    /**
     * Rows are appended in argument order, list by list. A row still attached to an earlier parent
     * is detached first, because addView throws if the child already has a parent. This lets the
     * same cached rows be reused across redraws.
     */
    protected void updateAllViewListToTableLayout(TableLayout tableLayout, List<View>... view_list) {
        for (List<View> views : view_list) {
            for (View row : views) {
                if (row.getParent() != null) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
                tableLayout.addView(row);
            }
        }
    }

    public abstract void fillView(TableLayout tableLayout);

    protected abstract void childClear();

    /**
     * Numbers the rows in display order and gives odd rows trans_light_white and even rows
     * transparent. Direct TableRow children are always counted. Children of a nested TableLayout
     * are counted only when not GONE, and other view types are skipped. Example: a TableRow
     * followed by a nested table with three children, the second GONE, gives light, transparent,
     * skipped, light.
     */
    protected void initialTablelayoutBackground(TableLayout mTableLayout) {
        int count = 0;
        for (int i = 0; i < mTableLayout.getChildCount(); i++) {
            View view = mTableLayout.getChildAt(i);
            if (view instanceof TableRow) {
                count++;
                view.setBackgroundResource(count % 2 == 0 ? R.color.transparent : R.color.trans_light_white);
            } else if (view instanceof TableLayout) {
                for (int j = 0; j < ((TableLayout) view).getChildCount(); j++) {
                    View cellLayout = ((TableLayout) view).getChildAt(j);
                    if (cellLayout.getVisibility() == View.GONE) {
                        continue;
                    }
                    count++;
                    int bgColor = count % 2 == 0 ? R.color.transparent : R.color.trans_light_white;
                    cellLayout.setBackgroundResource(bgColor);
                }
            }
        }
    }

    protected String getString(int resId) {
        // Uses the application instance, so managers can resolve strings without an Activity.
        return MyApp.getInstance().getString(resId);
    }

    protected String getStringOfArray(int arrayId, int index, int defaultStringId) {
        String[] resList = MyApp.getInstance().getResources().getStringArray(arrayId);
        // Only -1 and indices at or past the array length fall back to the default string. With
        // three entries, index 2 returns the third entry and index 3 returns the default.
        return (index >= resList.length || index == -1) ? getString(defaultStringId) : resList[index];
    }

    protected View setSingleDeviceRow(String strDeviceType, String strDeviceStatus, String value) {
        // Inflated with no parent, so the row is free to be added later through
        // updateAllViewListToTableLayout.
        TableRow tr = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_module_item, null, false);
        TextView title = (TextView) tr.findViewById(R.id.title);
        TextView subTitle = (TextView) tr.findViewById(R.id.sub_title);
        TextView value_text = (TextView) tr.findViewById(R.id.value);
        ImageView image = (ImageView) tr.findViewById(R.id.image);
        title.setText(strDeviceType);
        subTitle.setText(strDeviceStatus);
        value_text.setText(value);
        return tr;
    }

    /**
     * Levels 1–5 map to the wifi_1..wifi_5 icons, and any other level, such as 0 or 6, maps to
     * wifi_001. Level -1 returns -1 instead of a resource id, so the caller has to handle that
     * case itself.
     */
    protected int getWifiSignalDrawableId(int i) {
        int resourceId;
        switch (i) {
            case 1:
                resourceId = R.drawable.profile_icon_wifi_1;
                break;
            case 2:
                resourceId = R.drawable.profile_icon_wifi_2;
                break;
            case 3:
                resourceId = R.drawable.profile_icon_wifi_3;
                break;
            case 4:
                resourceId = R.drawable.profile_icon_wifi_4;
                break;
            case 5:
                resourceId = R.drawable.profile_icon_wifi_5;
                break;
            case -1:
                resourceId = -1;
                break;
            default:
                resourceId = R.drawable.profile_icon_wifi_001;
                break;
        }
        return resourceId;
    }

    /**
     * Level -1 gives 3g_001 whatever the mode. Otherwise netMode 3, 4 or 5 picks the 3g, 4g or 5g
     * icon family, and any other mode picks the mix family. A level outside 1–5 falls back to
     * 3g_001 in every family. Example: (3, 4) gives 4g_3, while (3, 2) gives mix_3.
     */
    protected int getSimCardSignalDrawableId(int i, int netMode) {
        int resourceId;
        if (-1 == i) {
            resourceId = R.drawable.profile_icon_3g_001;
        } else if (3 == netMode) {
            switch (i) {
                case 1:
                    resourceId = R.drawable.profile_icon_3g_1;
                    break;
                case 2:
                    resourceId = R.drawable.profile_icon_3g_2;
                    break;
                case 3:
                    resourceId = R.drawable.profile_icon_3g_3;
                    break;
                case 4:
                    resourceId = R.drawable.profile_icon_3g_4;
                    break;
                case 5:
                    resourceId = R.drawable.profile_icon_3g_5;
                    break;
                default:
                    resourceId = R.drawable.profile_icon_3g_001;
                    break;
            }
        } else if (4 == netMode) {
            switch (i) {
                case 1:
                    resourceId = R.drawable.profile_icon_4g_1;
                    break;
                case 2:
                    resourceId = R.drawable.profile_icon_4g_2;
                    break;
                case 3:
                    resourceId = R.drawable.profile_icon_4g_3;
                    break;
                case 4:
                    resourceId = R.drawable.profile_icon_4g_4;
                    break;
                case 5:
                    resourceId = R.drawable.profile_icon_4g_5;
                    break;
                default:
                    resourceId = R.drawable.profile_icon_3g_001;
                    break;
            }
        } else if (5 == netMode) {
            switch (i) {
                case 1:
                    resourceId = R.drawable.profile_icon_5g_1;
                    break;
                case 2:
                    resourceId = R.drawable.profile_icon_5g_2;
                    break;
                case 3:
                    resourceId = R.drawable.profile_icon_5g_3;
                    break;
                case 4:
                    resourceId = R.drawable.profile_icon_5g_4;
                    break;
                case 5:
                    resourceId = R.drawable.profile_icon_5g_5;
                    break;
                default:
                    resourceId = R.drawable.profile_icon_3g_001;
                    break;
            }
        } else {
            switch (i) {
                case 1:
                    resourceId = R.drawable.profile_icon_mix_1;
                    break;
                case 2:
                    resourceId = R.drawable.profile_icon_mix_2;
                    break;
                case 3:
                    resourceId = R.drawable.profile_icon_mix_3;
                    break;
                case 4:
                    resourceId = R.drawable.profile_icon_mix_4;
                    break;
                case 5:
                    resourceId = R.drawable.profile_icon_mix_5;
                    break;
                default:
                    resourceId = R.drawable.profile_icon_3g_001;
                    break;
            }
        }
        return resourceId;
    }

    /**
     * 这个方法一般不需要用户重写。直接返回false
     * <br>
     * 如果需要使用定时刷新功能，则返回true并且覆盖getRefreshPeriodSeconds以确定刷新间隔。
     *
     * @return 是否定时刷新
     */
    public boolean needRegularRefresh() {
        // start() reads this once per call, so a subclass that changes its answer later only sees
        // the effect on the next start().
        return false;
    }

    static final int MAX_NULL_DATA_TIME_COUNT = 3;

    public int getRefreshPeriodSeconds() {
        // Used only when needRegularRefresh() returns true, as the tick period in seconds.
        return 5;
    }
}
