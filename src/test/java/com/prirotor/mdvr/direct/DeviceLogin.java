package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Test support: the login FragmentLoginDevice makes against the stand-in device that MyApp starts
 * on 127.0.0.1, and a bounded wait that keeps the main looper running.
 */
public final class DeviceLogin {
    public static final String IP = "127.0.0.1";
    public static final int PORT = Integer.getInteger("mdvr.standin.port", 9006);
    public static final STNetDeviceCallback NO_PUSHES = (type, data, p1, p2) -> {
    };

    private DeviceLogin() {
    }

    /** loginDevice as FragmentLoginDevice calls it, then getDevInfo into the LoginResult it keeps. */
    public static void login() throws Exception {
        GeneralImpl general = GeneralImpl.getInstance(0);
        assertEquals(0, general.loginDevice(IP, PORT, "admin", "admin", NO_PUSHES, true));
        JSONObject info = new JSONObject(general.getDevInfo());
        GlobalDataUtils.getInstance().setLoginResult(
                new Gson().fromJson(info.getString("RESPONSE"), LoginResult.class));
    }

    /** Waits up to timeoutMs for the condition, running the main looper's posted work meanwhile. */
    public static void await(String what, long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }
}
