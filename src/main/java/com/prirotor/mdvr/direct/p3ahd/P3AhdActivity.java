/*
 * Hosts a two-tab screen for one channel, swapping a preview fragment and a parameter fragment
 * into R.id.container, and manages the channel's debug mode through a view model. onCreate
 * registers an observer and asks the model for the channel's mode, and the observer sets the mode
 * to 0x00000002 whenever a value arrives. The back button, the back layout, the hardware back key
 * and the exit dialog's OK each clear the mode through resetDebugMode before finishing. Tab taps
 * go through onClick, which resets the old tab's underline with onTabunSelected before
 * onTabselected shows the new tab. While the preview fragment reports isNeedSure, leaving goes
 * through a confirmation dialog first.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.p3common.FragmentP3Param;
import com.prirotor.mdvr.direct.util.XDialog;

/**
 * Implements OnClickListener itself, so the two tab layouts and both back controls share onClick.
 */
public class P3AhdActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = P3AhdActivity.class.getSimpleName();

    /**
     * Taken from P3AhdConstant.channel rather than from the intent; it stays 0 if getIntent
     * returns null, and it is passed to both fragments.
     */
    private int mChannel;

    private ImageView mPreviewUnderlineImageview;
    private ImageView mParamUnderlineImageview;

    private FragmentP3AhdPreview mFragmentP3Preview;

    /**
     * Values for mCurrentItem; -1 means no tab has been chosen yet.
     */
    private static final int PREVIEW = 0;
    private static final int PREFERENCE = 1;

    private int mCurrentItem = -1;
    /**
     * The tab layout last selected; onClick compares taps against it, and onTabunSelected reads
     * its id to find which underline to reset.
     */
    private View mCurrentTableView;

    private XDialog mXDialog;

    /**
     * These four values are read from MyApp once, when the activity object is constructed, and are
     * passed unchanged to every parameter fragment built.
     */
    private String mP2Ip = MyApp.getInstance().getIp();
    private int mP2Port = MyApp.getInstance().getPort();
    private String username = MyApp.getInstance().getUserName();
    private String pwd = MyApp.getInstance().getPassword();
    /// AI-DSM-ADAS
    private SmartpadAiCalibrationViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /// AI-DSM-ADAS
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        // Any emitted value, whatever it holds, sets the debug mode to 0x00000002 for the channel.
        // Leaving the screen sets it back to 0.
        mViewModel.liveData_getDebugMode.observe(this, observer -> {
            mViewModel.setDebugMode(P3AhdConstant.channel, 0x00000002);
        });
        mViewModel.getIPCDebugMode(P3AhdConstant.channel);

        // The flag keeps the display awake only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_p3ahd);

        if (getIntent() != null) {
            mChannel = P3AhdConstant.channel;
        }
        mXDialog = new XDialog(this);

        LinearLayout mPreviewLineraLayout = (LinearLayout) findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderlineImageview = (ImageView) findViewById(R.id.p2_preview_underline_imageview);
        LinearLayout mParamsLinearLayout = (LinearLayout) findViewById(R.id.p2_params_linearLayout);
        mParamUnderlineImageview = (ImageView) findViewById(R.id.p2_params_underline_imageview);
        LinearLayout mBackLinearLayout = (LinearLayout) findViewById(R.id.p2_back_linearlayout);
        mPreviewLineraLayout.setOnClickListener(this);
        mParamsLinearLayout.setOnClickListener(this);
        mBackLinearLayout.setOnClickListener(this);
        Button mBackBtn = (Button) findViewById(R.id.p2_back_btn);
        mBackBtn.setOnClickListener(this);

        // mCurrentItem is still -1 here, so the preview tab is always opened. performClick goes
        // through onClick, so the underline, the fragment and mCurrentTableView are set exactly as
        // for a tap.
        if (mCurrentItem == PREVIEW) {
            mPreviewLineraLayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            mParamsLinearLayout.performClick();
        } else if (mCurrentItem == -1) {
            mPreviewLineraLayout.performClick();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both on-screen back controls share the exit logic used by onKeyDown.
        if (id == R.id.p2_back_btn||id==R.id.p2_back_linearlayout) {
            if (mFragmentP3Preview!=null &&mFragmentP3Preview.isNeedSure())
                showExitDialog();
            else {
                resetDebugMode();
                finish();
            }
        } else if (view != mCurrentTableView) {
            onTabunSelected();
            onTabselected(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragmentP3Preview!=null &&mFragmentP3Preview.isNeedSure())
                showExitDialog();
            else {
                resetDebugMode();
                finish();
            }
            // Returning true consumes the back key, skipping the activity's default back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // The dialog is shown before its listeners are attached. OK clears the debug mode and
        // finishes, while cancel only dismisses the dialog and leaves the screen open.
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setContent(getResources().getString(R.string.p3_door_check_box_notice));
        dialog.setTitle(getResources().getString(R.string.notice));
        dialog.show(getSupportFragmentManager(), TAG);
        dialog.setOnOKListener(() -> {
            resetDebugMode();
            finish();
        });
        dialog.setOnCancelListener(() -> dialog.dismiss());
    }

    /** Only a channel whose mode was read, and so set to 2, is set back to 0. */
    private void resetDebugMode() {
        if (mViewModel.liveData_getDebugMode.getValue() != null) {
            mViewModel.setDebugMode(P3AhdConstant.channel, 0X0);
        }
    }

    /**
     * 返回提示
     */
    public void backPressed() {
        // OK finishes the activity and dismisses the dialog; cancel only dismisses it.
        final FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(() -> {
            finish();
            dialog.dismiss();

        });
        dialog.setOnCancelListener(() -> {
            dialog.dismiss();
        });
        dialog.setTitle(getResources().getString(R.string.back));
        dialog.setContent(getResources().getString(R.string.p2_preview_confirm_back));
        dialog.show(getSupportFragmentManager(), TAG);
    }

    public synchronized void onTabunSelected() {
        // Before the first tab is chosen there is no underline to reset.
        if (mCurrentTableView == null) {
            return;
        }
        // Only the two tab layouts have underlines; any other id leaves both untouched.
        switch (mCurrentTableView.getId()) {
            case R.id.p2_preview_linearLayout:
                mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                break;
            case R.id.p2_params_linearLayout:
                mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_default);
                break;
            default:
                break;
        }
    }

    /**
     * Selecting the tab already shown returns early, so its fragment is not rebuilt. The parameter
     * fragment receives the logged-in device's address, port, user and password from MyApp. Each
     * switch to preview builds a new fragment and replaces mFragmentP3Preview.
     */
    public synchronized void onTabselected(View view) {
        // change stays false for an id that is neither tab, so mCurrentTableView keeps pointing at
        // the previous tab.
        boolean change = false;
        int id = view.getId();
        if (id == R.id.p2_params_linearLayout) {
            if (mCurrentItem == PREFERENCE) {
                return;
            }
            mCurrentItem = PREFERENCE;
            mParamUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
            // replace removes whichever fragment is in R.id.container before adding the new one.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentP3Param.newInstance(mP2Ip, mP2Port, username, pwd, mChannel)).commit();
            change = true;
        } else if (id == R.id.p2_preview_linearLayout) {
            if (mCurrentItem == PREVIEW) {
                return;
            }
            mCurrentItem = PREVIEW;
            mPreviewUnderlineImageview.setBackgroundResource(R.drawable.ab_underline_selected);
            // mFragmentP3Preview keeps the last preview built even after the parameter tab
            // replaces it, so isNeedSure is still asked of that fragment when leaving.
            mFragmentP3Preview = FragmentP3AhdPreview.newInstance(mChannel);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentP3Preview).commit();
            change = true;
        }

        if (change) {
            mCurrentTableView = view;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the mode to 0 whether or not a value was ever read, after the default back handling
        // runs.
        super.onBackPressed();
        /// AI-DSM-ADAS
        mViewModel.setDebugMode(P3AhdConstant.channel,0X0);
    }
}
