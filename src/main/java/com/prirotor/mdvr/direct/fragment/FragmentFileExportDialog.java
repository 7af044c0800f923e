/*
 * Lets the user export either all files or a range between a start and an end time, both picked
 * through FragmentDatePickerDialog. The arguments select the mode. hideRadioGroup forces a range.
 * An isShowAllTime of false hides the "all" choice and ties the end to the last second of the
 * start day. limitInOneDay rejects ranges that span more than one calendar day. On OK the
 * FileDownLoadTimeStamp callback receives the choice and both dates, then the OK listener runs and
 * the dialog closes. setTitle and hideexporttimestamp are read only in onCreateDialog, so they
 * take effect only when called before the dialog is created.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentFileExportDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG   = "FileExportDialog";
    private final static boolean DEBUG = true;

    private         EditText   mStartTimeEditText;
    private         EditText   mEndTimeEditText;
    private         TextView   mCommonTitleTextView;
    private         RadioButton mRadioButtonAll,mRadioButtonTimeStamp;
    private         View mLayoutRadioGroup;
    /**
     * Both start as the creation instant, and onCreateDialog then sets their time of day. A date
     * picker replaces the object, and the start picker may also change mEndTime in place.
     */
    private         Date        mStartTime = new Date();
    private         Date        mEndTime   = new Date();
    /**
     * One formatter shared by both time fields; every use reapplies the same seconds-precision
     * pattern.
     */
    private final   SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True while "all" is chosen. The time fields then open no picker, and this value is passed as
     * the first callback argument.
     */
    private         boolean     isExportAll = true;
    private         boolean     isHideRadioButton = false;
    private String      mTitle;
    private FileDownLoadTimeStamp mFileDownLoadTimeStamp;
    private onOkListener          mOnOKListener;
    private onCancelListener      mOnCancelListener;
    /**
     * Argument key for isShowTime, which is only forwarded to each FragmentDatePickerDialog.
     */
    private static final String   isShow = "SHOW_DATETIME";
    private boolean isShowTime = true;
    private boolean isShowAllTime = true;
    private boolean hideRadioGroup = false;
    private boolean limitInOneDay = false;

    /**
     * With this factory, hideRadioGroup and limitInOneDay keep their false defaults.
     */
    public static FragmentFileExportDialog newInstance(boolean isShowTime) {
        FragmentFileExportDialog fragment = new FragmentFileExportDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(isShow, isShowTime);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * With this factory, isShowTime keeps its default of true.
     */
    public static FragmentFileExportDialog newInstance(boolean hideRadioGroup, boolean limitInOneDay) {
        FragmentFileExportDialog fragment = new FragmentFileExportDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hideRadioGroup", hideRadioGroup);
        bundle.putBoolean("limitInOneDay", limitInOneDay);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Without arguments every flag keeps its field default.
        if (getArguments() != null){
            Bundle bundle = getArguments();
            isShowTime = bundle.getBoolean(isShow, true);
            // Neither factory puts this key in the arguments, so the flag stays true unless the
            // caller's own arguments add it.
            isShowAllTime = bundle.getBoolean("isShowAllTime", true);
            hideRadioGroup = bundle.getBoolean("hideRadioGroup", false);
            limitInOneDay = bundle.getBoolean("limitInOneDay", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateDialog()");
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);

        View v = getActivity().getLayoutInflater().inflate(R.layout.file_export_dialog, null);
        mLayoutRadioGroup = v.findViewById(R.id.layout_radio_group);
        mCommonTitleTextView = (TextView) v.findViewById(R.id.common_title);
        if (mTitle != null)
            mCommonTitleTextView.setText(mTitle);
        v.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(this);
        v.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(this);
        mRadioButtonAll = (RadioButton) v.findViewById(R.id.file_export_all);
        mRadioButtonAll.setOnClickListener(this);

        mRadioButtonTimeStamp= (RadioButton) v.findViewById(R.id.file_export_timestamp);
        mRadioButtonTimeStamp.setOnClickListener(this);
        // hideexporttimestamp only hides the range radio button; isExportAll still starts true.
        if (isHideRadioButton){
            mRadioButtonTimeStamp.setVisibility(View.GONE);
        }

        mStartTimeEditText = (EditText) v.findViewById(R.id.file_export_start_time_et);
        mStartTimeEditText.setOnClickListener(this);
        // TYPE_NULL keeps the keyboard away, so the times change only through the pickers opened
        // in onClick.
        mStartTimeEditText.setInputType(InputType.TYPE_NULL);

        mEndTimeEditText = (EditText) v.findViewById(R.id.file_export_end_time_et);
        mEndTimeEditText.setOnClickListener(this);
        mEndTimeEditText.setInputType(InputType.TYPE_NULL);

        Calendar.getInstance();
        // Start becomes today at 00:00:00 and end today at 23:59:59, in local time, so a range
        // chosen without the pickers covers the current day.
        mStartTime.setHours(0);
        mStartTime.setMinutes(0);
        mStartTime.setSeconds(0);

        mEndTime.setHours(23);
        mEndTime.setMinutes(59);
        mEndTime.setSeconds(59);

        mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");

        mStartTimeEditText.setText(mSimpleDateFormat.format(mStartTime));
        mEndTimeEditText.setText(mSimpleDateFormat.format(mEndTime));

        // Half-transparent text marks the times as inactive while "all" is selected.
        mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
        mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));

        // Forced-range mode hides both radio buttons and makes the times active. The other branch
        // checks the range button and removes the end field's click handling, so only the start
        // picker can move the end. It also leaves the end text dimmed.
        if(hideRadioGroup){
            mLayoutRadioGroup.setVisibility(View.GONE);
            isExportAll = false;
            mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
            mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
        }else if(!isShowAllTime){
            mRadioButtonAll.setVisibility(View.GONE);
            mRadioButtonTimeStamp.setChecked(true);
            mEndTimeEditText.setOnClickListener(null);
            mEndTimeEditText.setClickable(false);
            isExportAll = false;
            mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
            mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
        }

        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        // The dialog takes half the display in each dimension; e.g. 1920 by 1080 gives 960 by 540.
        lp.width = screenWidth / 2;
        lp.height = screenHeight / 2;
        dialogWindow.setAttributes(lp);

        return dialog;
    }
    public void setTitle (String title) {
        mTitle = title;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
                // The dialog closes only when a cancel listener is set; without one this click
                // does nothing.
                if (mOnCancelListener!=null){
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
        } else if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {

                // Compares year, month and day of month through the Date getters, in local time. A
                // start on day 5 at 10:00 and an end on day 6 at 01:00 show a toast and keep the
                // dialog open.
                if(limitInOneDay && (mStartTime.getYear() != mEndTime.getYear()
                        || mStartTime.getMonth() != mEndTime.getMonth()
                        || mStartTime.getDate() != mEndTime.getDate())) {
                    Toast.makeText(getContext(), getString(R.string.one_day_export_support), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chosen range is delivered only when this callback is set. The dialog closes
                // only when an OK listener is also set.
                if (mFileDownLoadTimeStamp != null){
                    mFileDownLoadTimeStamp.onFileDownLoadTimeStamp(isExportAll, mStartTime, mEndTime);
                    if (mOnOKListener != null){
                        mOnOKListener.okListener();
                        dismiss();
                    }

                }
        } else {
        switch (id) {
            case R.id.file_export_start_time_et:
                // While "all" is selected, clicks on the time fields open nothing.
                if (!isExportAll) {
                    FragmentDatePickerDialog mFragmentDatePickerDialog = FragmentDatePickerDialog.newInstance(isShowTime, FragmentDatePickerDialog.TYPE_START);
                    mFragmentDatePickerDialog.setOnOKListener(new FragmentDatePickerDialog.OnOkListener() {
                        @Override
                        public void onOkListener(Date mStartDate) {
                            // The picked Date object replaces the field rather than being copied.
                            mStartTime = mStartDate;
                            Log.e("onOkListener", "mStartTime:" + String.valueOf(mStartTime));
                            mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                            mStartTimeEditText.setText(mSimpleDateFormat.format(mStartDate));
                            // When the "all" choice is hidden, the end follows the start onto the
                            // same calendar day at 23:59:59, and the existing end Date is changed
                            // in place. E.g. a start on day 12 at 08:30 gives an end on day 12 at
                            // 23:59:59.
                            if(!isShowAllTime){
                                mEndTime.setYear(mStartDate.getYear());
                                mEndTime.setMonth(mStartDate.getMonth());
                                mEndTime.setDate(mStartDate.getDate());
                                mEndTime.setHours(23);
                                mEndTime.setMinutes(59);
                                mEndTime.setSeconds(59);
                                mEndTimeEditText.setText(mSimpleDateFormat.format(mEndTime));
                            }
                            Log.e("onOkListener", "mEndTime:" + String.valueOf(mEndTime));
                        }
                    });
                    mFragmentDatePickerDialog.show(getActivity().getSupportFragmentManager(), TAG);
                }
                break;
            case R.id.file_export_end_time_et:
                if (!isExportAll) {
                    FragmentDatePickerDialog mFragmentDatePickerDialog = FragmentDatePickerDialog.newInstance(isShowTime, FragmentDatePickerDialog.TYPE_END);
                    mFragmentDatePickerDialog.setOnOKListener(new FragmentDatePickerDialog.OnOkListener() {
                        @Override
                        public void onOkListener(Date mEndDate) {
                            // Replaces the end with the picked Date and shows it in the same
                            // format.
                            mEndTime = mEndDate;
                            mSimpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                            mEndTimeEditText.setText(mSimpleDateFormat.format(mEndDate));
                        }
                    });
                    mFragmentDatePickerDialog.show(getActivity().getSupportFragmentManager(), TAG);
                }
                break;
            case R.id.file_export_all:
                // A radio click changes the mode only when its button ends up checked. The text
                // colours follow the mode.
                if(mRadioButtonAll.isChecked()) {
                    isExportAll = true;
                    mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
                    mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_half_transparent));
                }
                break;
            case R.id.file_export_timestamp:
                if(mRadioButtonTimeStamp.isChecked()){
                    isExportAll = false;
                    mStartTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
                    mEndTimeEditText.setTextColor(getResources().getColor(R.color.text_default_color));
                }
                break;
            default:
                break;
        }
        }
    }
    /**
     * Call this before the dialog is created, since onCreateDialog reads the flag once.
     */
    public void hideexporttimestamp(){
        isHideRadioButton = true;
    }
    public void setFileDownLoadTimeStamp(FileDownLoadTimeStamp mFileDownLoadTimeStamp) {
        this.mFileDownLoadTimeStamp = mFileDownLoadTimeStamp;
    }

    public void setOnOKListener(onOkListener listener){
        this.mOnOKListener = listener;
    }

    public void setOnCancelListener (onCancelListener listener) {
        this.mOnCancelListener=listener;
    }
    /**
     * Receives isExportAll as its first argument, together with the dialog's own start and end
     * Date objects rather than copies.
     */
    public interface FileDownLoadTimeStamp {
        void onFileDownLoadTimeStamp(boolean isTimeStamp,Date mStartTime,Date mEndTime);
    }
    public interface onOkListener{
        void okListener();
    }
    public interface onCancelListener{
        void cancelListener();
    }
}
