/*
 * Shows a captured driver snapshot read from a fixed file. The user confirms it by opening a
 * registration dialog or cancels by closing the page. The dialog gets the uuid and picTime intent
 * extras read in doBusiness. A DriverRegistSuccess event, delivered on the main thread, closes the
 * dialog, returns RESULT_OK and finishes. onDestroy deletes the snapshot file and ends the
 * EventBus registration made in initViews.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentDriverRegistDialog;
import com.prirotor.mdvr.direct.util.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowDriverRegistSnapActivity extends com.symetia.ibase.base.BaseActivity {

    @BindView(R.id.image_snap)
    ImageView mImageSnap;
    @BindView(com.dx.mdvr.direct.R.id.common_ok_btn)
    Button mCommonOkBtn;
    @BindView(com.dx.mdvr.direct.R.id.common_cancel_btn)
    Button mCommonCancelBtn;
    @BindView(R.id.layout_parent)
    ConstraintLayout mConstraintLayout;

    /**
     * Kept so the success handler can dismiss the dialog this page showed.
     */
    FragmentDriverRegistDialog registDialog;
    String UUID;
    String picTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_show_driver_regist_snap;
    }


    @Override
    public void initViews(View... views) {
        mCommonOkBtn.setOnClickListener(v -> {

            // A dialog already added under the tag "regist" is reused rather than a second one
            // created.
            registDialog = (FragmentDriverRegistDialog) getSupportFragmentManager().findFragmentByTag("regist");
            if (registDialog == null) {
                registDialog = FragmentDriverRegistDialog.newInstance(UUID, picTime);
            }
            registDialog.show(getSupportFragmentManager(), "regist");
        });

        mCommonCancelBtn.setOnClickListener(v -> finish());

        // EventBus rejects registering the same subscriber twice, so this must run once per
        // instance; onDestroy balances it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        File file = new File(Constant.DRIVER_REGIST_FILE);
        KLog.e("ai",
                "ShowDriverRegistSnapActivity.doBusiness()  " + file.getAbsolutePath());

        if (file.exists()) {
            KLog.e("ai", "ShowDriverRegistSnapActivity.doBusiness() image exist");
            // decodeFile gives null for an unreadable image, which leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            mImageSnap.setImageBitmap(bitmap);
        }
        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // dialog.
        UUID = getIntent().getStringExtra("uuid");
        picTime = getIntent().getStringExtra("picTime");
    }

    //收到驾驶员注册成功事件后finish当前页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistSuccess(MessageEvent.DriverRegistSuccess success) {

        if (registDialog != null) {
            registDialog.dismiss();
        }

        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Deleted on every exit, cancel included, so a later visit shows only a new snapshot.
        FileUtils.deleteFile(Constant.DRIVER_REGIST_FILE);
        EventBus.getDefault().unregister(this);
    }

}
