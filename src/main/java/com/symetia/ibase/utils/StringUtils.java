package com.symetia.ibase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.EditText;

import com.symetia.ibase.entity.FaultType;

import java.util.List;

/**
 * Text helpers of the base module.
 */
public class StringUtils {

    /**
     * True for null, blank text and the text "null" (what JSON null reads as).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * The trimmed text of an input field.
     */
    public static String getTextString(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The last element of an array, "" for a null or empty array or a null element. The
     * selection helpers return {names, ids}, so this gives the ids.
     */
    public static String getLastString(String[] strs) {
        if (strs == null || strs.length == 0 || strs[strs.length - 1] == null) {
            return "";
        }
        return strs[strs.length - 1];
    }

    /**
     * The text of the fault type with the given id, "" when the id or the list is missing or no
     * type has that id.
     */
    public static String getFaultType(Integer faultId, List<FaultType> faultTypes) {
        if (faultId == null || faultTypes == null) {
            return "";
        }
        for (FaultType faultType : faultTypes) {
            if (faultType.getId() == faultId) {
                return faultType.getText();
            }
        }
        return "";
    }

    /**
     * Whether this phone has a camera to take maintenance pictures with; false without a context.
     */
    public static boolean isHashCamera(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Reference bit rate in kbit/s of a channel recording at the given frame rate, resolution
     * name (see ChannelInfo.getResolutionString) and quality level (1 best to 8 lowest). The full
     * frame rate is 25 for PAL (ts 0) and 30 for NTSC (ts 1). For example 1080P at quality 1 and
     * full frame rate gives 4096, at quality 8 and half the frame rate 256.
     */
    public static float getCurrentBitRate(int fps, String resolution, int quality, int ts) {
        float fullRate;
        if ("1080P".equals(resolution)) {
            fullRate = 4096;
        } else if ("720P".equals(resolution)) {
            fullRate = 3072;
        } else if ("960H".equals(resolution)) {
            fullRate = 2048;
        } else if ("D1".equals(resolution)) {
            fullRate = 1536;
        } else if ("HD1".equals(resolution) || "VGA".equals(resolution)) {
            fullRate = 1024;
        } else if ("CIF".equals(resolution)) {
            fullRate = 512;
        } else if ("QVGA".equals(resolution)) {
            fullRate = 384;
        } else {
            fullRate = 256;
        }
        int level = Math.max(1, Math.min(8, quality));
        int fullFps = ts == 1 ? 30 : 25;
        float frameShare = Math.min(1f, Math.max(0, fps) / (float) fullFps);
        return fullRate * (9 - level) / 8f * frameShare;
    }
}
