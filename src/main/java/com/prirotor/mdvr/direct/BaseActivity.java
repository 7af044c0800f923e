/*
 * Base activity that applies a custom screen density in onCreate and records itself in
 * mBaseActivity. Permission results for request code 15 reach a PermissionsChecker once
 * getPermissionsChecker has bound one. The EventBus helpers register and unregister idempotently,
 * and onStop detaches the activity from the SDK stream, playback and device callbacks it
 * implements.
 */
package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends FragmentActivity {
    /**
     * Assigned in both onCreate and onResume, so it refers to this same instance from creation on.
     */
    public BaseActivity mBaseActivity = null ;
    public PermissionsChecker permissionsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setCustomDensityByLongEdge(this, getApplication());
        mBaseActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseActivity = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Until this has been called, permissionsChecker stays null and no checker receives
     * permission results.
     */
    public PermissionsChecker getPermissionsChecker() {
        // Each call stores the shared getInstance() result in the field that
        // onRequestPermissionsResult checks, so call it before requesting permissions.
        permissionsChecker = PermissionsChecker.getInstance(); //权限授予回调接口
        return permissionsChecker;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without a checker, only the super call runs.
        if (permissionsChecker == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Only code 15 is forwarded to the checker; any other code, e.g. 7, goes to super alone
        // even when a checker is bound.
        if (requestCode == 15) {
            permissionsChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void registerEventBus() {
        // Checking first keeps repeated calls harmless, since EventBus rejects registering the
        // same subscriber twice.
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    protected void unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Each check is independent, so an activity implementing all three interfaces is
        // unregistered from all three; nothing in this class registers them again when it
        // restarts.
        if (this instanceof STNetStreamCallback) {
            RMNetSDK.unregisterStreamMsgCallback((STNetStreamCallback) this);
        }
        if (this instanceof STNetPlaybackCallback) {
            RMNetSDK.unregisterPlaybackMsgCallback((STNetPlaybackCallback) this);
        }
        if (this instanceof STNetDeviceCallback) {
            RMNetSDK.unregisterDevMsgCallback((STNetDeviceCallback) this);
        }

    }
}
