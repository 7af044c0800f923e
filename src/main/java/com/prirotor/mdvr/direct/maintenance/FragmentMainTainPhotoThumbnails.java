/*
 * Shows maintenance camera photos in a grid. loadImage scans the maintenance camera folder on an
 * IO thread and builds six fixed-position slots, which are filled by files whose names have a
 * third underscore part. Other photos follow, sorted by timestamp. On the main thread the result
 * is copied into pictureBeans and a new adapter is built over it. Load start and end, button
 * presses and item clicks are all posted as EventBus messages. mDisposable holds the running load
 * and is disposed before a new load, when the fragment is hidden and on destroy, so a stale result
 * never reaches the views.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentMainTainPhotoThumbnails extends BaseFragment {

    private static final int SPLIT_NUM = 4;
    private static final int MARGIN_WIDTH = 15;

    public GridView mGridView;
    private View mThumbnailsView;
    private CommonAdapter<CameraPictureBean> mBitmapAdapter;
    private static final String TYPE = "TYPE";
    public TextView mNoPictureTextView;
    Button mButtonToCamera;
    private FragmentDeviceMaintenance mFragmentDeviceOperations;
    /**
     * Backing list shared by the adapter and the click listener, so a clicked grid position
     * indexes the same entry that is drawn there.
     */
    List<CameraPictureBean> pictureBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Arguments are an empty bundle; the fragment reads no arguments.
     */
    public static FragmentMainTainPhotoThumbnails getInstance() {
        FragmentMainTainPhotoThumbnails fragment = new FragmentMainTainPhotoThumbnails();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        mThumbnailsView = views[0];
        loadImage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels a pending scan so its callback does not touch the views; showing again
        // rescans to pick up photos taken meanwhile.
        if (hidden) {
            if (mDisposable != null && !mDisposable.isDisposed())
                mDisposable.dispose();
        } else {
            loadImage();
        }
    }


    public void onPre(View view) {
        EventBus.getDefault().post(new MessageEvent.ThumbnilsPicPreMsg());
    }

    public void onTakePic(View view) {
        EventBus.getDefault().post(new MessageEvent.ThumbnilsPictakeMsg(0));
    }


    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so the result callback cannot run against a destroyed
        // fragment.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maintain_thumbnails_camera;
    }

    /**
     * A new adapter is built on each successful load. convert shows the title only for fixed slots
     * and draws an empty slot with no file as a transparent drawable.
     */
    private void setBitMapAdapter(List<CameraPictureBean> bitmapList) {
        mBitmapAdapter = new CommonAdapter<CameraPictureBean>(
                getActivity(), bitmapList, R.layout.layout_thumbnails_item_camera) {
            @Override
            public void convert(ViewHolder helper, CameraPictureBean item, int position) {
                final ImageView imageView = helper.getConvertView().findViewById(R.id.iv_show_pic);
                final TextView tv = helper.getConvertView().findViewById(R.id.text_tittle);

                if (item.isFixedPosition()) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(item.getFixedPositionName());
                } else {
                    tv.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(item.getPath())) {
                    imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    // Glide decodes the file scaled to 240x180 rather than at full size.
                    Glide.with(FragmentMainTainPhotoThumbnails.this.getActivity())
                            .load(new File(item.getPath())).override(240, 180).into(imageView);
                }
            }
        };

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CameraPictureBean item = pictureBeans.get(position);
                // Fixed slots always occupy positions 0–5, so an empty slot at position p requests
                // a capture for slot p+1, which matches its fixedPosition.
                if (item.isFixedPosition() && TextUtils.isEmpty(item.getPath())) {//固定位置图片，拍照
                    EventBus.getDefault().post(new MessageEvent.ThumbnilsPictakeMsg(position + 1));
                } else {
                    // pictureIndex counts only entries that have a file. For example, with slots 1
                    // and 3 filled and one other photo, the indices are 0, 1 and 2, skipping the
                    // empty slots.
                    EventBus.getDefault().post(new MessageEvent.SinglePhotoSlipEvent(0, item.getPictureIndex()));
                }
            }
        });
        mGridView.setAdapter(mBitmapAdapter);
    }


    Disposable mDisposable;

    private void loadImage() {
        // Cancels any earlier scan still running so its older result cannot overwrite this one.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();

        // 0 marks the start of a load; 1 is posted when a load succeeds or fails.
        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));

        List<CameraPictureBean> resultList = new ArrayList<>();

        mDisposable = Observable.fromCallable(() -> {
            resultList.clear();
            // listFiles returns null when the folder is missing or unreadable; that case is
            // checked below and leaves only the six empty slots.
            File dir = new File(Constant.getMaintainCameraDirPath());
            File[] files = dir.listFiles();

            List<CameraPictureBean> fixedList = new ArrayList<>();
            List<CameraPictureBean> otherList = new ArrayList<>();
            List<String> fixedPositionNames = new ArrayList<>();

            fixedPositionNames.add(getString(R.string.maintain_camera_fixed_position_item1));
            fixedPositionNames.add(getString(R.string.maintain_camera_fixed_position_item2));
            fixedPositionNames.add(getString(R.string.maintain_camera_fixed_position_item3));
            fixedPositionNames.add(getString(R.string.maintain_camera_fixed_position_item4));
            fixedPositionNames.add(getString(R.string.maintain_camera_fixed_position_item5));
            fixedPositionNames.add(getString(R.string.maintain_camera_fixed_position_item6));

            // Six placeholder slots, numbered 1–6, with no path; they keep the grid layout fixed
            // even before any photo exists.
            for (int i = 0; i < 6; i++) {
                CameraPictureBean item = new CameraPictureBean();
                item.setFixedPosition(i + 1);
                item.setFixedPositionName(fixedPositionNames.get(i));

                fixedList.add(item);
            }

            if (files != null) {
                for (File file : files) {
                    CameraPictureBean item = new CameraPictureBean();
                    item.setFileName(file.getName());
                    item.setPath(file.getAbsolutePath());

                    // The name minus ".png" is split on "_". For example, "a_123_3.png" gives
                    // ["a","123","3"], which is fixed slot 3, while "a_123.png" gives two parts
                    // and is a free photo. A name without "_" makes nameArray[1] throw, and a
                    // non-numeric or out-of-range slot also throws. Either case fails the whole
                    // load through the error callback. Names with more than three parts are
                    // skipped.
                    String[] nameArray = file.getName().replace(".png", "").split("_");

                    item.setTimeStamp(nameArray[1]);
                    if (nameArray.length == 3) {//固定位置的图片
                        int position = Integer.parseInt(nameArray[2]);
                        item.setFixedPosition(position);//1-6
                        item.setFixedPositionName(fixedPositionNames.get(position - 1));

                        // Remove then add at the same index replaces the placeholder and keeps the
                        // list at six entries. If two files name the same slot, the one listed
                        // later wins.
                        fixedList.remove(position - 1);
                        fixedList.add(position - 1, item);
                    } else if (nameArray.length == 2) {//非固定位置的图片
                        item.setFixedPosition(0);
                        otherList.add(item);
                    }
                }
            }

            //对非固定位置的图片进行时间排序
            Collections.sort(otherList, new Comparator<CameraPictureBean>() {
                @Override
                public int compare(CameraPictureBean o1, CameraPictureBean o2) {
                    // Sorted ascending by numeric timestamp; a non-numeric timestamp throws and
                    // fails the load.
                    return Long.compare(Long.parseLong(o1.getTimeStamp()), Long.parseLong(o2.getTimeStamp()));
                }
            });

            // Fixed slots go first so click positions 0–5 map to slots 1–6.
            resultList.addAll(fixedList);
            resultList.addAll(otherList);

            int index = 0;
            for (CameraPictureBean item : resultList) {
                if (!TextUtils.isEmpty(item.getPath())) {
                    item.setPictureIndex(index++);
                }
            }

            return resultList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pictureBeans -> {

                    // The end-of-load message is posted before the views are updated, on both
                    // success and failure.
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                    if (pictureBeans != null && pictureBeans.size() > 0) {
                        // Copied into the field list rather than replacing it, because the click
                        // listener reads this.pictureBeans.
                        this.pictureBeans.clear();
                        this.pictureBeans.addAll(pictureBeans);
                        setBitMapAdapter(this.pictureBeans);
                        mNoPictureTextView.setVisibility(View.GONE);
                    } else {
                        mNoPictureTextView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    // On failure the grid keeps its previous contents.
                    ExceptionHandler.INSTANCE.handle(throwable);
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                });
    }

    /**
     * 解码游标中以 CAM_ 开头的图片（缩小采样），否则返回 null
     */
    private synchronized Bitmap getBitMap(Cursor cursor) {
        String displayName = cursor.getString(cursor
                .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
        byte[] data = cursor.getBlob(cursor
                .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        if (displayName.startsWith("CAM_")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inSampleSize = 5;
            options.inTempStorage = new byte[12 * 1024];
            // The blob's last byte is dropped and the rest is used as the file path. inSampleSize
            // 5 decodes at roughly a fifth of the width and height, and Android rounds it down to
            // a power of two.
            return BitmapFactory.decodeFile(new String(data, 0, data.length - 1),
                    options);
        }
        return null;
    }
}
