/*
 * Hosts the P5 device screen: it takes IP, port, user name and password from the launching
 * intent's extras and shows a preview tab and a parameters tab that swap fragments into
 * R.id.container. The on-screen back controls and the hardware back key both go through
 * backPrevious, which first asks for confirmation when the preview fragment says so. Logout pauses
 * the preview off the main thread. Unless the phone is directly connected to the P5, it also
 * closes video and logs out GeneralImpl instance 1. The activity finishes whether that succeeds or
 * throws.
 */
package com.prirotor.mdvr.direct.p5common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class P5MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = P5MainActivity.class.getSimpleName();

    private String mP5Ip = "";
    private int mP5Port = 0;
    private String mUserName, mUserPwd;
    private ImageView mParamUnderLineImageView, mPreviewUnderLineImageView;
    /**
     * -1 means no tab has been chosen yet. onClick sets this to PREVIEW or PREFERENCE and ignores
     * clicks on the tab already shown.
     */
    private int mCurrentItem = -1;
    private static final int PREVIEW = 0, PREFERENCE = 1;
    private XDialog mLoadingDialog;
    private Disposable mLogoutDisposable;
    /**
     * Kept so back handling can ask whether to confirm and so logout can pause and close its
     * video; the parameters fragment is not kept.
     */
    private FragmentP5Preview mFragmentP5Preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The launcher must supply the extras under the P2Global keys. Without extras the IP stays
        // empty, the port stays 0, and the user name and password stay null.
        setContentView(R.layout.activity_main_p2);
        if (getIntent() != null) {
            Bundle p2InfoBundle = getIntent().getExtras();
            if (p2InfoBundle != null) {
                mP5Ip = p2InfoBundle.getString(P2Global.P2_IP);
                mP5Port = p2InfoBundle.getInt(P2Global.P2_PORT);
                mUserName = p2InfoBundle.getString(P2Global.P2_USER);
                mUserPwd = p2InfoBundle.getString(P2Global.P2_PWD);
            }
        }
        mLoadingDialog = new XDialog(P5MainActivity.this);

        LinearLayout mPreviewLayout = findViewById(R.id.p2_preview_linearLayout);
        mPreviewUnderLineImageView = findViewById(R.id.p2_preview_underline_imageview);
        LinearLayout mParamLayout = findViewById(R.id.p2_params_linearLayout);
        mParamUnderLineImageView = findViewById(R.id.p2_params_underline_imageview);
        LinearLayout backLayout = findViewById(R.id.p2_back_linearlayout);
        mPreviewLayout.setOnClickListener(this);
        mParamLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        Button p2BackButton = findViewById(R.id.p2_back_btn);
        p2BackButton.setOnClickListener(this);

        // A new instance always has mCurrentItem at -1 here, so the preview tab is opened by a
        // simulated click, which also sets the underline state.
        if (mCurrentItem == PREVIEW) {
            mPreviewLayout.performClick();
        } else if (mCurrentItem == PREFERENCE) {
            mParamLayout.performClick();
        } else if (mCurrentItem == -1) {
            mPreviewLayout.performClick();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.p2_params_linearLayout:
                // Returning early keeps the shown fragment instead of replacing it with a fresh
                // instance.
                if (mCurrentItem == PREFERENCE) {
                    return;
                } else {
                    mCurrentItem = PREFERENCE;
                    mParamUnderLineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                    mPreviewUnderLineImageView.setBackgroundResource(R.drawable.ab_underline_default);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentP5Param.newInstance(mP5Ip, mP5Port, mUserName, mUserPwd)).commit();
                }
                break;
            case R.id.p2_preview_linearLayout:
                if (mCurrentItem == PREVIEW) {
                    return;
                } else {
                    mCurrentItem = PREVIEW;
                    mPreviewUnderLineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
                    mParamUnderLineImageView.setBackgroundResource(R.drawable.ab_underline_default);
                    // A new preview fragment replaces any earlier one held in mFragmentP5Preview.
                    mFragmentP5Preview = FragmentP5Preview.newInstance(mP5Ip, mP5Port, mUserName, mUserPwd);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragmentP5Preview).commit();

                }
                break;
            case R.id.p2_back_btn:
            case R.id.p2_back_linearlayout:
                backPrevious();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish, so the activity closes only after
        // logoutTask completes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPrevious();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backPrevious() {
        // With no preview fragment created, or one that needs no confirmation, logout starts at
        // once.
        if (mFragmentP5Preview != null && mFragmentP5Preview.isNeedSure()) {
            showExitDialog();
        } else {
            logoutTask();
        }
    }

    private void showExitDialog() {
        FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(true);
        fragmentCommonDialog.setContent(getResources().getString(R.string.p3_door_check_box_notice));
        fragmentCommonDialog.setTitle(getResources().getString(R.string.notice));
        fragmentCommonDialog.show(getSupportFragmentManager(), TAG);
        // OK runs logoutTask; cancel only closes the dialog and stays on the screen.
        fragmentCommonDialog.setOnOKListener(this::logoutTask);
        fragmentCommonDialog.setOnCancelListener(fragmentCommonDialog::dismiss);
    }

    private void showLoadDialog() {
        mLoadingDialog.showDialog();
    }

    private void dismissLoadDialog() {
        mLoadingDialog.dismissDialog();
    }

    private void logoutTask() {
        // Cancelling an earlier logout means repeated back presses leave only the latest logout
        // running.
        if (mLogoutDisposable != null && !mLogoutDisposable.isDisposed()) {
            mLogoutDisposable.dispose();
        }
        showLoadDialog();
        mLogoutDisposable = Observable.fromCallable(() -> {
            if (mFragmentP5Preview != null) {
                mFragmentP5Preview.pauseVideo();
            }
            // A direct connection stops here: video is paused but not closed, and no logout is
            // sent.
            if (GlobalDataUtils.getInstance().isDirectConnectedP5())
                return 0;

            if (mFragmentP5Preview != null) {
                mFragmentP5Preview.closeVideo();
            }
            GeneralImpl.getInstance(1).logout(null);
            return 0;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The loading dialog is dismissed and the activity finished on both paths, so
                    // a failed logout still lets the user leave.
                    dismissLoadDialog();
                    finish();
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    dismissLoadDialog();
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps the callbacks from calling finish or touching the dialog after
        // destroy.
        if (mLogoutDisposable != null && !mLogoutDisposable.isDisposed()) {
            mLogoutDisposable.dispose();
        }
        super.onDestroy();
    }
}
