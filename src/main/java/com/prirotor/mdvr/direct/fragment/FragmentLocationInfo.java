/*
 * Shows satellite reception: a table filled by LocationInfoManager and a count of valid satellites
 * out of the total. initViews finds the table, subscribes to EventBus, shows a progress indicator
 * and builds the count's label. doBusiness then creates the manager and starts it on the table.
 * Hiding the fragment clears the manager and showing it starts it again, while onDestroy clears it
 * and unsubscribes. Each satellite list posted on EventBus hides the progress indicator and
 * rewrites the count.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.symetia.ibase.base.BaseFragment;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.LocationInfoManager;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLocationInfo extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "FragmentLocationInfo";
    private static final boolean DEBUG = true;
    Unbinder unbinder;
    /**
     * 当前已获取到的卫星数量
     */
    @BindView(R.id.total)
    TextView mTotal;
    /**
     * 提示：有效卫星总数
     */
    @BindView(R.id.text_1)
    TextView mTileText;
    /**
     * Found by hand in initViews rather than through the binding, unlike mTotal and mTileText.
     */
    TableLayout tableLayout;


    LocationInfoManager locationInfoManager;
    private boolean progressFirstShow = true;

    public FragmentLocationInfo() {
        // Required empty public constructor
    }

    public static FragmentLocationInfo newInstance(String param1, String param2) {
        FragmentLocationInfo fragment = new FragmentLocationInfo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_location_info_layout;
    }

    @Override
    public void initViews(View... params) {
        // params[0] is taken as the inflated root view that holds the table.
        tableLayout = (TableLayout) params[0].findViewById(R.id.tableLayout);
        registerEventBus();
        showProgress();

        String validGps = getString(R.string.valid_gps);
        String totalGps = getString(R.string.total_gps);
        // The label reads the valid text, a slash, the total text and a colon, matching the
        // "valid/total" order of the count.
        mTileText.setText(validGps + "/" + totalGps + ":");
    }

    @Override
    public void doBusiness(Context mContext) {
        locationInfoManager = new LocationInfoManager();
        locationInfoManager.start(tableLayout);
    }

    public void setParentFragment(Fragment fg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        if (locationInfoManager != null) {
            locationInfoManager.clear();
        }
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Before doBusiness the manager is null, and visibility changes are ignored.
        if (locationInfoManager != null) {
            if (!hidden) {
                locationInfoManager.start(tableLayout);
            } else {
                locationInfoManager.clear();
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSatelliteInfoList(List<SatelliteInfo> satelliteInfoList) {

        dismissProgress();

        // 计算有效卫星总数和卫星总数
        int total = satelliteInfoList.size();
        // A satellite counts as valid when its SNR is nonzero; 8 satellites with 5 nonzero SNRs
        // show "5/8".
        int validGsp = 0;
        for (SatelliteInfo satelliteInfo : satelliteInfoList) {
            if (satelliteInfo.getSnr() != 0) {
                validGsp++;
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append(validGsp).append("/").append(total);
        // mTotal may be null once the views are unbound.
        if(mTotal!=null) {
            mTotal.setText(sb.toString());
        }
    }

}
