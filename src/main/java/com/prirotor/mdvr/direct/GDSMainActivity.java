package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.view.View;

import com.prirotor.mdvr.direct.databinding.LayoutGdsMainBinding;
import com.prirotor.mdvr.direct.fragment.FragmentGDS;

/**
 * Screen of the GDS box tool: one FragmentGDS page (chosen by the extra "flag", base info by
 * default) under a title bar with the Wi-Fi name, and the progress of a GDS firmware upgrade.
 */
public class GDSMainActivity extends BaseActivity {

    /** FragmentGDS pages. */
    public static final int sBaseInfo = 1;
    public static final int sObdData = 2;
    public static final int sSixAxis = 3;
    public static final int sDriveBehavior = 4;
    public static final int sImportConFile = 5;
    public static final int sGdsFirmwareUpgrade = 6;
    public static final int sObdCalibrationUpgrade = 7;

    public static final String EXTRA_FLAG = "flag";

    /** Upgrade result code of the GDS box meaning success. */
    private static final int UPGRADE_SUCCESS = 1;

    private LayoutGdsMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LayoutGdsMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.essidTextview.setText(((MyApp) getApplication()).getEssid());
        mBinding.mainGdsUpgradeLoading.setVisibility(View.GONE);
        if (savedInstanceState == null) {
            int flag = getIntent().getIntExtra(EXTRA_FLAG, sBaseInfo);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FragmentGDS.newInstance(flag))
                    .commit();
        }
    }

    /** Shows the upgrade progress while the firmware is sent to the GDS box. */
    public void showGDSUpgradeLoading() {
        mBinding.mainGdsProgressbar.setIndeterminate(true);
        mBinding.mainGdsGradeTv.setText("");
        mBinding.mainGdsUpgradeLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The GDS box answered the upgrade with this result code: success fills the bar, anything
     * else ends the upgrade; either way the progress is hidden.
     */
    public void setProgressBar(int resultCode) {
        runOnUiThread(() -> {
            mBinding.mainGdsProgressbar.setIndeterminate(false);
            mBinding.mainGdsProgressbar.setProgress(resultCode == UPGRADE_SUCCESS ? mBinding.mainGdsProgressbar.getMax() : 0);
            mBinding.mainGdsUpgradeLoading.setVisibility(View.GONE);
        });
    }
}
