/*
 * Builds and drives an OBD upgrade panel inside a container supplied by the caller. The
 * constructor only stores the activity, inflater and container; `addView` must run before any show
 * or hide method has an effect, because it inflates the layout, binds every public view field,
 * gives both spinners empty string adapters and attaches the panel. Callers fill the adapters and
 * write to the public views directly. `showLoading` and `hideLoading` toggle the file-reading
 * overlay and its message, while `showUpgrading` and `hideUpgrading` toggle the upgrading overlay,
 * and hiding it also puts its progress, text and close button back to their starting state.
 */
package com.prirotor.mdvr.direct.entity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;

public class OBDUpgradeView
{
    /**
     * Serves as the context for both adapters and as the source of the string resource that
     * `hideUpgrading` restores.
     */
    private MainActivity mMainActivity;

    private LayoutInflater mLayoutInflater;

    /**
     * Receives the inflated panel at the end of `addView`; each call to `addView` appends another
     * panel to it.
     */
    private FrameLayout mAddLayout;

    /**
     * Root of the inflated panel; it and every view field below stay null until `addView` runs.
     */
    RelativeLayout mObdUpgradeView;

    public TextView mVersionTextView;

    public TextView mEngineModelIdTextView;

    public LinearLayout mEngineModelLl;

    public TextView mEngineModelNameTextView;

    public Spinner mOBDUpgradeFileSpinner;

    public Spinner mDemarcateSpinner;//选择标定文件的Spinner

    /**
     * Starts with no items; callers add upgrade file names before the spinner shows anything.
     */
    public ArrayAdapter<String> mOBDUpgradeFileAdapter;

    public ArrayAdapter<String> mDemarcateFileAdapter;

    public Button mOkButton;

    /**
     * 错误提示语句
     */
    public TextView mErrorPromptTv;

    /**
     * OBD升级-读取升级文件显示
     */
    public LinearLayout mLoaingView;

    /**
     * OBD升级-读取升级文件显示-文字介绍
     */
    public TextView mLoadingTextView;

    /**
     * OBD升级-正在升级显示
     */
    public RelativeLayout mUpgradingView;

    /**
     * OBD升级-正在升级显示-进度条
     */
    public ProgressBar mUpgradingProgressBar;

    /**
     * OBD升级-正在升级显示-状态文字
     */
    public TextView mUpgradingStateTextView;

    /**
     * OBD升级-正在升级显示-百分比
     */
    public TextView mUpgradingProgressTextView;

    /**
     * OBD升级-正在升级显示-关闭按钮
     */
    public Button mUpgradingCloseButton;

    /**
     * Creates no views, so the show and hide methods do nothing until `addView` is called.
     */
    public OBDUpgradeView(MainActivity mainActivity, LayoutInflater layoutInflater, FrameLayout addLayout)
    {
        this.mMainActivity = mainActivity;

        this.mLayoutInflater = layoutInflater;

        this.mAddLayout = addLayout;
    }

    public void addView()
    {
        // Inflated without a parent and not attached here; it is attached at the end of this
        // method.
        mObdUpgradeView = (RelativeLayout) mLayoutInflater.inflate(
                R.layout.layout_green_drive_obd_upgrade, null, false);

        mVersionTextView = (TextView) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_version_textview);

        //OBD型号代码
        mEngineModelIdTextView = (TextView) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_engine_model_id);

        //OBD型号名称容器
        mEngineModelLl = (LinearLayout) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_engine_model_ll);

        //OBD型号名称
        mEngineModelNameTextView = (TextView) mObdUpgradeView.
                findViewById(R.id.obd_upgrade_engine_model_name);

        mOBDUpgradeFileSpinner = (Spinner) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_file_spinner);

        // `spinner_item` styles the closed spinner, while the drop-down list is styled separately
        // on the next line.
        mOBDUpgradeFileAdapter = new ArrayAdapter<String>(mMainActivity,
                R.layout.spinner_item);

        mOBDUpgradeFileAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        mOBDUpgradeFileSpinner.setAdapter(mOBDUpgradeFileAdapter);

        mDemarcateSpinner = (Spinner) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_engine_type_spinner);

        // Built the same way as the upgrade file adapter, with its own empty item list for the
        // calibration spinner.
        mDemarcateFileAdapter = new ArrayAdapter<String>(mMainActivity,
                R.layout.spinner_item);

        mDemarcateFileAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        mDemarcateSpinner.setAdapter(mDemarcateFileAdapter);

        // The button id is taken from the `com.dx.mdvr.direct.R` class rather than this package's
        // `R`.
        mOkButton = (Button) mObdUpgradeView.findViewById(com.dx.mdvr.direct.R.id.ok_btn);

        mErrorPromptTv = (TextView) mObdUpgradeView.findViewById(R.id.obd_upgrade_error_result_tv);

        mLoaingView = (LinearLayout) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_loading_linearlayout);

        mLoadingTextView = (TextView) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_loading_textview);

        mUpgradingView = (RelativeLayout) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_upgrading_linearlayout);

        mUpgradingProgressBar = (ProgressBar) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_upgrading_seekbar);

        // With a maximum of 100, callers can pass a percentage straight to `setProgress`, which
        // matches the "0%" text that `hideUpgrading` writes.
        mUpgradingProgressBar.setMax(100);

        mUpgradingStateTextView = (TextView) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_upgrading_state_textview);

        mUpgradingProgressTextView = (TextView) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_upgrading_progress_textview);

        mUpgradingCloseButton = (Button) mObdUpgradeView
                .findViewById(R.id.obd_upgrade_upgrading_colse_button);

        // Attached last, so the panel appears only after every field has been looked up.
        mAddLayout.addView(mObdUpgradeView);
    }

    /**
     * Tests only the container, but the text view is bound in the same `addView` call, so both are
     * null or both are set.
     */
    public void showLoading(String text)
    {
        if (mLoaingView != null)
        {
            mLoadingTextView.setText(text);
            mLoaingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading()
    {
        if (mLoaingView != null)
        {
            // Clears the message so the hidden overlay keeps no old text.
            mLoadingTextView.setText("");
            mLoaingView.setVisibility(View.GONE);
        }
    }

    public void showUpgrading()
    {
        if (mUpgradingView != null)
        {
            mUpgradingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides hiding the overlay, this resets it. For example, after a run that ended at 100% with
     * a coloured state message and a visible close button, the bar goes back to 0, the state text
     * goes back to white with the default upgrading string, the percentage reads "0%", and the
     * close button is hidden again.
     */
    public void hideUpgrading()
    {
        if (mUpgradingView != null)
        {
            mUpgradingView.setVisibility(View.GONE);
            mUpgradingProgressBar.setProgress(0);
            mUpgradingStateTextView.setTextColor(Color.WHITE);
            mUpgradingStateTextView.setText(mMainActivity.getResources().getString(R.string.obd_upgrade_upgrading));
            mUpgradingProgressTextView.setText("0%");
            mUpgradingCloseButton.setVisibility(View.GONE);
        }
    }
}
