/*
 * Hosts the IPC video fragment for the login result's channel and lets the user confirm or cancel.
 * doBusiness creates and attaches the fragment, and initViews wires the two buttons. Confirm shows
 * a progress overlay and stops all video on an IO thread. Then, on the main thread, it hides the
 * overlay, broadcasts WEB_ACTION and finishes. Cancel finishes straight away, and back runs the
 * stop sequence without finishing.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seldetor.video.fragment.FragmentIPCVideoView;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.ExceptionHandler;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IPCSwitchActivity extends com.symetia.ibase.base.BaseActivity implements View.OnClickListener {
    private static final String TAG = IPCSwitchActivity.class.getSimpleName();
    private static final boolean DEBUG = true;
    private FragmentIPCVideoView mFragmentIPCVideoView;

    @BindView(R.id.ipc_bind_ok_btn)
    public Button mOkBtn;
    @BindView(R.id.ipc_bind_cancel_btn)
    public Button mCancelBtn;
    @BindView(R.id.ipc_bind_progressBar)
    public FrameLayout mProgressBarLayout;


    public void back() {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ipc_bind_ok_btn:
                closeVideo();
                break;

            case R.id.ipc_bind_cancel_btn:
                finish();
                break;
        }
    }

    private void closeVideo() {

        // Until doBusiness has created the fragment, confirm does nothing.
        if (mFragmentIPCVideoView == null) {
            return;
        }

        loadingView();
        // stopAllVideo runs off the main thread, and the broadcast and finish wait until it has
        // emitted. If it fails, the error goes to ExceptionHandler and the overlay stays visible.
        Observable.create((ObservableEmitter<Integer> e) -> {
            mFragmentIPCVideoView.stopAllVideo();
            e.onNext(0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((index) ->
                        {
                            unLoadingView();
                            sendSetP2Msg();
                        }
                        , e ->
                        {
                            ExceptionHandler.INSTANCE.handle(e);
                        });

    }

    private void sendSetP2Msg() {
        Intent mIntent = new Intent();
        mIntent.setAction("WEB_ACTION");
        sendBroadcast(mIntent);

        finish();
    }

    @Override
    public void onBackPressed() {

        // Back does not call super, so it never closes the activity itself. It only stops the
        // video and hides the overlay afterwards, and before the fragment exists it does nothing.
        if (mFragmentIPCVideoView == null) {
            return;
        }

        loadingView();

        Observable.create((ObservableEmitter<Integer> e) -> {
            mFragmentIPCVideoView.stopAllVideo();
            e.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(index -> unLoadingView(), e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    public void removeFragmentIPCVideoView() {
        getSupportFragmentManager().beginTransaction()
                .remove(mFragmentIPCVideoView)
                .commit();
    }

    public void loadingView() {
        // Visibility changes are posted to the view's queue, so these helpers can be called from
        // any thread and take effect on the UI thread.
        mProgressBarLayout.post(() -> mProgressBarLayout.setVisibility(View.VISIBLE));
    }

    public void unLoadingView() {
        mProgressBarLayout.post(() -> mProgressBarLayout.setVisibility(View.GONE));
    }

    @Override
    public void initViews(View... views) {
        mOkBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        mFragmentIPCVideoView = FragmentIPCVideoView.
                newInstance(GlobalDataUtils.getInstance().getLoginResult().getChannel());

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ipc_switch_container, mFragmentIPCVideoView)
                .commit();
    }

    @Override
    public int bindLayout() {
        return R.layout.ipc_switch;
    }
}
