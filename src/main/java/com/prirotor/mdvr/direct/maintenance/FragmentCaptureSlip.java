/*
 * Shows the saved snapshots as a swipeable pager, with one dot indicator per picture and a channel
 * label. Each time the fragment resumes or is shown again, loadPicture reads every file in the
 * snapshot folder on an io thread into mBitmapsList and mChannelPosiMap. Back on the main thread
 * it shows either the pager or the no-pictures view. Swiping updates the static CURRENT_SELECTED,
 * the "CH-n" label, the dots and the shared Constant.CURRENT_CHANNEL. Tapping a picture or the
 * return button posts ScreenSnotSlipToThumbnail on EventBus.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CapturePageAdapter;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.FileComparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class FragmentCaptureSlip extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * getAllPicture fills this on the io thread and setViewVisibity reads it on the main thread;
     * index i matches pager position i.
     */
    private List<Bitmap> mBitmapsList;
    /**
     * Maps a pager position to the channel shown in the label, which is one more than the number
     * parsed from the file name.
     */
    private Map<Integer, Integer> mChannelPosiMap;
    private ImageView[] mImageViewTips;
    private LoginResult mLoginResult;

    public ViewPager mSlipViewPager;

    public View mLayPagerView;

    public View mLayNoPicturesView;

    public TextView mChannelTextView;

    public TextView mLicenseTextView;
    private static final int SCREEN_HEIGTH = 720;
    /**
     * Static, so the selected page carries over to other instances of this fragment; initViews
     * seeds it from the argument.
     */
    private static int CURRENT_SELECTED = 0;
    private static final String CURRENT_SELECTED_POS = "CURRENT_SELECTED_POS";
    /**
     * Negative side margins pull the dot indicators closer together; initViews sets it before any
     * dots are built.
     */
    private static int MARGIN_SIZE = -100;

    public ViewGroup group;//轮播图小圆点
    private int mCurrentSelected;
    Disposable mDisposable;

    /**
     * Passes the starting page through arguments so it survives re-creation of the fragment;
     * onCreate reads it back.
     */
    public static FragmentCaptureSlip getInstance(int currentSelected) {
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_SELECTED_POS, currentSelected);
        FragmentCaptureSlip fragmentCaptureSlip = new FragmentCaptureSlip();
        fragmentCaptureSlip.setArguments(bundle);
        return fragmentCaptureSlip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginResult = GlobalDataUtils.getInstance().getLoginResult();
        // Without arguments mCurrentSelected stays 0, the first page.
        if (getArguments() == null ) {
            return ;
        }
        mCurrentSelected = getArguments().getInt(CURRENT_SELECTED_POS);
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        // The bound views used here, the pager and the license label, must already be set when
        // initViews runs.
        mSlipViewPager.setOnPageChangeListener(this);
        mBitmapsList = new ArrayList<>();
        Log.e("size","width is " + DialogUtil.getScreenWidth(getActivity()) + " heigth is " + DialogUtil.getScreenHeight(getActivity()));
        if (DialogUtil.getScreenHeight(getActivity()) >= SCREEN_HEIGTH) {
            MARGIN_SIZE = -80;
        }else{
            MARGIN_SIZE = -80;
        }
        // The channel defaults to 1 until initSlipViews or a page selection replaces it.
        Constant.CURRENT_CHANNEL = 1;
        CURRENT_SELECTED = mCurrentSelected;
        String carName = mLoginResult.getCarName();
        // The car number from GlobalDataUtils takes priority; the login's car name is used only
        // when that number is null.
        String carNumber = GlobalDataUtils.getInstance().getCarNumber() != null ? GlobalDataUtils.getInstance().getCarNumber() : carName;
        mLicenseTextView.setText(carNumber);
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_operations_slip_capture;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPicture();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Disposing while hidden stops a running load from updating views that are off screen;
        // showing again starts a fresh load.
        if (hidden) {// 不在最前端界面显示
            if (null != mDisposable && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } else {// 重新显示到最前端
            loadPicture();
        }
    }

    public void onTakePic(View v) {

    }

    public void onReturnToThumbnail(View v) {
        EventBus.getDefault().post(new MessageEvent.ScreenSnotSlipToThumbnail());
    }

    /**
     * A running load is disposed first, so two loads never fill mBitmapsList at once.
     * MaintainLoadMsg(0) is posted before loading and MaintainLoadMsg(1) after success or error.
     */
    private void loadPicture() {

        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));

        mDisposable = Observable.fromCallable(() -> {
                    getAllPicture();
                    return 0;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    setViewVisibity(mBitmapsList);
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                });
    }


    private synchronized void getAllPicture() {
        // Both collections are rebuilt on every load so pages and channels from an earlier load
        // can't linger; synchronized keeps two calls from interleaving here.
        mBitmapsList.clear();
        mChannelPosiMap = new ConcurrentHashMap<>();
        Map<Integer, Bitmap> saveBitMap = new ConcurrentHashMap<>();
        File photoDir = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
        File[] photoFiles = photoDir.listFiles();
        List<File> photoList = new ArrayList<>();
        // An empty or unreadable folder leaves mBitmapsList empty, which makes setViewVisibity
        // show the no-pictures view.
        if (photoFiles == null || photoFiles.length <= 0) {
        } else {
            Collections.addAll(photoList, photoFiles);
            Collections.sort(photoList, new FileComparator());
            for (int m = 0; m < photoList.size(); m++) {
                // The channel is the second "_"-separated part of the file name. For example, a
                // second part of "2" gives channelNum 2, stored as 3 for position m and shown as
                // "CH-3". A name with no "_" or a non-numeric part throws, and the throw reaches
                // the error branch in loadPicture.
                int channelNum = Integer.valueOf(photoList.get(m).getName().split("_")[1]);
                Bitmap bitmap = BitmapFactory.decodeFile(photoList.get(m).getAbsolutePath());
                // A file that can't be decoded still gets a page, showing the no_device drawable,
                // so positions keep matching the sorted file list.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_device);
                }
                saveBitMap.put(channelNum, bitmap);
                mBitmapsList.add(bitmap);
                mChannelPosiMap.put(m, channelNum+1);
            }
        }
    }

    private void addBitMapList(Map<Integer, Bitmap> saveBitMap) {
        for (int index = 0; index < mLoginResult.getChannel(); index++) {
            mBitmapsList.add(saveBitMap.get(index));
            mChannelPosiMap.put(index, index+1);
        }
    }

    private void setViewVisibity(List<Bitmap> bitmapsList) {
        // A null or empty list counts as no pictures.
        boolean isHavePicture = bitmapsList != null && bitmapsList.size() > 0;
        mLayPagerView.setVisibility(isHavePicture ? View.VISIBLE : View.GONE);
        mLayNoPicturesView.setVisibility(isHavePicture ? View.GONE : View.VISIBLE);
        if (isHavePicture) {
            initSlipViews(bitmapsList);
        }
    }

    private void initSlipViews(List<Bitmap> bitmapsList) {
        // The group is emptied first so the number of dots matches the new picture count.
        mImageViewTips = new ImageView[bitmapsList.size()];
        group.removeAllViews();
        for (int index = 0; index < mImageViewTips.length; index++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            mImageViewTips[index] = imageView;
            // The first dot starts highlighted; onPageSelected moves the highlight after a swipe.
            if (index == 0) {
                mImageViewTips[index].setBackgroundResource(R.drawable.point_one);
            } else {
                mImageViewTips[index].setBackgroundResource(R.drawable.point_two);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins(MARGIN_SIZE, 0, MARGIN_SIZE, 0);
            group.addView(imageView, layoutParams);
        }

        int length = bitmapsList.size();
        ImageView[] imageViews = new ImageView[length];
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //加载图片
            imageView.setImageBitmap(bitmapsList.get(i));
            imageView.setOnClickListener(v -> {
                //跳转到截屏缩略图
                EventBus.getDefault().post(new MessageEvent.ScreenSnotSlipToThumbnail());
            });
            //设置每一张图片
            imageViews[i] = imageView;
        }

        CapturePageAdapter capturePageAdapter = new CapturePageAdapter(imageViews);
        mSlipViewPager.setAdapter(capturePageAdapter);
        mSlipViewPager.setOnPageChangeListener(this);
        // Clamps a page remembered from a larger set, so CURRENT_SELECTED 5 with 3 pictures
        // becomes 2. length is at least 1 here because this runs only when pictures exist.
        CURRENT_SELECTED = Math.min(CURRENT_SELECTED, length - 1);
        mSlipViewPager.setCurrentItem(CURRENT_SELECTED);

        mChannelTextView.setVisibility(View.VISIBLE);
        // The label and the shared channel are set here so they match the starting page without
        // waiting for a page-selected callback.
        Integer channelVal = mChannelPosiMap.get(CURRENT_SELECTED);
        mChannelTextView.setText(String.format("CH-%s", channelVal));
        Constant.CURRENT_CHANNEL = channelVal;
    }

    /**
     * Highlights only the dot at selectItem and resets all the others.
     */
    private void setImageBackground(int selectItem) {
        for (int i = 0; i < mImageViewTips.length; i++) {
            if (i == selectItem) {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_one);
            } else {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_two);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembering the position lets a later reload, or a new instance, reopen on this page.
        CURRENT_SELECTED = position;

        Integer channelVal = mChannelPosiMap.get(position);
        mChannelTextView.setText(String.format("CH-%s", channelVal));
        Constant.CURRENT_CHANNEL = channelVal;
        setImageBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps the load's main-thread callback from touching views after they are
        // destroyed.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }
}
