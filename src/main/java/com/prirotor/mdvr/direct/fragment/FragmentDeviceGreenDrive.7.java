package com.prirotor.mdvr.direct.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.netdevice.STNetDeviceCallback;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.FileUtils;
import java.io.File;
import java.util.ArrayList;

/**
 * Fragment that lays out the green-drive screen in mAddLayout: a panel of four config file
 * operations and a panel of driver-behaviour rows. Each operation keeps its own task id and result
 * field, so the four runs never share state.
 */
public class FragmentDeviceGreenDrive extends BaseFragment implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener, STNetDeviceCallback {

    /**
     * Static, so it outlives this fragment instance. The remote import OK handler resets it to ""
     * before each lookup so a path from an earlier run is never reused.
     */
    private static String MDVR_CONFIG_IMPORT_FILEPATH = "";
    private static final String TAG;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private FrameLayout mAddLayout;
    /**
     * Task id and result fields come in pairs, one pair per operation. Each OK handler sets its
     * pair to its own negative value (-1 to -4) before starting, so each operation has a distinct
     * not-yet-reported state.
     */
    private int mGDSUImportTaskId;
    /**
     * Result fields are volatile so a value written on one thread is seen at once by reads on
     * another.
     */
    private volatile int mGDSUImportResult;
    private int mGDSUExportTaskId;
    private volatile int mGDSUExportResult;
    private int mGDSRemoteImportTaskId;
    private volatile int mGDSRemoteImportResult;
    private int mGDSRemoteExportTaskId;
    private volatile int mGDSRemoteExportResult;

    /**
     * Builds the config import/export panel. All four buttons share one confirm dialog.
     */
    private class ConfigFileView {
        private View mConfigView;
        private ImageView mImportConfigImageView;
        private LinearLayout mImportConfigLinearLayout;
        private ProgressBar mImportConfigProgressBar;
        private TextView mImportConfigScheduleTextView;
        private TextView mImportConfigErrorInfoTextView;

        private ImageView mExportConfigImageView;
        private LinearLayout mExportConfigLinearLayout;
        private ProgressBar mExportConfigProgressBar;
        private TextView mExportConfigScheduleTextView;
        private TextView mExportConfigErrorInfoTextView;

        private ImageView mRemoteImportConfigImageView;
        private LinearLayout mRemoteImportConfigLinearLayout;
        private ProgressBar mRemoteImportConfigProgressBar;
        private TextView mRemoteImportConfigScheduleTextView;
        private TextView mRemoteImportConfigErrorInfoTextView;

        private ImageView mRemoteExportConfigImageView;
        private LinearLayout mRemoteExportConfigLinearLayout;
        private ProgressBar mRemoteExportConfigProgressBar;
        private TextView mRemoteExportConfigScheduleTextView;
        private TextView mRemoteExportConfigErrorInfoTextView;

        FragmentCommonDialog dialog;

        /**
         * One dialog per panel. Each click replaces its listeners, title and message, so it always
         * acts for the button last clicked.
         */
        public ConfigFileView() {
            dialog = new FragmentCommonDialog();
        }

        /**
         * Inflates the panel, binds its views, wires the four buttons, then appends the panel to
         * mAddLayout. The click handlers use progress and error views that are bound further down.
         * This is safe because a handler runs only on a click, after addView has returned.
         */
        private void addView()
        {
            // A null parent means layout_* attributes on the layout's root are ignored. The view
            // gets its layout params when mAddLayout.addView adds it.
            mConfigView = mLayoutInflater.inflate(R.layout.layout_green_drive_configuration, null);

            mImportConfigImageView = (ImageView) mConfigView.findViewById(R.id.import_config_imageview);
            mImportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the OK listener on each click binds the shared dialog to this
                    // operation.
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {

                            // Clears what the last run left on screen (progress, percent text,
                            // error text) before starting again, so old output never mixes with
                            // the new run.
                            mImportConfigLinearLayout.setVisibility(View.GONE);
                            mImportConfigProgressBar.setProgress(0);
                            mImportConfigScheduleTextView.setText("0%");
                            mImportConfigErrorInfoTextView.setText("");
                            mGDSUImportTaskId = -1;
                            mGDSUImportResult = -1;
                            // Index 0 pairs with the import fields. Each button passes a different
                            // index: 0 import, 1 export, 2 remote import, 3 remote export.
                            exportTask(0);
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_import_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_import_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mImportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.import_config_linearlayout);
            mImportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.import_config_progressbar);
            mImportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.import_config_schedule_textview);
            mImportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.import_config_error_info_textview);

            mExportConfigImageView = (ImageView) mConfigView.findViewById(R.id.export_config_imageview);
            mExportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same reset-then-start order as import, using the export fields and index 1.
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            mExportConfigLinearLayout.setVisibility(View.GONE);
                            mExportConfigProgressBar.setProgress(0);
                            mExportConfigScheduleTextView.setText("0%");
                            mExportConfigErrorInfoTextView.setText("");
                            mGDSUExportTaskId = -2;
                            mGDSUExportResult = -2;
                            exportTask(1);
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_export_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_export_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mExportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.export_config_linearlayout);
            mExportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.export_config_progressbar);
            mExportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.export_config_schedule_textview);
            mExportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.export_config_error_info_textview);

            mRemoteImportConfigImageView = (ImageView) mConfigView.findViewById(R.id.remote_import_config_imageview);
            mRemoteImportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            // Only the first match is used when there are several. If none is
                            // found, the run does not start and the error text explains why.
                            ArrayList<File> file = FileUtils.getFile("GDS/MDVR/Config", "gdp");
                            // Cleared before the lookup so a failed search cannot fall back to the
                            // previous path.
                            MDVR_CONFIG_IMPORT_FILEPATH = "";
                            if(file != null && !file.isEmpty())
                            {
                                MDVR_CONFIG_IMPORT_FILEPATH = file.get(0).getPath();
                                // The literal is compared first, so this test cannot throw on a
                                // null path. An empty or null path takes the same error branch as
                                // an empty file list.
                                if(!"".equals(MDVR_CONFIG_IMPORT_FILEPATH) && MDVR_CONFIG_IMPORT_FILEPATH != null) {
                                    // Unlike the other three operations, this one starts only once
                                    // a source file is found. The error text is cleared only on
                                    // that path.
                                    mRemoteImportConfigLinearLayout.setVisibility(View.GONE);
                                    mRemoteImportConfigErrorInfoTextView.setText("");
                                    mGDSRemoteImportTaskId = -3;
                                    mGDSRemoteImportResult = -3;
                                    exportTask(2);
                                }else
                                    {
                                        // Shown in the failure colour. It stays until the next run
                                        // that finds a file clears it.
                                        mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(R.string.green_drive_file_remote_import_empty));
                                        mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                    }
                            }else
                                {
                                    mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(R.string.green_drive_file_remote_import_empty));
                                    mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                }
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_import_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_import_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mRemoteImportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.remote_import_config_linearlayout);
            mRemoteImportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.remote_import_config_progressbar);
            mRemoteImportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.remote_import_config_schedule_textview);
            mRemoteImportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.remote_import_config_error_info_textview);

            mRemoteExportConfigImageView = (ImageView) mConfigView.findViewById(R.id.remote_export_config_imageview);
            mRemoteExportConfigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same reset-then-start order as the others, using the remote export fields
                    // and index 3.
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            mRemoteExportConfigLinearLayout.setVisibility(View.GONE);
                            mRemoteExportConfigProgressBar.setProgress(0);
                            mRemoteExportConfigScheduleTextView.setText("0%");
                            mRemoteExportConfigErrorInfoTextView.setText("");
                            mGDSRemoteExportTaskId = -4;
                            mGDSRemoteExportResult = -4;
                            exportTask(3);
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_export_config));
                    dialog.setContent(getResources().getString(R.string.green_drive_export_config_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
            mRemoteExportConfigLinearLayout = (LinearLayout) mConfigView.findViewById(R.id.remote_export_config_linearlayout);
            mRemoteExportConfigProgressBar = (ProgressBar) mConfigView.findViewById(R.id.remote_export_config_progressbar);
            mRemoteExportConfigScheduleTextView = (TextView) mConfigView.findViewById(R.id.remote_export_config_schedule_textview);
            mRemoteExportConfigErrorInfoTextView = (TextView) mConfigView.findViewById(R.id.remote_export_config_error_info_textview);
            // The panel is appended, not swapped in. Whatever mAddLayout already holds stays, and
            // stacking follows the order of the addView calls.
            mAddLayout.addView(mConfigView);
        }
    }

    /**
     * Builds the driver-behaviour panel: one row per behaviour, each with a count view and a
     * last-time view. This code only binds the views. It sets no values and no listeners.
     */
    private class DriveBehaviorView {
        LinearLayout mBehaviorView;
        LinearLayout mOverSpeedLl;
        LinearLayout mRapidAccLl;
        LinearLayout mRapidDecLl;
        LinearLayout mRunOffLl;
        LinearLayout mFatigueDrivingLl;
        LinearLayout mCoastingLl;
        LinearLayout mKickDownLl;
        LinearLayout mIdleStopLl;
        LinearLayout mEngineOverturnLl;
        LinearLayout mBatteryAbnormalLl;

        TextView mOverSpeedCountTv;
        TextView mRapidAccCountTv;
        TextView mRapidDecCountTv;
        TextView mRunOffCountTv;
        TextView mFatigueDrivingCountTv;
        TextView mCoastingCountTv;
        TextView mKickDownCountTv;
        TextView mIdleStopCountTv;
        TextView mEngineOverturnCountTv;
        TextView mBatteryAbnormalCountTv;

        TextView mOverSpeedLastTimeTv;
        TextView mRapidAccLastTimeTv;
        TextView mRapidDecLastTimeTv;
        TextView mrunOffLastTimeTv;
        TextView mFatigueDrivingLastTimeTv;
        TextView mCoastingLastTimeTv;
        TextView mKickDownLastTimeTv;
        TextView mIdleStopLastTimeTv;
        TextView mEngineOverturnLastTimeTv;
        TextView mBatteryAbnormalLastTimeTv;

        private void addView(){
            // Passing false with a null root only inflates. The panel joins the screen through the
            // mAddLayout.addView call at the end.
            mBehaviorView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_drive_behavior, null, false);
            mOverSpeedLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_overspeed_ll);
            mOverSpeedCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_overspeed_count_tv);
            mOverSpeedLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_overspeed_lasttime_tv);
            mRapidAccLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_rapidacc_ll);
            mRapidAccCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapidacc_count_tv);
            mRapidAccLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapidacc_lasttime_tv);
            mRapidDecLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_rapiddec_ll);
            mRapidDecCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapiddec_count_tv);
            mRapidDecLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_rapiddec_lasttime_tv);
            mRunOffLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_runoff_ll);
            mRunOffCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_runoff_count_tv);
            mrunOffLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_runoff_lastime_tv);
            mFatigueDrivingLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_fatiguedriving_ll);
            mFatigueDrivingCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_fatiguedriving_count_tv);
            mFatigueDrivingLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_fatiguedriving_lasttime_tv);
            mCoastingLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_coasting_ll);
            mCoastingCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_coasting_count_tv);
            mCoastingLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_coasting_lasttime_tv);
            mKickDownLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_kickdown_ll);
            mKickDownCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_kickdown_count_tv);
            mKickDownLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_kickdown_lasttime_tv);
            mIdleStopLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_idleStop_ll);
            mIdleStopCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_idleStop_count_tv);
            mIdleStopLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_idleStop_lasttime_tv);
            mEngineOverturnLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_engineoverturn_ll);
            mEngineOverturnCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_engineoverturn_count_tv);
            mEngineOverturnLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_engineoverturn_lasttime_tv);
            mBatteryAbnormalLl = (LinearLayout) mBehaviorView.findViewById(R.id.gds_driveraction_batteryabnormal_ll);
            mBatteryAbnormalCountTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_batteryabnormal_count_tv);
            mBatteryAbnormalLastTimeTv = (TextView) mBehaviorView.findViewById(R.id.gds_driveraction_batteryabnormal_lasttime_tv);
            // Appended after any earlier content of mAddLayout, as with the config panel.
            mAddLayout.addView(mBehaviorView);

        }

    }
}
