/*
 * Shows maintenance camera photos one at a time in a swipeable pager, with a row of indicator
 * dots, a position title, a count and the car number. loadImage reads the maintenance camera
 * directory on an io thread and builds six fixed-position slots followed by time-ordered extra
 * shots. On the main thread it then replaces pictureBeans, rebuilds the pages through
 * setViewVisibity and initSlipViews, and refreshes the labels through onPageSelected. The static
 * CURRENT_SELECTED index links the pager to onTakePic and deletePicture, which act on the shown
 * photo. A running load is cancelled when the fragment is hidden or its view is destroyed.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.LocalMainTainPicActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.SlipViewPageAdapter;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentPhotoSingleSlip extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final int SCREEN_HEIGTH = 720;
    /**
     * Horizontal margin for each indicator dot. A negative value pulls neighbouring dots closer
     * together, and initViews sets it to -80.
     */
    private static int MARGIN_SIZE = -100;

    /**
     * Stores the page to open first; initViews copies it into CURRENT_SELECTED once the views
     * exist.
     */
    public FragmentPhotoSingleSlip(int currentSelected) {
        this.mCurrentSelected = currentSelected;
    }

    /**
     * Leaves mCurrentSelected at 0, so the pager opens on the first photo.
     */
    public FragmentPhotoSingleSlip() {

    }

    /**
     * Container for the indicator dots, emptied and refilled by initSlipViews on each load.
     */
    public ViewGroup group;
    public Button mDeleteButton;
    public TextView mChannelTextView;
    /**
     * Pager pages, one per entry of pictureBeans, rebuilt on each load.
     */
    private ImageView[] mImageViews;
    public ViewPager mSlipViewPager;
    /**
     * Indicator dots parallel to mImageViews; setImageBackground highlights the one at the
     * selected index.
     */
    private ImageView[] mImageViewTips;
    private View mSlipPictureView;
    /**
     * Selected page index, static so every instance of this fragment shares it. onTakePic and
     * deletePicture read it to find the photo to act on, and loadImage clamps it into range.
     */
    private static int CURRENT_SELECTED;
    public View mLayPagerView;
    public View mLayNoPicturesView;
    /**
     * True when the host is MaintenanceActivity or LocalMainTainPicActivity; the car number then
     * comes from SharedPreferencesUtil instead of GlobalDataUtils.
     */
    private boolean showInputedCarNumber;
    TextView carNumber;
    TextView textTitle;
    TextView textCount;
    Button btnTakePicture;
    /**
     * Photos in display order, replaced only on the main thread by loadImage; entry i matches
     * pager page i.
     */
    List<CameraPictureBean> pictureBeans = new ArrayList<>();
    ConstraintLayout mConstraintLayout;
    private int mCurrentSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        mSlipViewPager.setOnPageChangeListener(this);
        Log.e("size", "width is " + DialogUtil.getScreenWidth(getActivity()) + " heigth is " + DialogUtil.getScreenHeight(getActivity()));

        if (DialogUtil.getScreenHeight(getActivity()) >= SCREEN_HEIGTH) {
            MARGIN_SIZE = -80;
        } else {
            MARGIN_SIZE = -80;
        }

        Constant.CURRENT_CHANNEL = 1;
        // Seeds the shared index from the constructor argument before the first load uses it in
        // setCurrentItem.
        CURRENT_SELECTED = mCurrentSelected;
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_operations_slip_picture;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so photos taken or deleted elsewhere appear.
        loadImage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, cancels an in-flight load so its callback does not rebuild hidden views;
        // when shown again, it reloads.
        if (hidden) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            return;
        }
        loadImage();
    }

    /**
     * Asks the host, through EventBus, to switch back to the thumbnail view.
     */
    public void returnToThumbnail(View v) {
        EventBus.getDefault().post(new MessageEvent.ToPhotoThumbnail());
    }

    public void onDelete(View v) {
        deletePicture();
    }

    /**
     * Acts on the photo at CURRENT_SELECTED. The retake button is visible only for fixed-position
     * photos (see onPageSelected), so the event carries a slot number from 1 to 6.
     */
    public void onTakePic(View v) {
        //删除正在选中的旧 照片
        String path = pictureBeans.get(CURRENT_SELECTED).getPath();
        File oldFile = new File(path);
        oldFile.delete();
        //复拍当前fixPosition位置的照片
        MessageEvent.RePhotoGraph rePhotoGraph = new MessageEvent.RePhotoGraph();
        rePhotoGraph.setFixedPosition(pictureBeans.get(CURRENT_SELECTED).getFixedPosition());
        EventBus.getDefault().post(rePhotoGraph);
    }

    /**
     * With at least one photo, shows the pager and the delete button and rebuilds the pages; with
     * a null or empty list, shows the no-pictures layout and hides delete.
     */
    private void setViewVisibity(List<CameraPictureBean> bitmapsList) {
        if (bitmapsList != null && bitmapsList.size() > 0) {
            mLayPagerView.setVisibility(View.VISIBLE);
            mLayNoPicturesView.setVisibility(View.GONE);
            initSlipViews(bitmapsList);
            //显示 删除按钮
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            mLayPagerView.setVisibility(View.GONE);
            mLayNoPicturesView.setVisibility(View.VISIBLE);
            //隐藏 删除按钮
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Rebuilds dots and pages from scratch for the given list, then attaches a new adapter and
     * jumps to CURRENT_SELECTED, which loadImage has already clamped into range.
     */
    private void initSlipViews(List<CameraPictureBean> bitmapsList) {

        mImageViewTips = new ImageView[bitmapsList.size()];
        group.removeAllViews();
        for (int i = 0; i < mImageViewTips.length; i++) {
            ImageView imageTip = new ImageView(getActivity());
            // These placeholder params are replaced by the LinearLayout params passed to addView
            // below.
            imageTip.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            mImageViewTips[i] = imageTip;

            // Dot 0 starts highlighted; onPageSelected later moves the highlight to the real
            // selection.
            if (i == 0) {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_one);
            } else {
                mImageViewTips[i].setBackgroundResource(R.drawable.point_two);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With MARGIN_SIZE at -80, the right margin of one dot and the left margin of the next
            // together pull each dot 160 pixels toward the previous one.
            layoutParams.setMargins(MARGIN_SIZE, 0, MARGIN_SIZE, 0);
            group.addView(imageTip, layoutParams);
        }

        mImageViews = new ImageView[bitmapsList.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            mImageViews[i] = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads each file into its page asynchronously, by path.
            Glide.with(getContext()).load(bitmapsList.get(i).getPath()).into(imageView);
        }
        mSlipViewPager.setAdapter(new SlipViewPageAdapter(mImageViews));
        mSlipViewPager.setOnPageChangeListener(this);
        mSlipViewPager.setCurrentItem(CURRENT_SELECTED);
        mChannelTextView.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Highlights the dot at selectItem and dims all the others. It returns early before the first
     * load has built the arrays.
     */
    private void setImageBackground(int selectItem) {
        if (null == mImageViews) {
            return;
        } else {
            for (int i = 0; i < mImageViewTips.length; i++) {
                if (i == selectItem) {
                    mImageViewTips[i].setBackgroundResource(R.drawable.point_one);
                } else {
                    mImageViewTips[i].setBackgroundResource(R.drawable.point_two);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (pictureBeans.size() <= 0) {
            return;
        }

        CURRENT_SELECTED = i;
        mChannelTextView.setVisibility(View.GONE);
        setImageBackground(i);

        CameraPictureBean curretnPicture = pictureBeans.get(i);
        if (!curretnPicture.isFixedPosition()) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);

            // Fixed positions run from 1 to 6, so position 1 picks the first label at list index
            // 0.
            int index = curretnPicture.getFixedPosition();
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.maintain_camera_fixed_position_item1));
            items.add(getString(R.string.maintain_camera_fixed_position_item2));
            items.add(getString(R.string.maintain_camera_fixed_position_item3));
            items.add(getString(R.string.maintain_camera_fixed_position_item4));
            items.add(getString(R.string.maintain_camera_fixed_position_item5));
            items.add(getString(R.string.maintain_camera_fixed_position_item6));
            textTitle.setText(items.get(index - 1));
        }

        // Uses pictureIndex, which loadImage numbers in display order; the second of four photos
        // shows the label followed by 2/4.
        textCount.setText(getResources().getString(R.string.maintain_camera_picture_count) + (curretnPicture.getPictureIndex() + 1) + "/" + pictureBeans.size());

        if (curretnPicture.isFixedPosition()) {
            btnTakePicture.setVisibility(View.VISIBLE);
        } else {
            btnTakePicture.setVisibility(View.GONE);
        }

        // When the host is MainActivity, the global car number is shown only if one is set;
        // otherwise the text is left as it was.
        if (!showInputedCarNumber && GlobalDataUtils.getInstance().getCarNumber() != null) {
            carNumber.setText(GlobalDataUtils.getInstance().getCarNumber()); //车牌号
        }

        if (showInputedCarNumber) {
            carNumber.setText(SharedPreferencesUtil.getInstance(getContext()).getCarNumber());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Handle to the running load. A new load, hiding the fragment and destroying its view all
     * dispose it.
     */
    Disposable mDisposable;

    /**
     * Reloads pictureBeans from disk and rebuilds the screen. The previous load is disposed first,
     * so only the newest result reaches the views.
     */
    private void loadImage() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // 0 marks the start of loading. 1 marks its end, on success or on error.
        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));
        mDisposable = Observable.fromCallable(() -> {
            // Runs on the io thread and builds a new list. The main thread swaps it into
            // pictureBeans.
            List<CameraPictureBean> beans = new ArrayList<>();
            File filePath = new File(Constant.getMaintainCameraDirPath());
            File[] fileNames = filePath.listFiles();
            List<CameraPictureBean> fixedPictureList = new ArrayList<>();
            List<CameraPictureBean> randomPictureList = new ArrayList<>();
            List<String> fixPositions = new ArrayList<>();

            //需要 显示固定位置的 打印项目
            fixPositions.add(getString(R.string.maintain_camera_fixed_position_item1));
            fixPositions.add(getString(R.string.maintain_camera_fixed_position_item2));
            fixPositions.add(getString(R.string.maintain_camera_fixed_position_item3));
            fixPositions.add(getString(R.string.maintain_camera_fixed_position_item4));
            fixPositions.add(getString(R.string.maintain_camera_fixed_position_item5));
            fixPositions.add(getString(R.string.maintain_camera_fixed_position_item6));

            // Six placeholder slots for positions 1 to 6, each with no path. A file for a position
            // replaces its slot, and slots still without a path are dropped further down.
            for (int i = 0; i < 6; i++) {
                CameraPictureBean pictureBean = new CameraPictureBean();
                pictureBean.setFixedPosition(i + 1);
                pictureBean.setFixedPositionName(fixPositions.get(i));
                fixedPictureList.add(pictureBean);
            }
            //循环创建数据
            for (File file : fileNames) {
                CameraPictureBean bean = new CameraPictureBean();
                bean.setFileName(file.getName());
                bean.setPath(file.getAbsolutePath());
                // After removing .png, the name is split on underscores: the second part is the
                // timestamp and an optional third part is the fixed position. For a_123_3.png the
                // parts are a, 123 and 3, so the bean fills slot index 2. Names with any other
                // number of parts go into neither list.
                String timeOfstr = file.getName().replace(".png", "");
                String[] timesof = timeOfstr.split("_");

                bean.setTimeStamp(timesof[1]);
                if (timesof.length == 3) {
                    int index = Integer.parseInt(timesof[2]);
                    bean.setFixedPosition(index);
                    // Removing and then inserting at index - 1 keeps the list at six entries, in
                    // position order.
                    fixedPictureList.remove(index - 1);
                    fixedPictureList.add(index - 1, bean);
                } else if (timesof.length == 2) {
                    bean.setFixedPosition(0);
                    randomPictureList.add(bean);
                }
            }

            // Extra shots are ordered by ascending numeric timestamp, so they follow the fixed
            // slots oldest first.
            Collections.sort(randomPictureList, new Comparator<CameraPictureBean>() {
                @Override
                public int compare(CameraPictureBean o1, CameraPictureBean o2) {
                    return Long.compare(Long.parseLong(o1.getTimeStamp()), Long.parseLong(o2.getTimeStamp()));
                }
            });

            beans.addAll(fixedPictureList);
            beans.addAll(randomPictureList);

            // Drops empty placeholder slots and numbers the rest from 0 in display order. With
            // only slot 2 filled and one extra shot, they get indexes 0 and 1.
            int index = 0;
            Iterator<CameraPictureBean> iterator = beans.iterator();
            while (iterator.hasNext()) {
                CameraPictureBean pictureBean = iterator.next();
                if (TextUtils.isEmpty(pictureBean.getPath())) {
                    iterator.remove();
                    continue;
                }
                pictureBean.setPictureIndex(index++);
            }

            return beans;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pictures) -> {

                    // The list is swapped in place on the main thread, so it never changes while
                    // onPageSelected reads it.
                    pictureBeans.clear();
                    pictureBeans.addAll(pictures);
                    // Clamps the shared index, for example after a deletion: with 3 photos and
                    // index 5 it becomes 2, and with no photos it becomes 0.
                    if (CURRENT_SELECTED >= pictureBeans.size()) {
                        CURRENT_SELECTED = Math.max(pictureBeans.size() - 1, 0);
                    }
                    setViewVisibity(pictureBeans);

                    if (pictures != null) {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(mConstraintLayout);
                        // The width-to-height ratio chooses the branch; for example, a 1024 by 768
                        // layout gives about 1.33, which is below 16/9.
                        float scale = mConstraintLayout.getWidth() * 1.0f / mConstraintLayout.getHeight();
                        if (scale < 16.0f / 9.0f) {
                            // MATCH_CONSTRAINT, so the pager fills its constraints.
                            set.constrainWidth(R.id.slip_viewpager, ConstraintSet.MATCH_CONSTRAINT);
                            set.constrainHeight(R.id.slip_viewpager, ConstraintSet.MATCH_CONSTRAINT);
                        } else {
                            set.constrainWidth(R.id.slip_viewpager, ConstraintSet.MATCH_CONSTRAINT);
                            set.constrainHeight(R.id.slip_viewpager, ConstraintSet.MATCH_CONSTRAINT);
                        }
                        set.applyTo(mConstraintLayout);
                    }
                    // setCurrentItem(0) on a pager already at page 0 may report no selection, so
                    // page 0 is refreshed here directly.
                    if (CURRENT_SELECTED == 0) {
                        onPageSelected(0);
                    }
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                }, (throwabale) -> {
                    // Errors while listing or parsing files, such as a non-numeric timestamp
                    // during the sort, are passed to ExceptionHandler.
                    ExceptionHandler.INSTANCE.handle(throwabale);
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                });
    }

    @Override
    public void onDestroyView() {
        // Disposes before calling super, so a pending result is not delivered to views that are
        // being torn down.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.LOGIN_DEVICE;
            showInputedCarNumber = false;
        } else if (context instanceof MaintenanceActivity) {
            Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.LOGIN_PLATFORM;
            showInputedCarNumber = true;
        } else if (context instanceof LocalMainTainPicActivity) {
            Constant.CURRENT_MAINTAIN_TYPE = Constant.MAINTAIN_TYPE.OFFLINE;
            showInputedCarNumber = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, clears the support Fragment's private mChildFragmentManager field by
        // reflection; a missing field or denied access is rethrown as RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除图片
     */
    public void deletePicture() {
        // Asks for confirmation: OK deletes the shown photo's file and reloads, which clamps
        // CURRENT_SELECTED again, while Cancel only closes the dialog.
        final DialogUtil dialog_change = new DialogUtil(getActivity(), R.layout.common_dialog, 0.5, 0.5625);
        TextView title = (TextView) dialog_change.mCommonDialog.findViewById(R.id.common_title);
        TextView content = (TextView) dialog_change.mCommonDialog.findViewById(R.id.common_content);
        title.setText(getResources().getString(R.string.tv_slip_picture_delete_title));
        content.setText(getResources().getString(R.string.tv_slip_picture_delete_content));
        dialog_change.mCommonDialog.show();
        dialog_change.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_change.dismiss();
                //删除与之对应的照片
                FileUtils.deleteFile(pictureBeans.get(CURRENT_SELECTED).getPath());
                loadImage();
            }
        });
        dialog_change.mCommonDialog.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_change.dismiss();
            }
        });
    }
}
