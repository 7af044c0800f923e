/*
 * Holds one IVersion for the whole process, fixed to a Version190DX instance, and hands out its
 * common, preview, playback and preference parts through static getters. Class loading runs in
 * source order: STManager.setAesInfo first, then the version instance, then the saved preview
 * decode type is reset to 0.
 */
package com.prirotor.mdvr.direct.versions;

import com.symetia.manager.STManager;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

public class VersionHolder {

    static {
        STManager.setAesInfo(192, "CUSTOMER_04.190", true, false);
    }

    private static IVersion currentVersion = new Version190DX();

    static {
        SharedPreferencesUtil.getInstance(MyApp.getInstance()).setPreviewDecodeType(0);
    }

    public static IVersion getCurrentVersion(){
        return currentVersion;
    }

    public static IVersion.ICommon getCommon(){
        return currentVersion.getCommon();
    }

    public static IVersion.IPreview getPreview(){
        return currentVersion.getPreview();
    }

    public static IVersion.IPlayback getPlayback(){
        return currentVersion.getPlayback();
    }

    public static IVersion.IPreference getPreference(){
        // The preference getter is served by the version's getProfile(), not by a method named for
        // preferences.
        return  currentVersion.getProfile();
    }

}
