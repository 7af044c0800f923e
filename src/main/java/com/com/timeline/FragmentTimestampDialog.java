/*
 * Lets the user pick an hour, minute and second in a 24-hour TimePicker dialog and reports the
 * choice as a count of seconds. newInstance stores the initial time in the arguments, and onCreate
 * copies it into fields. onCreateDialog then seeds the picker from those fields and sizes the
 * window to half the screen. The OK button hands the total seconds to onOkListener and closes the
 * dialog; the cancel button calls onCancelListener and closes it. The remaining lifecycle
 * overrides only log under DEBUG and defer to DialogFragment.
 */
package com.com.timeline;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.com.timeline.view.TimePicker;
import com.dx.mdvr.direct.R;

public class FragmentTimestampDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the picked time as hour × 3600 + minute × 60 + second.
     */
    public interface onOkListener {
        void okListener(int second);
    }

    public interface onCancelListener {
        void cancelListener();
    }

    private static final String TAG = "FragmentTimestampDialog";
    private static final boolean DEBUG = true;
    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String SECOND = "second";
    private TimePicker mTimePicker;
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    private int mHour;
    private int mMinute;
    private int mSecond;

    public static FragmentTimestampDialog newInstance(int hour, int minute, int second) {
        FragmentTimestampDialog fragment = new FragmentTimestampDialog();
        Bundle args = new Bundle();
        args.putInt(HOUR, hour);
        args.putInt(MINUTE, minute);
        args.putInt(SECOND, second);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
        }
        super.onCreate(savedInstanceState);
        // getInt yields 0 for a missing key, and the fields stay 0 when there are no arguments, so
        // a dialog made without newInstance starts at zero hours, minutes and seconds.
        if (getArguments() != null) {
            mHour = getArguments().getInt(HOUR);
            mMinute = getArguments().getInt(MINUTE);
            mSecond = getArguments().getInt(SECOND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView()");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateDialog()");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.timestamp, null);
        view.findViewById(R.id.timestamp_btn_ok).setOnClickListener(this);
        view.findViewById(R.id.timestamp_btn_cancel).setOnClickListener(this);
        mTimePicker = (TimePicker) view.findViewById(R.id.timePicker1);
        mTimePicker.setIs24HourView(true);
        // These fields are already filled because DialogFragment calls onCreateDialog after
        // onCreate.
        mTimePicker.setCurrentHour(mHour);
        mTimePicker.setCurrentMinute(mMinute);
        mTimePicker.setCurrentSecond(mSecond);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取屏幕宽高
        int screenWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        // 设置对话框的宽高为屏幕宽高的一半
        lp.width = screenWidth * 1/2;
        lp.height = screenHeight * 1/2;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timestamp_btn_ok:
                // With no OK listener the button does nothing and the dialog stays open. Example:
                // a pick of 1:02:03 reports 3600 + 120 + 3 = 3723.
                if (mOnOKListener != null) {
                    // If the picker is missing, the listener is skipped but the dialog still
                    // closes.
                    if (mTimePicker != null) {
                        int hour = mTimePicker.getCurrentHour();
                        int minute = mTimePicker.getCurrentMinute();
                        int second = mTimePicker.getCurrentSeconds();
                        mOnOKListener.okListener((hour * 60 * 60) + (minute * 60) + second);
                    }
                    dismiss();
                }
                break;
            case R.id.timestamp_btn_cancel:
                // As with OK, cancel closes the dialog only when a listener is set.
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        if (DEBUG) {
            Log.d(TAG, "dismiss()");
        }
        super.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        if (DEBUG) {
            Log.d(TAG, "onAttach()");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (DEBUG) {
            Log.d(TAG, "onDetach()");
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        if (DEBUG) {
            Log.d(TAG, "onStart()");
        }
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DEBUG) {
            Log.d(TAG, "onSaveInstanceState()");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (DEBUG) {
            Log.d(TAG, "onStop()");
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (DEBUG) {
            Log.d(TAG, "onDestroyView()");
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (DEBUG) {
            Log.d(TAG, "onResume()");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (DEBUG) {
            Log.d(TAG, "onPause()");
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "onDestroy()");
        }
        super.onDestroy();
    }

    /**
     * The listeners are plain fields and are not put in the arguments, so they must be set again
     * on a fragment the system recreates.
     */
    public void setOnOKListener(onOkListener onOKLister) {
        mOnOKListener = onOKLister;
    }

    public void setOnCancelListener(onCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }
}
