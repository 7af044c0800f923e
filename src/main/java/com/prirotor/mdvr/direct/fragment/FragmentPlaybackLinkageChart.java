/*
 * Shows a speed chart for a linkage-playback time range and offers a back control that returns to
 * the host activity. A factory packs the channel bit and the start and end time strings into
 * arguments. onCreate parses them into dates and seconds-of-day, and onCreateView inflates the
 * chart, progress and back views. The host then pushes data into the chart through setSeepValue
 * and setCurrentSecond, which post to the chart view so the update runs on its UI thread. The
 * chart data is cleared when the view is torn down.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.socks.library.KLog;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.SpeedChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragmentPlaybackLinkageChart extends BaseFragment implements View.OnFocusChangeListener {
    private static final boolean DEBUG = true;
    private static final String TAG = FragmentPlaybackLinkageChart.class.getSimpleName();

    private PlaybackLinkageActivity mPlaybackLinkageActivity;

    /**
     * Channel bit read from arguments; stays -1 when the argument is absent.
     */
    private long mBitChannel = -1;

    private SpeedChartView mSpeedChartView;
    private Button mSpeedBtn;
    private ImageView mSpeedImageView;
    private Button mOilBtn;
    private ImageView mOilImageView;
    private Button mAlarmBtn;
    private ImageView mAlarmImageView;
    private Button mBackBtn;
    private ImageView mBackImageView;

    private View mProgressBar;

    private String mStartTime;
    private String mEndTime;
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Seconds since local midnight of the start and end times, filled in onCreate.
     */
    private int mStartSeconds;
    private int mEndSeconds;
    private int mCurrentSeconds;

    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss");

    public static FragmentPlaybackLinkageChart newInstance(long channelBit,
                                                           String startTime,
                                                           String endTime) {
        FragmentPlaybackLinkageChart f = new FragmentPlaybackLinkageChart();
        Bundle args = new Bundle();
        args.putLong("channelBit", channelBit);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a PlaybackLinkageActivity host is kept; the back click calls back() on this
        // reference, so any other host leaves it null.
        if (context instanceof PlaybackLinkageActivity) {
            mPlaybackLinkageActivity = (PlaybackLinkageActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            mBitChannel = arg.getLong("channelBit", mBitChannel);
            mStartTime = arg.getString("startTime");
            mEndTime = arg.getString("endTime");

            try {
                // Both strings must match the 14-digit pattern; on a ParseException only the stack
                // trace is printed, and the fields not yet assigned keep their defaults.
                mStartDate = mDateFormat.parse(mStartTime);
                mEndDate = mDateFormat.parse(mEndTime);

                // Converts the time of day to seconds in the default time zone and ignores the
                // date: 08:30:15 gives 8*3600 + 30*60 + 15 = 30615.
                mStartSeconds = mStartDate.getHours() * 60 * 60 + mStartDate.getMinutes() * 60 + mStartDate.getSeconds();
                mEndSeconds = mEndDate.getHours() * 60 * 60 + mEndDate.getMinutes() * 60 + mEndDate.getSeconds();

                if (DEBUG) Log.d(TAG, "startDate=" + mStartDate + ",endDate=" + mEndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress bar, back button and back icon found here are used by showProgressBar,
        // hideProgresBar and the click listener, so those must not run before this method.
        View contentView = inflater.inflate(R.layout.playback_linkage_chart, container, false);

        mSpeedChartView = contentView.findViewById(R.id.chart);

        mProgressBar = contentView.findViewById(R.id.progressbar);

        LinearLayout backLayout = (LinearLayout) contentView.findViewById(R.id.playback_chart_back_linearlayout);
        // The whole back row receives the click; the button and icon are kept only so they can be
        // restyled as selected.
        backLayout.setOnClickListener(mOnClickListener);
        mBackBtn = (Button) contentView.findViewById(R.id.playback_chart_back_btn);
        mBackImageView = (ImageView) contentView.findViewById(R.id.playback_chart_back_imageview);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose view was never created.
        if (mSpeedChartView != null) {
            mSpeedChartView.clearData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setSeepValue(final List<Integer> seconds,
                             final List<Float> values,
                             String unitString) {
        Log.d(TAG, "setSeepValue()");
        // Data that arrives before onCreateView has run is dropped, not queued.
        if (mSpeedChartView != null) {
            // This log line reads the last element of both lists, so each must be non-empty
            // whenever the chart view exists.
            KLog.e("ai", "readBlackboxDataByHalfNewFileSystem FragmentPlaybackLinkageChart.setSeepValue()   last second = " + String.valueOf(seconds.get(seconds.size() - 1)) + " last speed = "
                    + String.valueOf(values.get(values.size() - 1)));
            // post runs the update later on the view's UI thread, so the lists are read at that
            // point and changes made to them after this call can reach the chart.
            mSpeedChartView.post(() -> mSpeedChartView.setLineData(values, seconds, unitString));
        }

        Log.d(TAG, "setSeepValue(void)");
    }

    public void setCurrentSecond(final int second) {
        Log.d(TAG, "setCurrentSecond()");
        if (mSpeedChartView != null) {
            // Posted the same way as the line data; a second that arrives before the view exists
            // is dropped.
            mSpeedChartView.post(() -> mSpeedChartView.setCurrentSecond(second));
        }

        Log.d(TAG, "setCurrentSecond(void)");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (DEBUG) Log.d(TAG, "onFocusChange(" + v + "," + hasFocus + ")");

        // Plays a click sound each time a view gains focus.
        if (hasFocus) {
            v.playSoundEffect(SoundEffectConstants.CLICK);
        }

        switch (v.getId()) {
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.playback_chart_back_linearlayout) {
                // Marks the back button and icon as selected before leaving;
                // mPlaybackLinkageActivity must have been set in onAttach.
                mBackBtn.setBackgroundResource(R.drawable.playback_chart_btn_bg_selected);
                mBackBtn.setTextColor(getResources().getColor(R.color.text_selected_color));

                mBackImageView.setImageDrawable(getResources().getDrawable(R.drawable.playback_options_back_icon_selected));

                mPlaybackLinkageActivity.back();
            }
        }
    };

    /**
     * Both progress methods need onCreateView to have run, since mProgressBar is set there.
     */
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgresBar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
