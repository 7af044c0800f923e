/*
 * Shows a list of server status entries fetched from the "/api/service" endpoint, once when the
 * view is created and again on each pull-down refresh. The fragment registers itself as the result
 * listener, so replies arrive in onGetResultListener. That method parses the JSON and posts a
 * numbered message to mUpdateHandler, which either swaps the adapter data or shows a toast, and
 * then ends the refresh animation. The load and unLoad callbacks are passed on to the hosting
 * MaintenanceActivity, which onAttach stores only when the host is of that type.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.symetia.ibase.entity.ServerStatus;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.listener.OnResultListener;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;
import com.prirotor.mdvr.direct.util.GsonUtils;
import com.prirotor.mdvr.direct.util.ListViewUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WebService;
import com.prirotor.mdvr.direct.view.MyListView;
import com.prirotor.mdvr.direct.view.PullDownElasticImp;
import com.prirotor.mdvr.direct.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link FragmentServerStatus#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentServerStatus extends BaseFragment implements PullDownScrollView.RefreshListener, OnResultListener {
      private static final String TAG = FragmentServerStatus.class.getSimpleName();
    private OnResultListener onResultListener;
    private List<ServerStatus> serverStatusList;
    private CommonAdapter<ServerStatus> mServerStatusAdapter;
    private MyListView mStatusListView;
    private PullDownScrollView mPullDownScrollView;
    private MyApp myApp;
    private MaintenanceActivity maintenanceActivity;
    /**
     * Message codes: 0 carries a new list, 2 means a refresh found nothing more, and 3 means the
     * first search found nothing. Any other code, including the -1 sent for a non-200 Code or a
     * parse failure, falls to default and only stops the refresh.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // The list is read back from the message data under the "serverStatusList"
                    // key.
                    List<ServerStatus> resultObject = (List<ServerStatus>) msg.getData().getSerializable("serverStatusList");
                    mServerStatusAdapter.setmDatas(resultObject);
                    mServerStatusAdapter.notifyDataSetChanged();
                    // The list sits inside the pull-down scroll view, so its height is recomputed
                    // from its rows after every data change.
                    ListViewUtils.setListViewHeightBasedOnChildren(mStatusListView);
                    break;
                }
                case 2: {
                    ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.pull_to_no_more_data));
                    break;
                }
                case 3: {
                    ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.no_data));
                    break;
                }
                default: {
                    break;
                }

            }
            // Runs for every message code, so the refresh indicator is closed on success, on empty
            // results and on errors alike.
            mPullDownScrollView.finishRefresh(myApp.getLastRefreshTime());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintain_server_status, container, false);
        // init locates its views with findViewById, so it does not depend on the ViewUtils
        // injection that follows.
        init(view);
        ViewUtils.inject(view);
        return view;
    }

    private void init(View view) {
        // The fragment handles its own results. The listener has to be set before initViews,
        // because initViews passes it to the first search.
        setOnResultListener(this);
        initViews(view);
    }

    /**
     * @param onResultListener 处理查询和提交的结果
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }


    private void initViews(View view) {
        mStatusListView = (MyListView) view.findViewById(R.id.lv_server_status);
        mPullDownScrollView = (PullDownScrollView) view.findViewById(R.id.refresh_root);
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
        // myApp supplies the getValidate() value for each request and the last refresh time shown
        // when a refresh ends.
        myApp = (MyApp) getActivity().getApplication();
        setServerStatusAdapter();
        // The first search passes true, so an empty reply later gives the "no data" toast (code 3)
        // rather than "no more data".
        WebService.searchServerStatus(true,
                Constant.sConnectUrlFrontString + "/api/service", myApp.getValidate(), onResultListener);
    }

    /**
     * 设置ServerStatus的Adapter
     */
    private void setServerStatusAdapter() {
        // The adapter starts on an empty list; the handler later replaces its data through
        // setmDatas.
        serverStatusList = new ArrayList<>();
        mServerStatusAdapter = new CommonAdapter<ServerStatus>(getActivity(), serverStatusList, R.layout.server_status_item) {
            @Override
            public void convert(ViewHolder helper, ServerStatus item, int position) {
                TextView platformType = (TextView) helper.getConvertView().findViewById(R.id.tv_server_status_platform);
                TextView serverName = (TextView) helper.getConvertView().findViewById(R.id.tv_server_status_server_name);
                TextView cpuShared = (TextView) helper.getConvertView().findViewById(R.id.tv_server_status_cpu_share);
                TextView takeUpMemory = (TextView) helper.getConvertView().findViewById(R.id.tv_server_status_takeup_memory);
                TextView diskSpace = (TextView) helper.getConvertView().findViewById(R.id.tv_server_status_disk_space);
                // Empty platform or server names are shown as blank text.
                platformType.setText(EasyCheckUtils.isEmpty(item.getPlatformName()) ? "" : item.getPlatformName());
                serverName.setText(EasyCheckUtils.isEmpty(item.getServerName()) ? "" : item.getServerName());
                // CPU share and disk space get two decimals plus a percent string from resources,
                // while memory gets an "MB" suffix.
                cpuShared.setText(addPercent2Decimal(item.getCpuShare()));
                takeUpMemory.setText(item.getTakeUpMemory() + "MB");
                diskSpace.setText(addPercent2Decimal(item.getDiskSpace()));
            }
        };
        mStatusListView.setAdapter(mServerStatusAdapter);
    }

    private String addPercent2Decimal(double value) {
        // Rounds the value to two decimals through the utility and appends the localized percent
        // sign.
        return FormatAndTransitUtil.retainTowDecimal(value)+getResources().getString(R.string.green_drive_percent);
    }

    public static FragmentServerStatus newInstance() {
        return new FragmentServerStatus();
    }

    @Override
    public void onAttach(Activity activity) {
        // If the host is not a MaintenanceActivity, maintenanceActivity stays null, and the
        // toasts, load and unLoad all use it.
        if (activity instanceof MaintenanceActivity) {
            maintenanceActivity = (MaintenanceActivity) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy");
        // Drops queued messages with codes 0, 2 and 3, so none of them update the adapter or show
        // a toast after destruction.
        mUpdateHandler.removeMessages(0);
        mUpdateHandler.removeMessages(2);
        mUpdateHandler.removeMessages(3);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e(TAG,"onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // The refresh search passes false, so an empty reply here shows "no more data".
        if(mPullDownScrollView.getVisibility() == View.VISIBLE) {
            WebService.searchServerStatus(false, Constant.sConnectUrlFrontString + "/api/service", myApp.getValidate(), onResultListener);
        }
    }


    /**
     * 获取json，解析数据。
     *
     * @param result
     */
    @Override
    public void onGetResultListener(String result, boolean isFirstSearch) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing Code is treated as -1, which takes the error branch.
            int code = jsonObject.has("Code") ? jsonObject.getInt("Code") : -1;
            if (200 == code) {
                // Result must exist, be a non-empty string and be a non-empty array. For example,
                // {"Code":200,"Result":[]} leads to code 3 on the first search and code 2 on a
                // refresh. A Result that is not an array throws JSONException, which is handled
                // below.
                if (jsonObject.has("Result") && !EasyCheckUtils.isEmpty(jsonObject.getString("Result")) && jsonObject.getJSONArray("Result").length() > 0) {
                    List<ServerStatus>  serverStatuses = (List<ServerStatus> ) GsonUtils.json2List(jsonObject.getJSONArray("Result"), ServerStatus.class);
                    WebService.sendMessage(mUpdateHandler, 0, 0, null, null, serverStatuses);
                } else {
                    if (isFirstSearch) {
                        WebService.sendMessage(mUpdateHandler, 3, 0, null, null, null);
                    } else {
                        WebService.sendMessage(mUpdateHandler, 2, 0, null, null, null);
                    }
                }

            } else {
                // Code -1 has no case in the handler, so it only ends the refresh.
                WebService.sendMessage(mUpdateHandler, -1, 0, null, null, null);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            WebService.sendMessage(mUpdateHandler, -1, 0, null, null, null);
        }

    }
    @Override
    public void onSubmitListener(String result) {

    }

    @Override
    public void load() {
        // Assumes the host is a MaintenanceActivity (see onAttach).
        maintenanceActivity.load();
    }

    @Override
    public void unLoad() {
        maintenanceActivity.unLoad();
    }
}
