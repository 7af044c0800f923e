/*
 * Shows a month calendar of recorded video on the connected device and hands a picked day to the
 * parent playback fragment. A Calendar kept on the 1st of the shown month is moved by four month
 * and year buttons. Each move ends in refreshCalender, which clears the day markers and runs
 * CalendarAsyncTask to query that month off the main thread, and fillCalendar then marks the days
 * from the result. Storage and stream choices made in popups are written to static fields in
 * Constant, which the task reads when it runs. In password mode the first query waits for a
 * view-model chain that loads storage info and may ask for storage passwords in a dialog.
 */
package com.prirotor.mdvr.direct.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.StreamType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.calendar.listener.OnItemClickListener;
import com.symetia.calendar.view.CalendarView;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.DeviceMainType;
import com.prirotor.mdvr.direct.common.DeviceSubType;
import com.prirotor.mdvr.direct.entity.StoragePasswordEntity;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放营造日历
 */

public class FragmentPlaybackCalendar_new extends Fragment implements View.OnClickListener, OnItemClickListener {
    private static final String TAG = "FragmentPlaybackCalendar_new";
    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";
    private static final String ARG_TSE = "tse";
    /**
     * Gates the Log.d calls that trace the shown date through creation, navigation and filling.
     */
    private static boolean DEBUG = true;
    /**
     * Gives the "yyyy-MM-dd" text passed to the parent as the picked date. Every use here is on
     * the main thread, which matters because SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Receives the picked date, month, channel set and options switch. It is null-checked on the
     * UI paths, but doInBackground calls it directly, so setParentFragment must run before any
     * query starts.
     */
    public FragmentPlayback mFragmentPlayback;
    private CalendarView mCalendarView;
    private ImageButton mVideoTypeBtn;
    private int mYear;
    /**
     * Zero-based month as in Calendar.MONTH, so January is 0. The device query and jumpDate are
     * given mMonth + 1.
     */
    private int mMonth;
    private int mDay;
    private TextView mVideoTypeTextView;
    private TextView mStorageTypeTextView;
    private TextView mMonthTextView;
    private TextView mYearTextView;
    private ImageButton mStorageTypeBtn;
    private PopupWindow mPopupWindow;
    private PopupWindow mStoragePopupWindow;
    /**
     * Created in onCreateView. onCreateView and every navigation listener leave it on the 1st of
     * the shown month, and the listeners rely on that starting point for their month arithmetic.
     */
    private Calendar calendar;
    /**
     * Number of days in the shown month, for example 29 for February 2024. It bounds the loop in
     * fillCalendar and is passed to jumpDate.
     */
    private int mLastDay;
    /**
     * Calendar.DAY_OF_WEEK of the 1st of the shown month, where 1 is Sunday and 7 is Saturday.
     */
    private int mWeek;
    /**
     * Playback interface used by the background task, both for the password fetch and for the
     * month query.
     */
    private IPlayBack mPlayBack = PlayBackImpl.getInstance();
    /**
     * Localized month names held in Calendar.MONTH order, indexes 0 to 11.
     */
    private String[] mMonths;
    private CalendarAsyncTask mCalendarAsyncTask;
    private View mLoadingView;
    /**
     * Channel indexes recorded on the picked day. It is cleared and refilled on each day click,
     * and the same set instance is handed to the parent.
     */
    private Set<Integer> mValidVideoStatusSet = new HashSet<>();
    /**
     * Latest month result keyed by day of month starting at 1. It is replaced on every
     * fillCalendar call, including the null call that clears the markers.
     */
    private Map<Integer, DayOfMonthData> mVideoStateOfChannel;
    /**
     * Set from the fragment arguments. It reads as 0 when the three-argument factory was used,
     * because Bundle.getInt returns 0 for a missing key.
     */
    private int loginTse = 0;
    private MyApp myApp;
    /**
     * Raw device reply holding user passwords. It is fetched at most once per fragment instance in
     * doInBackground and parsed after every query.
     */
    private String playBackPwdString;
    /**
     * Display size in pixels, filled in onCreate. All three popups are sized as fractions of it.
     */
    private Point mScreenPoint = new Point();

    /**
     * Login data taken from the global holder when this fragment object is constructed. It
     * supplies the main type, sub type, channel and getLoginTse values read below.
     */
    private LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();

    /**
     * Puts the date and login value into the arguments so they survive fragment recreation;
     * onCreate reads them back.
     */
    public static FragmentPlaybackCalendar_new newInstance(int year, int month, int day, int loginTse) {
        FragmentPlaybackCalendar_new fragment = new FragmentPlaybackCalendar_new();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_YEAR, year);
        bundle.putInt(ARG_MONTH, month);
        bundle.putInt(ARG_DAY, day);
        bundle.putInt(ARG_TSE, loginTse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the four-argument factory without ARG_TSE, so loginTse ends up 0.
     */
    public static FragmentPlaybackCalendar_new newInstance(int year, int month, int day) {
        FragmentPlaybackCalendar_new fragment = new FragmentPlaybackCalendar_new();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_YEAR, year);
        bundle.putInt(ARG_MONTH, month);
        bundle.putInt(ARG_DAY, day);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
            Log.d(TAG, "this=" + this);
            Log.d(TAG, "年-月-日=" + mYear + "-" + mMonth + "-" + mDay);
        }
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment is built without a factory. The date fields
        // then keep their default 0.
        if (getArguments() != null) {
            mYear = getArguments().getInt(ARG_YEAR);
            mMonth = getArguments().getInt(ARG_MONTH);
            mDay = getArguments().getInt(ARG_DAY);
            loginTse = getArguments().getInt(ARG_TSE);
        }
        // The order must match Calendar.MONTH so that getLocaleLanguage(mMonth) returns the right
        // name.
        List<String> months = new ArrayList<>();
        months.add(getResources().getString(R.string.months_january));
        months.add(getResources().getString(R.string.months_february));
        months.add(getResources().getString(R.string.months_march));
        months.add(getResources().getString(R.string.months_april));
        months.add(getResources().getString(R.string.months_may));
        months.add(getResources().getString(R.string.months_june));
        months.add(getResources().getString(R.string.months_july));
        months.add(getResources().getString(R.string.months_august));
        months.add(getResources().getString(R.string.months_september));
        months.add(getResources().getString(R.string.months_october));
        months.add(getResources().getString(R.string.months_november));
        months.add(getResources().getString(R.string.months_december));
        mMonths = months.toArray(new String[0]);

        myApp = (MyApp) getActivity().getApplication();

        // Cached for the popups. On a 1080 by 1920 display the default popup is 216 wide (x / 5)
        // and 480 high (y / 4).
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView()");
            Log.d(TAG, "年-月-日=" + mYear + "-" + mMonth + "-" + mDay);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        // Builds the header buttons, the month arithmetic and the popups. initViewModel runs last
        // so that every view its observers touch already exists.
        View root = inflater.inflate(R.layout.device_playback_calendar_new, null);
        mLoadingView = root.findViewById(R.id.calendar_progressBar);
        ImageButton preMonthBtn = (ImageButton) root.findViewById(R.id.calendar_premonth_btn);
        preMonthBtn.setOnClickListener(new PreMonthOnClickListener());
        ImageButton nextMonthBtn = (ImageButton) root.findViewById(R.id.calendar_nextmonth_btn);
        nextMonthBtn.setOnClickListener(new NextMonthOnClickListener());
        mMonthTextView = (TextView) root.findViewById(R.id.calendar_month_textview);

        ImageButton preYearBtn = (ImageButton) root.findViewById(R.id.calendar_preyear_btn);
        preYearBtn.setOnClickListener(new PreYearOnClickListener());
        ImageButton nextYearBtn = (ImageButton) root.findViewById(R.id.calendar_nextyear_btn);
        nextYearBtn.setOnClickListener(new NextYearOnClickListener());
        mYearTextView = (TextView) root.findViewById(R.id.calendar_year_textview);

        calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth, mDay);
        mMonthTextView.setText(getLocaleLanguage(mMonth));
        mYearTextView.setText(String.valueOf(mYear));

        mCalendarView = (CalendarView) root.findViewById(R.id.calendar_view);
        mCalendarView.setOnItemClickListener(this);

        if (DEBUG) {
            Log.d(TAG, "onCreateView() date=" + mDateFormat.format(calendar.getTime()));
        }

        // 获取当前月天数：下月1日减一天即本月最后一天
        calendar.add(Calendar.MONTH, 1);
        // Example: from 2024-02-10, adding one month gives 2024-03-10, the 1st gives 2024-03-01,
        // and one day back gives 2024-02-29, so mLastDay is 29.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.DATE, -1);

        mLastDay = calendar.get(Calendar.DATE);
        // Leaves the calendar on the 1st, which is the state the navigation listeners expect.
        // mWeek is then the weekday of that 1st.
        calendar.set(Calendar.DATE, 1);
        mWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (DEBUG) {
            Log.d(TAG, "onCreateView() date=" + mDateFormat.format(calendar.getTime()));
        }

        mVideoTypeBtn = (ImageButton) root.findViewById(R.id.playback_video_type_btn);
        mVideoTypeBtn.setOnClickListener(this);
        mStorageTypeBtn = (ImageButton) root.findViewById(R.id.playback_storage_type_btn);
        mStorageTypeBtn.setOnClickListener(this);

        mVideoTypeTextView = (TextView) root.findViewById(R.id.playback_video_type_textview);
        mStorageTypeTextView = (TextView) root.findViewById(R.id.playback_storage_type_textview);
        // In password mode the separate storage selector replaces the regular storage and stream
        // controls, and no query starts here. The first refresh then comes from the storage or
        // password observers in initViewModel, or from the password dialog.
        if (VersionManager.playback_should_check_password) {
            root.findViewById(R.id.layout_526_playback_type).setVisibility(View.VISIBLE);

            m526StorageTypeTextView = (TextView) root.findViewById(R.id.playback_storage_type_textview_526);

            mStorageTypeTextView.setVisibility(View.GONE);
            mStorageTypeBtn.setVisibility(View.GONE);
            mVideoTypeBtn.setVisibility(View.GONE);
            mVideoTypeTextView.setVisibility(View.GONE);

            m526StorageTypeTextView.setText("HDD");

            ImageButton m526StorageTypeBtn = (ImageButton) root.findViewById(R.id.playback_storage_type_btn_526);
            m526StorageTypeBtn.setOnClickListener(v -> {
                m526StoragePopupWindow.showAsDropDown(m526StorageTypeTextView, 0, 6);
            });
            init526StreamTypeView(root);
        } else {
            // refreshCalender is safe to call at this point because mCalendarView, calendar and
            // mLoadingView, which fillCalendar and onPreExecute use, are already assigned.
            refreshCalender();
        }

        // When the selectors are hidden by these flags, storage is pinned to 0, which
        // doInBackground maps to DISK. The stream is pinned to main only when a parent is already
        // attached.
        if (!VersionManager.playback_showSelectStorageType) {
            mStorageTypeTextView.setVisibility(View.GONE);
            mStorageTypeBtn.setVisibility(View.GONE);
            Constant.Playback_Storage_Type = 0;
        }
        if (!VersionManager.playback_showSelectStreamType) {
            mVideoTypeBtn.setVisibility(View.GONE);
            mVideoTypeTextView.setVisibility(View.GONE);
            if (mFragmentPlayback != null) {
                Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();
            }
        }
        // Must come before initViewModel, because the storage observer makes protectStorageLayout
        // visible, and that field is assigned here.
        initStorageView(root);
        initStreamTypeView(root);

        initViewModel();

        return root;
    }

    private SmartpadAiCalibrationViewModel mViewModel;

    /**
     * Registers three LiveData observers and then starts queryStorageInfo. Each observer returns
     * early on null and sets its LiveData back to null once handled. A value is therefore acted on
     * once and is not delivered again when observation resumes.
     */
    public void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);

        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        mViewModel.mLiveData_getStorageEntity.observe(FragmentPlaybackCalendar_new.this, storageEntity -> {
            if (storageEntity == null) {
                return;
            }
            // The three arrays are read in parallel: position i gives one storage's type, its
            // index and its enable flag.
            int[] storType = storageEntity.getStorageType();
            int[] index = storageEntity.getStrorageIndex();
            int[] enable = storageEntity.getStorageStatus();

            // Type 3 marks a protect storage. The flag is only ever set to true here; it shows the
            // protect row in the storage popup and publishes support through Constant.
            for (int i = 0; i < storType.length; i++) {
                if (storType[i] == 3) {
                    isSupportProtectStorage = true;
                }
            }
            if (isSupportProtectStorage) {
                protectStorageLayout.setVisibility(View.VISIBLE);
                protectStorageLayoutDivider.setVisibility(View.VISIBLE);
                Constant.Playback_IS_SUPPORT_PROTECT_STORAGE = true;
            } else {
                Constant.Playback_IS_SUPPORT_PROTECT_STORAGE = false;
            }

            // Outside password mode only the protect-storage detection matters, because
            // onCreateView has already refreshed the calendar.
            if (!VersionManager.playback_should_check_password) {
                mViewModel.mLiveData_getStorageEntity.setValue(null);
                return;
            }

            // The password step is skipped for platforms that are not the new version, and when
            // the check flag in Constant for the current storage choice is already passed.
            if (!GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                refreshCalender();
                return;
            }
            if (Constant.Playback_Storage_Type == 0 && Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED) {
                refreshCalender();
                return;
            }

            if (Constant.Playback_Storage_Type == 1 && Constant.KEY_526_SD_PASSWORD_CHECK_PASSED) {
                refreshCalender();
                return;
            }

            // Collects the indexes of enabled storages that match the current choice: choice 0
            // matches type 0, and choice 1 matches type 2. For example, types {0,2,3}, enable
            // {1,0,1} and index {5,6,7} with choice 0 give [5].
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < storType.length; i++) {
                int type = storType[i];
                if (type == 3) {
                    isSupportProtectStorage = true;
                }

                if (enable[i] == 0) {
                    continue;
                }

                if (Constant.Playback_Storage_Type == 0 && type == 0) {
                    indexList.add(index[i]);
                } else if (Constant.Playback_Storage_Type == 1 && type == 2) {
                    indexList.add(index[i]);
                }
            }

            // No matching enabled storage means there is nothing to unlock, so the month is
            // queried without a password.
            if (indexList.size() == 0) {
                mLoadingView.setVisibility(View.GONE);
                refreshCalender();
                mViewModel.mLiveData_getStorageEntity.setValue(null);
                return;
            }

            // The answer comes back through mLiveData_getStoragePassword on success or
            // mLiveData_getStoragePasswordErrorTip on failure.
            mViewModel.getStoragePassword(indexList);
            mViewModel.mLiveData_getStorageEntity.setValue(null);
        });
        mViewModel.mLiveData_getStoragePasswordErrorTip.observe(this, error -> {
            if (error == null) {
                return;
            }
            // The error path hides the spinner and toasts a non-empty message; it does not refresh
            // the calendar.
            mLoadingView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
            mViewModel.mLiveData_getStoragePasswordErrorTip.setValue(null);
        });
        mViewModel.mLiveData_getStoragePassword.observe(this, storagePasswordEntities -> {
            if (storagePasswordEntities == null) {
                return;
            }
            // A dialog is shown only if at least one entity reports isEnable 1. An empty list
            // keeps isAllDisable true and refreshes straight away.
            boolean isAllDisable = true;
            for (StoragePasswordEntity entity : storagePasswordEntities) {
                int enable = entity.isEnable();
                if (enable == 1) {
                    isAllDisable = false;
                    break;
                }
            }

            if (isAllDisable) {
                refreshCalender();
                mViewModel.mLiveData_getStoragePassword.setValue(null);
                return;
            }

            show526CheckStoragePasswordDialog(storagePasswordEntities);
            mViewModel.mLiveData_getStoragePassword.setValue(null);
        });

        // In password mode the spinner covers the storage query. It is hidden by the error
        // observer, by an empty index list, by the dialog, or by the task's onPostExecute.
        if (VersionManager.playback_should_check_password) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        mViewModel.queryStorageInfo();
    }

    /**
     * Applies the same shortcuts as the storage observer. Otherwise it queries storage info again,
     * so that observer decides whether a password dialog is needed before the refresh. It is used
     * by navigation and by the storage selector in password mode.
     */
    private void check526StoragePasswordToRefresh() {
        if (!GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            refreshCalender();
            return;
        }
        if (Constant.Playback_Storage_Type == 0 && Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED) {
            refreshCalender();
            return;
        }

        if (Constant.Playback_Storage_Type == 1 && Constant.KEY_526_SD_PASSWORD_CHECK_PASSED) {
            refreshCalender();
            return;
        }
        mViewModel.queryStorageInfo();
    }

    /**
     * Assigned in initStorageView and made visible by the storage observer when a type 3 storage
     * exists.
     */
    LinearLayout protectStorageLayout;
    View protectStorageLayoutDivider;

    /**
     * Builds the stream popup, whose row clicks are handled in onClick, and sets the stream label
     * from the shared stream type.
     */
    public void initStreamTypeView(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.playback_video_type_popup_widow, null);
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setContentView(view);

        mPopupWindow.setWidth(mScreenPoint.x / 5);
        mPopupWindow.setHeight(mScreenPoint.y / 4);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup, which
        // setOutsideTouchable needs on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout subTypeLayout = (LinearLayout) view.findViewById(R.id.video_sub_type_linearLayout);
        subTypeLayout.setOnClickListener(this);
        LinearLayout mainTypeLayout = (LinearLayout) view.findViewById(R.id.video_main_type_linearLayout);
        mainTypeLayout.setOnClickListener(this);
        LinearLayout phoneTypeLayout = (LinearLayout) view.findViewById(R.id.video_phone_type_linearLayout);
        phoneTypeLayout.setOnClickListener(this);

        // X1 devices with the H or N sub type keep only the main row. The height becomes y / 3 / 3
        // with integer division, so 1080 gives 120.
        if (loginResult.getMainType() == DeviceMainType.X1.getValue()) {
            Log.i(TAG, "device main model X1");

            if (loginResult.getSubType() == DeviceSubType.X1_H.getValue()
                    || loginResult.getSubType() == DeviceSubType.X1_N.getValue()) {
                Log.i(TAG, "device sub model H or N");

                subTypeLayout.setVisibility(View.GONE);
                subTypeLayout.setOnClickListener(null);
                phoneTypeLayout.setVisibility(View.GONE);
                phoneTypeLayout.setOnClickListener(null);

                mPopupWindow.setHeight(mScreenPoint.y / 3 / 3);
            }
        }

        // A shared sub stream type also forces storage to 1 on logins with getLoginTse 0 or -1.
        // This runs after initStorageView, so it can overwrite the storage label set there.
        if (Constant.PlaybackStreamType == StreamType.SUB_STREAM_TYPE.get()) {
            mVideoTypeTextView.setText(R.string.video_sub_type);

            if (loginResult.getLoginTse() == 0
                    || loginResult.getLoginTse() == -1) {
                mStorageTypeTextView.setText(R.string.storage_sub_type);
                Constant.Playback_Storage_Type = 1;
            }
        } else if (Constant.PlaybackStreamType == StreamType.MAIN_STREAM_TYPE.get() || Constant.PlaybackStreamType == StreamType.PHONE_STREAM_TYPE.get()) {
            mVideoTypeTextView.setText(R.string.video_main_type);
        }
    }

    private PopupWindow m526StoragePopupWindow;
    private TextView m526StorageTypeTextView;

    /**
     * Builds the password-mode storage popup, whose three rows each set a storage and stream pair:
     * HDD is (0, main), "Sub-strm SD" is (1, sub), and "Main-strm SD" is (1, main). After
     * choosing, a row goes through check526StoragePasswordToRefresh only when the saved preference
     * does not record that storage as checked.
     */
    public void init526StreamTypeView(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.playback526_video_type_popup_widow, null);
        m526StoragePopupWindow = new PopupWindow(getActivity());
        m526StoragePopupWindow.setContentView(view);

        m526StoragePopupWindow.setWidth(mScreenPoint.x / 5);
        m526StoragePopupWindow.setHeight(mScreenPoint.y / 4);

        m526StoragePopupWindow.setTouchable(true);
        m526StoragePopupWindow.setOutsideTouchable(true);
        m526StoragePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout hdd = (LinearLayout) view.findViewById(R.id.video_main_type_linearLayout);
        hdd.setOnClickListener(v1 -> {
            m526StoragePopupWindow.dismiss();
            m526StorageTypeTextView.setText("HDD");

            Constant.Playback_Storage_Type = 0;

            Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();

            if (!SharedPreferencesUtil.getInstance(getContext()).is526HddPasswordChecked()) {
                check526StoragePasswordToRefresh();
            }
        });
        LinearLayout subTypeLayout = (LinearLayout) view.findViewById(R.id.video_sub_type_linearLayout);
        subTypeLayout.setOnClickListener(v1 -> {
            m526StoragePopupWindow.dismiss();
            m526StorageTypeTextView.setText("Sub-strm SD");

            Constant.Playback_Storage_Type = 1;

            Constant.PlaybackStreamType = StreamType.SUB_STREAM_TYPE.get();

            if (!SharedPreferencesUtil.getInstance(getContext()).is526SdCardPasswordChecked()) {
                check526StoragePasswordToRefresh();
            }
        });
        LinearLayout sdPasswordTypeCard = (LinearLayout) view.findViewById(R.id.video_phone_type_linearLayout);
        sdPasswordTypeCard.setOnClickListener(v1 -> {
            m526StoragePopupWindow.dismiss();
            m526StorageTypeTextView.setText("Main-strm SD");

            Constant.Playback_Storage_Type = 1;

            Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();

            if (!SharedPreferencesUtil.getInstance(getContext()).is526SdCardPasswordChecked()) {
                check526StoragePasswordToRefresh();
            }
        });
    }

    /**
     * True once any storage of type 3 has been reported by the storage observer.
     */
    boolean isSupportProtectStorage = false;

    /**
     * Builds the storage popup and its three rows, and sets the storage label from
     * Constant.Playback_Storage_Type: 0 is main (only when a parent is attached), 1 is sub, and 2
     * is protect. For main storage with getLoginTse 0 or -1, the stream button is disabled, as
     * onClick does when main storage is chosen.
     */
    private void initStorageView(View view) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.playback_storage_type_popup_widow, null);
        mStoragePopupWindow = new PopupWindow(getActivity());
        mStoragePopupWindow.setContentView(popupView);

        mStoragePopupWindow.setWidth(mScreenPoint.x / 5);
        mStoragePopupWindow.setHeight(mScreenPoint.y / 4);

        mStoragePopupWindow.setTouchable(true);
        mStoragePopupWindow.setOutsideTouchable(true);
        mStoragePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout mainTypeLinearLayout = (LinearLayout) popupView.findViewById(R.id.storage_main_type_linearLayout);
        mainTypeLinearLayout.setOnClickListener(this);
        LinearLayout subTypeLinearLayout = (LinearLayout) popupView.findViewById(R.id.storage_sub_type_linearLayout);
        subTypeLinearLayout.setOnClickListener(this);

        protectStorageLayout = (LinearLayout) popupView.findViewById(R.id.storage_protect_type_linearLayout);
        protectStorageLayoutDivider = popupView.findViewById(R.id.divider_protect_storage);
        protectStorageLayout.setOnClickListener(this);

        if (mFragmentPlayback != null && Constant.Playback_Storage_Type == 0) {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.storage_main_type));
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mVideoTypeBtn.setClickable(false);
            }
        } else if (Constant.Playback_Storage_Type == 1) {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.storage_sub_type));
            mVideoTypeBtn.setClickable(true);
        } else if (Constant.Playback_Storage_Type == 2) {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.protect_storage));
            mVideoTypeBtn.setClickable(true);
        }

    }

    /**
     * date is the day of month starting at 1. Days the calendar reports without video are ignored.
     * Otherwise the parent gets the date, switches to its options page, and receives the channels
     * recorded that day.
     */
    @Override
    public void OnItemClick(int date, boolean isHasVideo) {
        LogManager.d(TAG, "date = " + date + ", isHasVideo = " + isHasVideo);

        if (!isHasVideo) {
            return;
        }

        mDay = date;
        // Built from the shown year and month, so picking day 29 with mMonth 1 in 2024 gives
        // "2024-02-29".
        Calendar today = Calendar.getInstance();
        today.set(mYear, mMonth, mDay);
        String dateString = mDateFormat.format(today.getTime());

        if (mFragmentPlayback != null) {
            mFragmentPlayback.setCurrentItem(FragmentPlayback.OPTIONS_ITEM);
            mFragmentPlayback.setDate(dateString);
            mFragmentPlayback.setYear(mYear);
            mFragmentPlayback.setMonth(mMonth);
            mFragmentPlayback.setDay(mDay);
        }
        mValidVideoStatusSet.clear();
        // Looked up by day number, the same key that fillCalendar uses for the query result.
        DayOfMonthData dayOfMonthData = mVideoStateOfChannel.get(mDay);
        int maxChannelSize = dayOfMonthData.getChannelNums();
        int[] channelProperties = new int[maxChannelSize];
        if (dayOfMonthData != null) {
            // Bit i of the channel bits stands for channel i. For example, bits 0b1011 with 4
            // channels give the set {0, 1, 3}.
            for (int i = 0; i < maxChannelSize; i++) {
                if ((dayOfMonthData.getChannelBits() >> i & 1) != 0) {
                    mValidVideoStatusSet.add(i);
                    channelProperties[i] = dayOfMonthData.getProperty();
                }
            }
        }

        // The parent receives the same set instance that this fragment clears on the next day
        // click.
        if (mFragmentPlayback != null) {
            mFragmentPlayback.setChannelSet(mValidVideoStatusSet);
            mFragmentPlayback.setVideoStateOfAllChannel(dayOfMonthData.getChannelsRecordStates());
            mFragmentPlayback.showOptions();
        }
    }


    /**
     * Sorts the days of the shown month into lock, alarm and normal marker maps for CalendarView,
     * and keeps the result for OnItemClick. A null result leaves all three maps empty, which
     * clears the markers.
     */
    public void fillCalendar(Map<Integer, DayOfMonthData> result) {
        if (DEBUG) {
            Log.d(TAG, "fillCalendar()" + mDateFormat.format(calendar.getTime()));
        }
        mVideoStateOfChannel = result;
        if (DEBUG) {
            Log.d(TAG, "fillCalendar() result = " + result);
        }

        Map<Integer, Boolean> mHasVideoMap = new HashMap<>();

        Map<Integer, Boolean> mNormalVideoMap = new HashMap<>();
        Map<Integer, Boolean> mAlarmVideoMap = new HashMap<>();
        Map<Integer, Boolean> mLockVideoMap = new HashMap<>();

        // Days run from 1 to mLastDay, so the result's keys are read as i + 1.
        for (int i = 0; i < mLastDay; i++) {
            if (result != null) {
                DayOfMonthData dayOfMonthData = result.get(i + 1);
                if (dayOfMonthData != null) {
                    // The property's string form is parsed as hexadecimal. For example, 41 becomes
                    // 0x41 = 65, where bit 0 (normal) and bit 6 (lock) are set and bit 1 (alarm)
                    // is clear.
                    int tempData = Integer.parseInt("" + dayOfMonthData.getProperty(), 16);
                    boolean hasAlarmVideo = (tempData >> 1 & 0x01) == 1;//是否有报警录像
                    boolean hasNormalRecordVideo = (tempData & 0x01) == 1;//是否有普通录像
                    boolean hasLockVideo = (tempData >> 6 & 0x01) == 1;//是否有锁定录像

                    // Each day lands in at most one map, with lock taking precedence over alarm
                    // and alarm over normal. A property of 3 has bits 0 and 1 set, so that day is
                    // marked as alarm.
                    if (hasLockVideo) {
                        mLockVideoMap.put(i + 1, hasLockVideo);
                    } else if (hasAlarmVideo) {
                        mAlarmVideoMap.put(i + 1, hasAlarmVideo);
                    } else if (hasNormalRecordVideo) {
                        mNormalVideoMap.put(i + 1, hasNormalRecordVideo);
                    }
                }
            }
            mHasVideoMap.put(i + 1, true);
        }
        // All three maps are passed on every call, even when they are empty.
        mCalendarView.setVideoLockRecordMap(mLockVideoMap);
        mCalendarView.setVideoAlarmRecordMap(mAlarmVideoMap);
        mCalendarView.setVideoNormalRecordMap(mNormalVideoMap);
    }

    @Override
    public void onClickData(boolean hasData, boolean hasGps) {

    }

    /**
     * Expects a zero-based month from 0 to 11. Any other value is outside mMonths and throws.
     */
    public String getLocaleLanguage(int month) {
        return mMonths[month];
    }

    /**
     * Handles the two popup buttons and the rows of both popups. Each row closes its popup,
     * updates its label and the shared Constant fields, and refreshes the month.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playback_storage_type_btn:
                mStoragePopupWindow.showAsDropDown(mStorageTypeTextView, 0, 6);
                break;

            case R.id.playback_video_type_btn:
                mPopupWindow.showAsDropDown(mVideoTypeTextView, 0, 6);
                break;

            case R.id.video_main_type_linearLayout:
                mPopupWindow.dismiss();
                mVideoTypeTextView.setText(R.string.video_main_type);

                // The main stream value depends on storage: disk or protect storage gives MAIN,
                // and sub storage gives IMAGE.
                if (Constant.Playback_Storage_Type == 0 || Constant.Playback_Storage_Type == 2) {
                    Constant.PlaybackStreamType = STEnumType.STStreamType.MAIN.getValue();
                } else if (Constant.Playback_Storage_Type == 1) {
                    Constant.PlaybackStreamType = STEnumType.STStreamType.IMAGE.getValue();
                }

                refreshCalender();
                break;

            case R.id.video_sub_type_linearLayout:
                mPopupWindow.dismiss();
                mVideoTypeTextView.setText(R.string.video_sub_type);

                Constant.PlaybackStreamType = STEnumType.STStreamType.SUB.getValue();

                // On logins with getLoginTse 0 or -1, choosing the sub stream also switches
                // storage to 1.
                if (loginResult.getLoginTse() == 0
                        || loginResult.getLoginTse() == -1) {
                    mStorageTypeTextView.setText(R.string.storage_sub_type);
                    Constant.Playback_Storage_Type = 1;
                }
                refreshCalender();
                break;

            case R.id.storage_main_type_linearLayout:
                mStoragePopupWindow.dismiss();
                mStorageTypeTextView.setText(R.string.storage_main_type);

                Constant.Playback_Storage_Type = 0;

                // The visible label text decides whether main stream is currently chosen, so this
                // comparison depends on R.string.video_main_type staying the label set elsewhere.
                if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                    Constant.PlaybackStreamType = STEnumType.STStreamType.MAIN.getValue();
                }

                // On these logins main storage allows only main stream, so the stream button is
                // disabled and main is forced.
                if (loginResult.getLoginTse() == 0
                        || loginResult.getLoginTse() == -1) {
                    mVideoTypeBtn.setClickable(false);
                    mVideoTypeTextView.setText(R.string.video_main_type);
                    Constant.PlaybackStreamType = STEnumType.STStreamType.MAIN.getValue();
                }

                refreshCalender();
                break;
            case R.id.storage_sub_type_linearLayout:
                mStoragePopupWindow.dismiss();
                mStorageTypeTextView.setText(R.string.storage_sub_type);
                Constant.Playback_Storage_Type = 1;

                // On sub storage a main stream choice is sent as IMAGE, the same mapping as the
                // main stream row.
                if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                    Constant.PlaybackStreamType = STEnumType.STStreamType.IMAGE.getValue();
                }
                mVideoTypeBtn.setClickable(true);

                refreshCalender();
                break;
            case R.id.storage_protect_type_linearLayout:
                mStoragePopupWindow.dismiss();
                mStorageTypeTextView.setText(R.string.protect_storage);
                // Choosing protect storage leaves the stream type as it was.
                Constant.Playback_Storage_Type = 2;

                mVideoTypeBtn.setClickable(true);

                refreshCalender();
        }
    }

    /**
     * Clears the markers, cancels any running query and starts a new one. A cancelled AsyncTask
     * does not reach onPostExecute, so an older month's result cannot overwrite the new one.
     */
    public void refreshCalender() {
        fillCalendar(null);
        freeCalendarAsyncTask();
        mCalendarAsyncTask = new CalendarAsyncTask();
        // Runs on the executor from BaseBiz.getMultiExe instead of the default serial one.
        // onPreExecute runs inside this call, so the spinner shows immediately.
        mCalendarAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), new Integer[0]);
    }


    @Override
    public void OnLongPressClick(Date date) {

    }


    /**
     * cancel(true) may interrupt a query in progress. Clearing the reference lets refreshCalender
     * start a new task.
     */
    private void freeCalendarAsyncTask() {
        if (mCalendarAsyncTask != null) {
            mCalendarAsyncTask.cancel(true);
            mCalendarAsyncTask = null;
        }
    }

    /**
     * Expects a RESPONSE object holding a UIF array of entries with UN and SPW. For each entry
     * whose UN equals the app's current user name, SPW is saved to preferences, so the last match
     * wins. Missing keys end the parse quietly, and JSON errors go to ExceptionHandler.
     */
    private void parseUserPwd() {
        if (EasyCheckUtils.isEmpty(playBackPwdString)) {
            return;
        }

        try {
            JSONObject respObj = new JSONObject(playBackPwdString);
            if (!respObj.has("RESPONSE")) {
                return;
            }
            JSONObject root = respObj.getJSONObject("RESPONSE");
            if (!root.has("UIF")) {
                return;
            }
            JSONArray judgeInfo = root.getJSONArray("UIF");
            if (judgeInfo == null) {
                return;
            }

            for (int index = 0; index < judgeInfo.length(); index++) {
                JSONObject eachUser = judgeInfo.getJSONObject(index);
                if (eachUser == null) {
                    continue;
                }

                if (!eachUser.has("UN") || !eachUser.has("SPW")) {
                    continue;
                }

                String userName = eachUser.getString("UN");
                if (myApp.getUserName().equals(userName)) {
                    String userSecPwd = eachUser.getString("SPW");
                    SharedPreferencesUtil.getInstance(myApp).saveUserSecPwd(userSecPwd);
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling here means a late result goes to onCancelled instead of updating the views of
        // a destroyed fragment.
        freeCalendarAsyncTask();
        super.onDestroy();
    }

    public void setParentFragment(FragmentPlayback fragmentPlayback) {
        mFragmentPlayback = fragmentPlayback;
    }

    /**
     * Hides the spinner and shows the password dialog under this fragment's child manager.
     * Confirming the dialog runs refreshCalender.
     */
    private void show526CheckStoragePasswordDialog(List<StoragePasswordEntity> entities) {
        mLoadingView.setVisibility(View.GONE);
        Fragment526PasswordDialog dialog = new Fragment526PasswordDialog();
        dialog.setStoragePasswordEntityList(entities);
        dialog.setOnOKListener(FragmentPlaybackCalendar_new.this::refreshCalender);
        dialog.show(getChildFragmentManager(), "password");
    }

    private class PreMonthOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (DEBUG) {
                Log.d(TAG, "PreMonthOnClickListener.onClick() date=" + mDateFormat.format(calendar.getTime()));
            }
            // The calendar sits on the 1st, so one day back lands on the last day of the previous
            // month. For example, 2024-03-01 becomes 2024-02-29, giving mMonth 1 and mLastDay 29
            // before the reset to the 1st.
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DATE, -1);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = calendar.get(Calendar.DATE);
            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            calendar.set(Calendar.DATE, 1);
            mWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // In password mode the storage check runs again before querying. Otherwise the month
            // is queried directly.
            if (VersionManager.playback_should_check_password) {
                check526StoragePasswordToRefresh();
            } else {
                refreshCalender();
            }

            if (DEBUG) {
                Log.d(TAG, "PreMonthOnClickListener.onClick(void) date=" + mDateFormat.format(calendar.getTime()));
            }
        }
    }

    private class NextMonthOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Two months forward and then one day back gives the last day of the next month:
            // 2024-01-01 becomes 2024-03-01 and then 2024-02-29.
            calendar.add(Calendar.MONTH, 2);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DATE, -1);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = calendar.get(Calendar.DATE);
            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            calendar.set(Calendar.DATE, 1);
            mWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (VersionManager.playback_should_check_password) {
                check526StoragePasswordToRefresh();
            } else {
                refreshCalender();
            }
        }
    }

    private class PreYearOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            calendar.set(Calendar.DATE, 1);
            // Eleven months back and then one day back gives the last day of the same month a year
            // earlier: 2024-03-01 becomes 2023-04-01 and then 2023-03-31.
            calendar.add(Calendar.MONTH, -11);
            calendar.add(Calendar.DATE, -1);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = calendar.get(Calendar.DATE);

            Log.d(TAG, "PreYearOnClickListener.onClick() days = " + mLastDay);
            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            calendar.set(Calendar.DATE, 1);
            mWeek = calendar.get(Calendar.DAY_OF_WEEK);
            Log.d(TAG, "PreYearOnClickListener.onClick() week = " + mWeek);

            if (VersionManager.playback_should_check_password) {
                check526StoragePasswordToRefresh();
            } else {
                refreshCalender();
            }
        }
    }

    private class NextYearOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Thirteen months forward and then one day back gives the last day of the same month a
            // year later: 2024-02-01 becomes 2025-03-01 and then 2025-02-28.
            calendar.add(Calendar.MONTH, 13);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DATE, -1);
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);

            if (mFragmentPlayback != null) {
                mFragmentPlayback.setYear(mYear);
                mFragmentPlayback.setMonth(mMonth);
            }
            mLastDay = calendar.get(Calendar.DATE);
            mMonthTextView.setText(getLocaleLanguage(mMonth));
            mYearTextView.setText(String.valueOf(mYear));

            calendar.set(Calendar.DATE, 1);
            mWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (VersionManager.playback_should_check_password) {
                check526StoragePasswordToRefresh();
            } else {
                refreshCalender();
            }
        }
    }

    /**
     * One month query per refresh. The spinner is shown before the query and hidden after the
     * markers are filled.
     */
    private class CalendarAsyncTask extends AsyncTask<Integer, Void, Map<Integer, DayOfMonthData>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Map<Integer, DayOfMonthData> doInBackground(Integer... params) {

            // The password reply is fetched only when the flag allows and no earlier reply is
            // cached, and this device call stays off the main thread.
            if (playBackPwdString == null && VersionManager.playback_enable1318_get_playback_password) {
                playBackPwdString = mPlayBack.getDevicePlayBackPwd();
            }
            Log.d(TAG, "playBackPwdString loaded: " + (playBackPwdString != null));

            // Storage choice 0 maps to DISK and 2 maps to PROTECT; any other value, including 1,
            // uses SDCARD.
            STSearchDiskType storageType = STSearchDiskType.SDCARD;
            if (Constant.Playback_Storage_Type == 0) {
                storageType = STSearchDiskType.DISK;
            } else if (2 == Constant.Playback_Storage_Type) {
                storageType = STSearchDiskType.PROTECT;
            }


            // Stream values that match none of the three types keep MAIN. The only-sub-stream flag
            // then overrides whatever was chosen.
            STEnumType.STStreamType streamType = STEnumType.STStreamType.MAIN;
            if (Constant.PlaybackStreamType == STEnumType.STStreamType.SUB.getValue()) {
                streamType = STEnumType.STStreamType.SUB;
            } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.MAIN.getValue()) {
                streamType = STEnumType.STStreamType.MAIN;
            } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.IMAGE.getValue()) {
                streamType = STEnumType.STStreamType.IMAGE;
            }
            if (VersionManager.playback_onlyUseSubStreamPlayback) {
                streamType = STEnumType.STStreamType.SUB;
            }


            // The year and month are read when the task runs, and the month is sent starting at 1.
            // The login channel value goes through the parent's int2Bits before the query.
            return mPlayBack.queryByMonth(mFragmentPlayback.int2Bits(loginResult.getChannel()), mYear, (mMonth + 1), streamType, storageType);
        }

        @Override
        protected void onPostExecute(Map<Integer, DayOfMonthData> result) {
            // Runs on the main thread. It parses the cached password reply, moves the view to the
            // shown month's last day, marks the days and hides the spinner.
            super.onPostExecute(result);
            parseUserPwd();
            mCalendarView.jumpDate(mYear, (mMonth + 1), mLastDay);
            fillCalendar(result);
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
