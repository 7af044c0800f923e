/*
 * Shows a list of device-profile rows and, in the detail container R.id.profile_detail, the child
 * fragment of the row that is selected. A row click goes through MyOnClickListener, which resets
 * all rows with updateBackground, highlights the clicked row and passes its position to
 * onItemClickHandler. That method finds or builds the child by its tag and hands it to
 * showNewFragmetAndHideOldOne, which hides the child named by oldTag, adds the new child if
 * needed, shows it and records its tag. The fields tag, fragment and oldTag carry this state
 * between those methods and onHiddenChanged. EventBus handlers, registered in onCreate and
 * unregistered in onDetach, open the maintenance screens (camera, thumbnails, slips, screenshot
 * preview and maintenance home) through the same show and hide helper.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.maintenance.FragmentCaptureSlip;
import com.prirotor.mdvr.direct.maintenance.FragmentChannelCaptureThumbnails;
import com.prirotor.mdvr.direct.maintenance.FragmentDeviceMaintenance;
import com.prirotor.mdvr.direct.maintenance.FragmentMainTainPhotoThumbnails;
import com.prirotor.mdvr.direct.maintenance.FragmentPhotoSingleSlip;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child fragments are found by string tag in the child fragment manager, so each tag constant
 * below must stay unique; two screens that share a tag would find and show each other's fragment.
 */
public class FragmentProfile extends BaseFragment {
    private static final String TAG = "FragmentProfile";
    /**
     * Constants defining order for fragment tabs
     */
    private static final int BASE_INFO = 0;
    /**
     * onItemClickHandler switches on these positions and mCurrentItem stores one of them; when the
     * view is built, only OPERATIONS is checked, and any other value opens the base-info row.
     */
    private static final int DEVICE_MODULE = 1;
    private static final int STORAGE_DEVICE = 2;
    private static final int VERSION_INFO = 3;
    private static final int GREEN_DRIVE = 4;
    private static final int OTHER_INFO = 5;
    private static final int OPERATIONS = 6;
    private static final int HW_CONFIG = 7;
    private static final int LOCATION_INFO = 8;
    /**
     * Row tags are used both when adding a child and when looking it up with findFragmentByTag, so
     * a tag names the slot that a child holds in the child fragment manager.
     */
    private static final String TAG_BASEINFO = "BASEINFO";
    private static final String TAG_DEVICE_MODULE = "DEVICE_MODULE";
    private static final String TAG_STORAGE_DEVICE = "STORAGE_DEVICE";
    private static final String TAG_VERSION_INFO = "VERSION_INFO";
    private static final String TAG_GREEN_DRIVE = "GREEN_DRIVE";
    private static final String TAG_OPERATIONS = "OPERATIONS";
    private static final String TAG_OTHER_INFO = "OTHER_INFO";
    private static final String TAG_HW_CONFIG = "HW_CONFIG";
    /**
     * This key is used both in the arguments written by newInstance and in the saved state, so
     * onCreateView reads the position the same way from either source.
     */
    private static final String CURRENT_ITEM = "currentItem";
    private static final String TAG_LOCATION_INFO = "LOCATION_INFO";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param1";
    private static final boolean DEBUG = true;
    /**
     * Maintenance screen tags share the detail container with the row tags, so showing any of
     * these screens hides whichever child oldTag names at that moment.
     */
    private static final String TAG_MAINTAIN_SCREENSHOT = "MAINTAIN_SCREENSHOT";
    private static final String TAG_MAINTAIN_SHOW_CAMERA_PICTURES = "MAINTAIN_SHOW_CAMERA_PICTURES";
    private static final String TAG_MAINTAIN_TAKEPICTURE = "MAINTAIN_TAKEPICTURE";
    private static final String TAG_MAINTAIN_SHOW_SCREENSHOT_PICTURES = "SHOW_SCREENSHOT_PICTURES";
    private static final String TAG_MAINTAIN_SHOW_SCREENSHOT_PICTURES_SINGLE = "SHOW_SCREENSHOT_PICTURES_SINGLE";
    private static final String TAG_MAINTAIN_SHOW_CAMERA_PICTURES_SINGLE = "TAG_MAINTAIN_SHOW_CAMERA_PICTURES_SINGLE";

    private View v;
    /**
     * Tag of the child that showNewFragmetAndHideOldOne showed last; it is null until the first
     * show.
     */
    String oldTag = null;
    /**
     * Row child chosen by the last onItemClickHandler call; onHiddenChanged hides or reshows it.
     * The EventBus handlers pass their own fragments to the helper and leave this field as it is.
     */
    Fragment fragment = null;
    /**
     * Row tag, set together with fragment in onItemClickHandler; the default branch there leaves
     * both as they were.
     */
    String tag = "";
    // Store instance variables
    private String mParam1;
    private String mParam2;
    /**
     * Row containers; each one gets its own MyOnClickListener, and onClick tells them apart by
     * view id.
     */
    RelativeLayout baseInfoRelativeLayout;
    RelativeLayout deviceModuleRelativeLayout;
    RelativeLayout storageDeviceRelativeLayout;
    RelativeLayout versionInfoRelativeLayout;
    RelativeLayout mGreenDriveLayout;
    RelativeLayout mOperationsRelativeLayout;
    RelativeLayout hwConfigTableRelativeLayout;
    RelativeLayout otherRelativeLayout;
    RelativeLayout locationInfoRelativeLayout;
    /**
     * Text and icon pairs, one pair per row; updateBackground puts them back to their default look
     * and onClick switches the clicked row's pair to the selected look.
     */
    private TextView mBaseInfoTextView;
    private ImageView mBaseInfoImageView;
    private TextView mDeviceModuleTextView;
    private ImageView mDeviceModuleImageView;
    private TextView mStorageDeviceTextView;
    private ImageView mStorageDeviceImageView;
    private TextView mVersionInfoTextView;
    private ImageView mVersionInfoImageView;
    private TextView mGreenDrivingTextView;
    private ImageView mGreenDrivingImageView;
    private TextView mOperationsTextView;
    private ImageView mOperationsImageView;
    private ImageView mHWConfigTableImageView;
    private TextView mHWConfigTableTextView;
    private ImageView mOtherImageView;
    private TextView mOtherTextView;
    private TextView mLocatinInfoTextView;
    private ImageView mLocatinInfoImageView;
    /**
     * Position of the selected row; onItemClickHandler sets it for any position, including unknown
     * ones, and onSaveInstanceState saves it.
     */
    private int mCurrentItem;
    /**
     * The maintenance home is kept here so showMaintanHomeFragqment can reuse it; it is set when
     * the Operations row first builds it or by showMaintanHomeFragqment itself.
     */
    FragmentDeviceMaintenance fragmentDeviceOperations;
    private View mLoadingView;
    /**
     * Set in onAttach only when the host is a MainActivity and null otherwise;
     * maintainTakePictures passes it to the camera check and checks it before showing the toast.
     */
    private MainActivity mainActivity;
    /**
     * Set to true by maintainSlip and to false by the two thumbnail methods.
     */
    private boolean isSlipPicture = false;
    /**
     * Controls only whether a base-info row click opens its child; it is true from onCreateView
     * and after onHiddenChanged(false), and false while this fragment is hidden.
     */
    boolean mIsVisiableToUser = false;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so any start
     * state has to travel in the arguments, as newInstance does.
     */
    public FragmentProfile() {
    }

    /**
     * The arguments carry the row to open first (currentItem), not ARG_PARAM1, so mParam1 ends up
     * null.
     */
    public static FragmentProfile newInstance(int currentItem) {
        FragmentProfile fragment = new FragmentProfile();
        Bundle args = new Bundle();
        args.putInt(CURRENT_ITEM, currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the start position from the arguments and registers with the default EventBus;
     * EventBus rejects a second registration of the same subscriber, which is why isRegistered is
     * checked first.
     */
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Example: newInstance(OPERATIONS) stores 6 under CURRENT_ITEM, so mCurrentItem is 6
            // here and onCreateView opens the Operations row.
            mCurrentItem = getArguments().getInt(CURRENT_ITEM);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public void onAttach(Activity activity) {
        Log.d(TAG, "onAttach()");
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        super.onAttach(activity);
    }

    /**
     * Rebuilds the row list each time the view is created: it hides rows whose VersionManager flag
     * is off, binds every row to a listener and then clicks one row so that a child is shown at
     * once.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView(" + savedInstanceState + "),mCurrentItem=" + mCurrentItem);
        // This is set before the row click below so that, if the base-info branch in onClick is
        // taken, it passes its visibility check and opens its child.
        mIsVisiableToUser = true;
        // A saved position takes priority over the argument; for example, arguments with 0 and
        // saved state with 6 reopen Operations.
        if (savedInstanceState != null) {
            mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
        }
        v = inflater.inflate(R.layout.device_profile, container, false);
        //判断界面项是否显示
        if (!VersionManager.common_GreenDrive) {
            v.findViewById(R.id.profile_left_green_driving_relativeLayout).setVisibility(View.GONE);
        }
        if (!VersionManager.common_hardwareConfig) {
            v.findViewById(R.id.profile_left_hwconfig_table_relativeLayout).setVisibility(View.GONE);
        }
        if (!VersionManager.common_yunwei) {
            // A row hidden here still gets its listener below, so performClick can still select
            // the Operations row when mCurrentItem is OPERATIONS, even if that row is not visible.
            v.findViewById(R.id.profile_left_operations_relativeLayout).setVisibility(View.GONE);

        }
        //First item
        baseInfoRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_base_info_relativeLayout);
        // Each row gets its own listener instance, which reaches this fragment through a weak
        // reference.
        baseInfoRelativeLayout.setOnClickListener(new MyOnClickListener(this));

        mBaseInfoTextView = (TextView) v.findViewById(R.id.profile_left_base_info_textview);
        mBaseInfoImageView = (ImageView) v.findViewById(R.id.profile_left_base_info_imageview);
        //2
        deviceModuleRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_device_module_relativeLayout);
        deviceModuleRelativeLayout.setOnClickListener(new MyOnClickListener(this));

        mDeviceModuleTextView = (TextView) v.findViewById(R.id.profile_left_device_module_textview);
        mDeviceModuleImageView = (ImageView) v.findViewById(R.id.profile_left_device_module_imageview);
        //3
        locationInfoRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_location_info_relativeLayout);
        locationInfoRelativeLayout.setOnClickListener(new MyOnClickListener(this));

        mLocatinInfoTextView = (TextView) v.findViewById(R.id.profile_left_location_module_textview);
        mLocatinInfoImageView = (ImageView) v.findViewById(R.id.profile_left_location_info_imageview);
        //4
        storageDeviceRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_storage_device_relativeLayout);
        storageDeviceRelativeLayout.setOnClickListener(new MyOnClickListener(this));

        mStorageDeviceTextView = (TextView) v.findViewById(R.id.profile_left_storage_device_textview);
        mStorageDeviceImageView = (ImageView) v.findViewById(R.id.profile_left_storage_device_imageview);
        //5
        versionInfoRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_version_info_relativeLayout);
        versionInfoRelativeLayout.setOnClickListener(new MyOnClickListener(this));

        mVersionInfoTextView = (TextView) v.findViewById(R.id.profile_left_version_info_textview);
        mVersionInfoImageView = (ImageView) v.findViewById(R.id.profile_left_version_info_imageview);
        //6 green drive
        mGreenDriveLayout = (RelativeLayout) v.findViewById(R.id.profile_left_green_driving_relativeLayout);
        mGreenDriveLayout.setOnClickListener(new MyOnClickListener(this));

        mGreenDrivingTextView = (TextView) v.findViewById(R.id.profile_left_green_driving_textview);
        mGreenDrivingImageView = (ImageView) v.findViewById(R.id.profile_left_green_driving_imageview);
        //7 operation
        mOperationsRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_operations_relativeLayout);
        mOperationsRelativeLayout.setOnClickListener(new MyOnClickListener(this));

        mOperationsTextView = (TextView) v.findViewById(R.id.profile_left_operations_textview);
        mOperationsImageView = (ImageView) v.findViewById(R.id.profile_left_operations_imageview);
        //8 -other
        otherRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_other_info_relativeLayout);
        otherRelativeLayout.setOnClickListener(new MyOnClickListener(this));
        mOtherTextView = (TextView) v.findViewById(R.id.profile_left_other_info_textview);
        mOtherImageView = (ImageView) v.findViewById(R.id.profile_left_other_info_imageview);
        //9 hardware config table
        hwConfigTableRelativeLayout = (RelativeLayout) v.findViewById(R.id.profile_left_hwconfig_table_relativeLayout);
        hwConfigTableRelativeLayout.setOnClickListener(new MyOnClickListener(this));
        mHWConfigTableTextView = (TextView) v.findViewById(R.id.profile_left_hwconfig_table_textview);
        mHWConfigTableImageView = (ImageView) v.findViewById(R.id.profile_left_hwconfig_table_imageview);

        mLoadingView = v.findViewById(R.id.profile_progressBar);
        // Selects the Operations row when asked for, else the base-info row, on every view
        // creation. This sets tag and fragment, which onHiddenChanged relies on being non-null.
        (mCurrentItem == OPERATIONS ? mOperationsRelativeLayout : baseInfoRelativeLayout).performClick();

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores mCurrentItem under the same key that newInstance uses, so onCreateView can
        // restore it after re-creation.
        Log.d(TAG, "onSaveInstanceState(" + outState + ")");
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putInt(CURRENT_ITEM, mCurrentItem);
        super.onSaveInstanceState(outState);
    }


    /**
     * Click handler shared by all rows: it clears every highlight, marks the clicked row with the
     * selected background, text color and icon, and then passes that row's position constant to
     * onItemClickHandler.
     */
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Every access in onClick goes through get() on this reference to reach the fragment's
         * fields and its activity.
         */
        WeakReference<FragmentProfile> mProfileWeakReference;

        public MyOnClickListener(FragmentProfile fragmentProfile) {
            mProfileWeakReference = new WeakReference<FragmentProfile>(fragmentProfile);
        }

        @Override
        public void onClick(View v) {
            // Resets all rows first, so that after this click only the clicked row keeps the
            // selected look.
            updateBackground();
            // The selected background is set on the clicked view before the switch, so it applies
            // whichever row was clicked.
            v.setBackground(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_list_selected));
            switch (v.getId()) {
                case R.id.profile_left_base_info_relativeLayout:
                    mProfileWeakReference.get().mBaseInfoTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mBaseInfoImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_base_info_selected));
                    // Only the base-info row checks visibility; every other row opens its child on
                    // any click, including a performClick from onCreateView.
                    if (mProfileWeakReference.get().mIsVisiableToUser) {
                        mProfileWeakReference.get().onItemClickHandler(BASE_INFO);
                    }
                    break;
                case R.id.profile_left_device_module_relativeLayout:
                    mProfileWeakReference.get().mDeviceModuleTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mDeviceModuleImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_device_module_selected));
                    mProfileWeakReference.get().onItemClickHandler(DEVICE_MODULE);
                    break;
                case R.id.profile_left_storage_device_relativeLayout:
                    mProfileWeakReference.get().mStorageDeviceTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mStorageDeviceImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_storage_device_selected));
                    mProfileWeakReference.get().onItemClickHandler(STORAGE_DEVICE);
                    break;
                case R.id.profile_left_version_info_relativeLayout:
                    mProfileWeakReference.get().mVersionInfoTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mVersionInfoImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_version_info_selected));
                    mProfileWeakReference.get().onItemClickHandler(VERSION_INFO);
                    break;
                case R.id.profile_left_green_driving_relativeLayout:
                    mProfileWeakReference.get().mGreenDrivingTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mGreenDrivingImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_green_drive_selected));
                    mProfileWeakReference.get().onItemClickHandler(GREEN_DRIVE);
                    break;
                case R.id.profile_left_operations_relativeLayout:
                    mProfileWeakReference.get().mOperationsTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mOperationsImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_operations_selected));
                    mProfileWeakReference.get().onItemClickHandler(OPERATIONS);
                    break;
                case R.id.profile_left_hwconfig_table_relativeLayout:
                    mProfileWeakReference.get().mHWConfigTableTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mHWConfigTableImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_hardware_configuration_selected));
                    mProfileWeakReference.get().onItemClickHandler(HW_CONFIG);
                    break;
                case R.id.profile_left_other_info_relativeLayout:
                    mProfileWeakReference.get().mOtherTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mOtherImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_other_selected));
                    mProfileWeakReference.get().onItemClickHandler(OTHER_INFO);
                    break;
                case R.id.profile_left_location_info_relativeLayout:
                    mProfileWeakReference.get().mLocatinInfoTextView.setTextColor(mProfileWeakReference.get().getActivity().getResources().getColor(R.color.text_selected_color));
                    mProfileWeakReference.get().mLocatinInfoImageView.setImageDrawable(mProfileWeakReference.get().getActivity().getResources().getDrawable(R.drawable.profile_left_icon_locate_info_selected));
                    mProfileWeakReference.get().onItemClickHandler(LOCATION_INFO);
                    break;
            }
        }
    }

    /**
     * Maps a row position to a tag and a child: it reuses a child already registered under that
     * tag, or else builds one and, for every row except other-info and location, links it back
     * through setParentFragment. The pair is stored in the tag and fragment fields and then shown.
     * Example: position 3 sets tag to TAG_VERSION_INFO and reuses or builds the version child.
     */
    public void onItemClickHandler(int position) {

        switch (position) {
            case BASE_INFO:
                mCurrentItem = position;
                tag = TAG_BASEINFO;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_BASEINFO);
                if (fragment == null) {
                    fragment = FragmentDeviceBaseInfo_new.newInstance(null, null);
                    ((FragmentDeviceBaseInfo_new) fragment).setParentFragment(this);
                }
                break;
            case DEVICE_MODULE:
                mCurrentItem = position;
                tag = TAG_DEVICE_MODULE;
                fragment = getChildFragmentManager()
                        .findFragmentByTag(TAG_DEVICE_MODULE);
                if (fragment == null) {
                    // The flag chooses which device-module class is built, but a child already
                    // registered under the tag is reused whatever its class is.
                    if (VersionManager.common_base_useC6DDeviceModuleFragment) {
                        FragmentDeviceModuleInfoC6D deviceModuleInfoC6D = new FragmentDeviceModuleInfoC6D();
                        deviceModuleInfoC6D.setParentFragment(this);
                        fragment = deviceModuleInfoC6D;
                    } else {
                        fragment = FragmentDeviceModuleInfo_new.newInstance(null, null);
                        ((FragmentDeviceModuleInfo_new) fragment).setParentFragment(this);
                    }
                }
                break;
            case STORAGE_DEVICE:
                mCurrentItem = position;
                tag = TAG_STORAGE_DEVICE;
                fragment = getChildFragmentManager().findFragmentByTag(
                        TAG_STORAGE_DEVICE);
                if (fragment == null) {
                    fragment = FragmentDeviceStorageInfo.newInstance();
                    ((FragmentDeviceStorageInfo) fragment).setParentFragment(this);
                }
                break;
            case VERSION_INFO:
                tag = TAG_VERSION_INFO;
                mCurrentItem = position;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_VERSION_INFO);
                if (fragment == null) {
                    fragment = FragmentDeviceVersionInfo.newInstance(null, null);
                    ((FragmentDeviceVersionInfo) fragment).setParentFragment(this);
                }
                break;

            case GREEN_DRIVE:
                tag = TAG_GREEN_DRIVE;
                mCurrentItem = position;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_GREEN_DRIVE);
                if (fragment == null) {
                    fragment = FragmentDeviceGreenDrive.newInstance();
                    ((FragmentDeviceGreenDrive) fragment).setParentFragment(this);
                }
                break;
            case OPERATIONS:
                tag = TAG_OPERATIONS;
                mCurrentItem = position;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_OPERATIONS);
                if (fragment == null) {
                    // The maintenance home is also kept in fragmentDeviceOperations, so
                    // showMaintanHomeFragqment can return to this same instance.
                    fragmentDeviceOperations = FragmentDeviceMaintenance.newInstance();
                    fragment = fragmentDeviceOperations;
                    fragmentDeviceOperations.setParentFragment(this);
                    // Runs only when the Operations child is newly built, so picture cleanup is
                    // started once for each new maintenance home, and it does its work off the
                    // main thread.
                    deleteCaptureOfPicByCondition();
                }
                break;
            case HW_CONFIG:
                tag = TAG_HW_CONFIG;
                mCurrentItem = position;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_HW_CONFIG);
                if (fragment == null) {
                    fragment = FragmentDeviceHWConfig.newInstance();
                    ((FragmentDeviceHWConfig) fragment).setParentFragment(this);
                }
                break;
            case OTHER_INFO:
                tag = TAG_OTHER_INFO;
                mCurrentItem = position;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_OTHER_INFO);
                if (fragment == null) {
                    fragment = FragmentDeviceOtherInfo.newInstance();
                }
                break;
            case LOCATION_INFO:
                tag = TAG_LOCATION_INFO;
                mCurrentItem = position;
                fragment = getChildFragmentManager().findFragmentByTag(TAG_LOCATION_INFO);
                if (fragment == null) {
                    fragment = FragmentLocationInfo.newInstance(null, null);
                }
                break;
            // An unknown position records mCurrentItem but keeps the previous tag and fragment, so
            // the call below shows the previously chosen child again.
            default:
                mCurrentItem = position;
                break;
        }

        showNewFragmetAndHideOldOne(tag, fragment);
    }

    /**
     * Switches the detail container to the given child in up to three separate commits: it hides
     * the child under oldTag, adds the new child under tag if it is not yet added, and then shows
     * it. Commits run later, not at once, so findFragmentByTag only finds a child after its add
     * has been executed.
     */
    private void showNewFragmetAndHideOldOne(String tag, Fragment fragment) {

        // When oldTag equals tag, the same child is hidden and then shown in a later commit, and
        // because commits run in order it ends up visible.
        Fragment oldFragment = getChildFragmentManager().findFragmentByTag(oldTag);
        if (oldFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(oldFragment);
            transaction.commit();
        }
        // A child already registered under tag replaces the passed fragment, so a fresh instance
        // built by the caller is dropped and the existing one is shown with its state. Example: a
        // second addPreFragment builds a new preview, but the one already under
        // TAG_MAINTAIN_SCREENSHOT is shown instead.
        Fragment newFragment = getChildFragmentManager().findFragmentByTag(tag);
        if (newFragment != null) {
            fragment = newFragment;
        }
        // A child is added only once; later calls only show it.
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.profile_detail, fragment, tag);
            transaction.commit();
        }
        // Needed when a reused child was hidden by an earlier call.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commit();
        // Recorded only after the commits are queued, so the next call hides this child.
        oldTag = tag;
    }

    /**
     * On an io() thread, empties the screenshot folder and then the picture folder while
     * GlobalDataUtils.isNeedDeleteCaptureOfPic is set. A folder is emptied only if it exists and
     * lists at least one entry. The picture folder is reached only after the screenshot folder has
     * been emptied, because a missing or empty screenshot folder returns early. The callable
     * returns 0 on every path, so the logged value is 0, and errors go to ExceptionHandler.
     */
    private void deleteCaptureOfPicByCondition() {
        Observable.fromCallable(() -> {
            File filePath1 = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
            if (!filePath1.exists()) {
                return 0;
            }
            File[] fileList = filePath1.listFiles();
            // Example: flag set, screenshot folder holding 3 files and picture folder empty; the
            // screenshot folder is emptied and the picture folder check then returns 0 without
            // deleting.
            if (!(GlobalDataUtils.isNeedDeleteCaptureOfPic) || fileList.length == 0) {
                return 0;
            }
            FileUtils.deleteAllFiles(filePath1);
            File filePath2 = new File(Constant.SAVE_PICTURE_FILES_PATH);
            if (!filePath2.exists()) {
                return 0;
            }
            File[] fileList2 = filePath2.listFiles();
            if (!(GlobalDataUtils.isNeedDeleteCaptureOfPic) || fileList2.length == 0) {
                return 0;
            }
            FileUtils.deleteAllFiles(filePath2);

            return 0;
        }).subscribeOn(Schedulers.io())
                .subscribe(isDeleteSuccess -> LogManager.d("", "isDeleteSuccess is " + isDeleteSuccess)
                        , e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * After the normal detach, sets the support library Fragment's private mChildFragmentManager
     * field to null through reflection, so this fragment no longer holds its old child manager.
     * The field name must match the library; if either reflection step throws, the exception is
     * rethrown unchecked and the EventBus unregister below does not run.
     */
    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach()");
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Pairs with the register in onCreate; after this, no events reach this fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Puts all nine rows back to their default background, text color and icon before a click
     * highlights one row. It uses every row field and the activity's resources, so it can run only
     * after onCreateView while the fragment is attached.
     */
    private void updateBackground() {
        baseInfoRelativeLayout.setBackgroundResource(R.color.transparent);
        mBaseInfoTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mBaseInfoImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_base_info_default));
        deviceModuleRelativeLayout.setBackgroundResource(R.color.transparent);
        mDeviceModuleTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mDeviceModuleImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_device_module_default));
        locationInfoRelativeLayout.setBackgroundResource(R.color.transparent);
        mLocatinInfoTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mLocatinInfoImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_locate_info_default));
        storageDeviceRelativeLayout.setBackgroundResource(R.color.transparent);
        mStorageDeviceTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mStorageDeviceImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_storage_device_default));
        versionInfoRelativeLayout.setBackgroundResource(R.color.transparent);
        mVersionInfoTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mVersionInfoImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_version_info_default));

        mGreenDriveLayout.setBackgroundResource(R.color.transparent);
        mGreenDrivingTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mGreenDrivingImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_green_drive_default));

        //operation
        mOperationsRelativeLayout.setBackgroundResource(R.color.transparent);
        mOperationsTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mOperationsImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_operations_default));

        //hardwarecongfig
        hwConfigTableRelativeLayout.setBackgroundResource(R.color.transparent);
        mHWConfigTableTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mHWConfigTableImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_hardware_configuration_selector));
        //other
        otherRelativeLayout.setBackgroundResource(R.color.transparent);
        mOtherTextView.setTextColor(getActivity().getResources().getColor(R.color.text_default_color));
        mOtherImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.profile_left_icon_other_default));
    }

    /**
     * Runs on the main thread. It shows the location row only when the list is non-null and
     * non-empty and the satellite flag is on, and logs each entry. This handler only shows the
     * row, so it does not hide a row already shown by an earlier event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSatelliteInfoList(MessageEvent.ReceiveSatelliteInfoList event) {
        List<SatelliteInfo> satelliteInfos = event.mSatelliteInfos;
        if (satelliteInfos != null && satelliteInfos.size() > 0 && VersionManager.common_satellite_info) {
            locationInfoRelativeLayout.setVisibility(View.VISIBLE);
            KLog.e("ai", "location info: show locationInfoRelativeLayout, satelliteInfos.size = " + satelliteInfos.size());
            for (SatelliteInfo item : satelliteInfos) {
                KLog.e("ai", "location info: item = " + item.toString());
            }
        }
    }

    public void load() {
        if (!isDetached() && getActivity().isFinishing()) {
        }

    }

    public void unLoad() {
        if (!isDetached() && getActivity().isFinishing()) {
        }
    }

    /**
     * Called when the parent hides or shows this fragment. It posts CameraViewStatus with the new
     * visible state, updates mIsVisiableToUser, and then hides the row child or shows it again.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The event carries the visible state, so a hide posts false and a show posts true.
        EventBus.getDefault().post(new MessageEvent.CameraViewStatus(!hidden));
        if (!hidden) {
            mIsVisiableToUser = true;
        } else {
            mIsVisiableToUser = false;
        }
        if (hidden) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Acts on the fragment field, which the EventBus handlers never change; it needs a row
            // to have been clicked first, as onCreateView does.
            transaction.hide(fragment);
            transaction.commit();
        } else {
            // Shows the row child again through the tag and fragment fields; because oldTag holds
            // whatever was shown last, that child is hidden first. Example: hidden while the
            // camera screen is up and then shown again, the camera child is hidden and the row
            // child is shown.
            showNewFragmetAndHideOldOne(tag, fragment);
        }
    }


    /**
     * This handler and onChannelShotToBrowseThumbnail both end in showChannelCaptureThumnails,
     * which does nothing while this fragment is not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptureSlipPicReturnToThumbnail(MessageEvent.ScreenSnotSlipToThumbnail preMsg) {
        showChannelCaptureThumnails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelShotToBrowseThumbnail(MessageEvent.ScreenSnotBrowseMsg browseMsg) {
        showChannelCaptureThumnails();
    }

    /**
     * This handler and onTakePicBrowse both end in showPhotoThumbnails, which does nothing while
     * this fragment is not added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPhotoThumbnail(MessageEvent.ToPhotoThumbnail preMsg) {
        showPhotoThumbnails();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePicBrowse(MessageEvent.BrowsePhotoThumbnailMsg picMsg) {
        showPhotoThumbnails();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoSlipToRePhoto(MessageEvent.RePhotoGraph rePhotoGraph) {
        // Opens the camera with onlySaveLastPicture set to true; the only difference from
        // onThumbnailToTakePic is that the latter passes false.
        maintainTakePictures(rePhotoGraph.getFixedPosition(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThumbnailToTakePic(MessageEvent.ThumbnilsPictakeMsg preMsg) {
        maintainTakePictures(preMsg.getFixedPosition(), false);
    }


    /**
     * This handler, onPhotoThumbnailToHome and onChannelShotReturnToMain all return to the
     * maintenance home through showMaintanHomeFragqment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePicReturnToHome(MessageEvent.TakePicPreMsg preMsg) {
        showMaintanHomeFragqment();
    }

    /**
     * Builds the maintenance home only if none is held yet; if a child already sits under
     * TAG_OPERATIONS, showNewFragmetAndHideOldOne shows that child instead. Unlike the Operations
     * row, it does not start picture cleanup, and it leaves mCurrentItem, tag and fragment
     * unchanged.
     */
    private void showMaintanHomeFragqment() {
        if (fragmentDeviceOperations == null) {
            fragmentDeviceOperations = FragmentDeviceMaintenance.newInstance();
            fragmentDeviceOperations.setParentFragment(this);
        }
        showNewFragmetAndHideOldOne(TAG_OPERATIONS, fragmentDeviceOperations);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoThumbnailToHome(MessageEvent.ThumbnilsPicPreMsg picPreMsg) {
        showMaintanHomeFragqment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelShotReturnToMain(MessageEvent.ScreenSnotPreMsg preMsg) {
        showMaintanHomeFragqment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContorlLoad(MessageEvent.MaintainLoadMsg maintainLoadMsg) {
        maintainLoadMsg.getLoadType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicturesReturnToPreview(MessageEvent.ScreenSnotThuPre pre) {
        // Turns this event into an AddPreFragment for VideoFrameType.GROUP at position 0 on the
        // default bus, which addPreFragment below receives while this fragment is registered.
        EventBus.getDefault().post(new MessageEvent.AddPreFragment(VideoFrameType.GROUP, 0));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addPreFragment(MessageEvent.AddPreFragment addPreFragment) {
        VideoFrameType videoFrameType = addPreFragment.getVideoFrameType();
        int position = addPreFragment.getPosition();
        FragmentScreenshotPre newFragment = FragmentScreenshotPre.getInstance(videoFrameType, position);
        Fragment screenFragment = getChildFragmentManager()
                .findFragmentByTag(TAG_MAINTAIN_SCREENSHOT);
        if (screenFragment != null && screenFragment instanceof FragmentScreenshotPre) {
            FragmentScreenshotPre screenshotPre = (FragmentScreenshotPre) screenFragment;
            screenshotPre.setVideoFrmetype(videoFrameType);
            screenshotPre.setCurrentPosition(position);
        }
        showNewFragmetAndHideOldOne(TAG_MAINTAIN_SCREENSHOT, newFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maintainSlip(MessageEvent.SinglePhotoSlipEvent singlePhotoSlipEvent) {
        int currentType = singlePhotoSlipEvent.getCurrentType();
        int currentSelected = singlePhotoSlipEvent.getCurrentSelected();
        isSlipPicture = true;
        // An existing slip child would be reused with its old selection, so it is removed first.
        Fragment oldSlip = getChildFragmentManager().findFragmentByTag(currentType == 0
                ? TAG_MAINTAIN_SHOW_CAMERA_PICTURES_SINGLE : TAG_MAINTAIN_SHOW_SCREENSHOT_PICTURES_SINGLE);
        if (oldSlip != null) {
            getChildFragmentManager().beginTransaction().remove(oldSlip).commit();
            // Runs the removal now; otherwise the lookup by tag in showNewFragmetAndHideOldOne
            // would still find the old slip and show it instead of the new one.
            getChildFragmentManager().executePendingTransactions();
        }
        if (currentType == 0) {
            showNewFragmetAndHideOldOne(TAG_MAINTAIN_SHOW_CAMERA_PICTURES_SINGLE, new FragmentPhotoSingleSlip(currentSelected));
        } else {
            showNewFragmetAndHideOldOne(TAG_MAINTAIN_SHOW_SCREENSHOT_PICTURES_SINGLE, FragmentCaptureSlip.getInstance(currentSelected));
        }

    }

    /**
     * 显示维护拍照
     */
    private void maintainTakePictures(int fixedPosition, boolean hashSlip) {
        // Opens the camera screen only when the camera check passes for mainActivity; otherwise it
        // shows a no-camera toast, which is skipped when mainActivity is null.
        if (EasyCheckUtils.isHashCamera(mainActivity)) {
            FragmentCamera fragmentCamera = FragmentCamera.getInstance(true);
            fragmentCamera.setFixedPosition(fixedPosition);
            fragmentCamera.setOnlySaveLastPicture(hashSlip);
            // Settings are applied to both the new instance and any camera already under the tag,
            // because showNewFragmetAndHideOldOne shows the existing camera when there is one.
            Fragment tempFragment = getChildFragmentManager()
                    .findFragmentByTag(TAG_MAINTAIN_TAKEPICTURE);
            if (tempFragment != null && tempFragment instanceof FragmentCamera) {
                FragmentCamera tempCamera = (FragmentCamera) tempFragment;
                tempCamera.setFixedPosition(fixedPosition);
                tempCamera.setOnlySaveLastPicture(hashSlip);
            }
            showNewFragmetAndHideOldOne(TAG_MAINTAIN_TAKEPICTURE, fragmentCamera);

        } else if (mainActivity != null) {
            ToastUtils.getInstance().showToast(mainActivity, mainActivity.getResources().getString(R.string.tv_hasnot_camera));
        }
    }

    /**
     * 显示缩略图列表
     */
    public void showChannelCaptureThumnails() {
        // Ignores the event while this fragment is not added to a host.
        if (!isAdded()) {
            return;
        }
        // Clears the mark set by maintainSlip before the thumbnail list is shown.
        isSlipPicture = false;
        showNewFragmetAndHideOldOne(TAG_MAINTAIN_SHOW_SCREENSHOT_PICTURES, FragmentChannelCaptureThumbnails.getInstance());
    }



    /**
     * 显示缩略图列表
     */
    public void showPhotoThumbnails() {
        // Ignores the event while this fragment is not added; otherwise it clears the slip mark
        // and shows the photo thumbnails.
        if (!isAdded()) {
            return;
        }
        isSlipPicture = false;
        showNewFragmetAndHideOldOne(TAG_MAINTAIN_SHOW_CAMERA_PICTURES, FragmentMainTainPhotoThumbnails.getInstance());
    }


}
