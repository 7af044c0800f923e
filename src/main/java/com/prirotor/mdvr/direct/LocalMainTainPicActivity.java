/*
 * Runs a maintenance photo flow inside one container, swapping between a camera fragment, a
 * thumbnails view and a single-photo fragment as EventBus messages arrive. It starts on the camera
 * at position 0 and saves a start time in SharedPreferences, and each onStop saves a finish time.
 * The back messages from the camera and from the thumbnails finish the activity, and every finish
 * posts LocalMaintainTakePictureFinished first.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;

import com.seldetor.video.entity.MessageEvent;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.maintenance.FragmentMainTainPhotoThumbnails;
import com.prirotor.mdvr.direct.maintenance.FragmentPhotoSingleSlip;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalMainTainPicActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_pic);
        // Registered before the first fragment is added; the matching unregister is in onDestroy.
        registerEventBus();
        addTakePicFragment(0,false);
        SharedPreferencesUtil.getInstance(this).setKeyOfflineMaintainStartTime(DateUtils.getCurrentFormatTime());
    }

    private void addTakePicFragment(int fixedPosition ,boolean onlySaveLastPicture) {
        FragmentCamera fragmentCamera = FragmentCamera.getInstance(true);
        fragmentCamera.setFixedPosition(fixedPosition);
        fragmentCamera.setOnlySaveLastPicture(onlySaveLastPicture);
        // commitAllowingStateLoss lets the swap proceed even after the state has been saved, in
        // which case this change is not restored with it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.maintain_pic_container, fragmentCamera).commitAllowingStateLoss();
    }

    private void addThubnailsFragment() {
        FragmentMainTainPhotoThumbnails fragmentMainTainPhotoThumbnails = FragmentMainTainPhotoThumbnails.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.maintain_pic_container, fragmentMainTainPhotoThumbnails).commitAllowingStateLoss();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentPre(MessageEvent.TakePicPreMsg takePicPreMsg) {
        finish();
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addThumbFragment(MessageEvent.BrowsePhotoThumbnailMsg browsePhotoThumbnailMsg) {
        addThubnailsFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thubFragmentPre(MessageEvent.ThumbnilsPicPreMsg picPreMsg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thubFragmentTake(MessageEvent.ThumbnilsPictakeMsg pictakeMsg) {
       addTakePicFragment(pictakeMsg.getFixedPosition(), false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maintainSlip(MessageEvent.SinglePhotoSlipEvent singlePhotoSlipEvent) {
        singlePhotoSlipEvent.getCurrentType();
        int currentSelected = singlePhotoSlipEvent.getCurrentSelected();
        FragmentPhotoSingleSlip fragmentPhotoSingleSlip = new FragmentPhotoSingleSlip(currentSelected);
        // Unlike the other swaps, this one uses commit(), which throws if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.maintain_pic_container, fragmentPhotoSingleSlip).commit();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void slipPicFragmentPre(MessageEvent.ToPhotoThumbnail toPhotoThumbnail){
        addThubnailsFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSinglePictureRePhoto(MessageEvent.RePhotoGraph rePhotoGraph){
        // A retake opens the camera at the photo's fixed position with onlySaveLastPicture set to
        // true, while the other camera entries pass false.
        addTakePicFragment(rePhotoGraph.getFixedPosition(),true);
    }


    @Override
    public void finish() {
        // Posted before super.finish(), so listeners are told on every path that calls finish,
        // including both back messages.
        EventBus.getDefault().post(new MessageEvent.LocalMaintainTakePictureFinished());
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each stop overwrites the saved finish time, so the value reflects the most recent
        // onStop.
        SharedPreferencesUtil.getInstance(getApplicationContext()).setKeyOfflineMaintainFinishTime(DateUtils.getCurrentFormatTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();

    }
}
