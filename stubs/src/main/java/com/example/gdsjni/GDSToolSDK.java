// Stand-in for com.example.gdsjni.GDSToolSDK (the native SDK of the GDS box, a separate device; not
// served by a registry): a plain stand-in box. Every GDSToolSDK talks to the one box below, which
// keeps its versions, engine type, network settings, readings and running upgrades, and answers
// each call a moment later through the caller's GDSCallBack on the main thread. While callbacks are
// registered (RegisterAll) it pushes its OBD data and six-axis readings once a second.
package com.example.gdsjni;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

public class GDSToolSDK {
    // Command numbers as the app reads them; 1 and 2 are this stand-in's own (no caller reads them).
    private static final int CMD_SYSTEM_DATE = 1;
    private static final int CMD_NETWORK_PARAM = 2;
    private static final int CMD_GDS_UPGRADE = 3;
    private static final int CMD_GDS_VERSION = 4;
    private static final int CMD_SIX_AXIS = 6;
    private static final int CMD_OBD_DATA = 10;
    private static final int CMD_OBD_VERSION = 11;
    private static final int CMD_SET_ENGINE_TYPE = 12;
    private static final int CMD_ENGINE_TYPE = 17;
    private static final int CMD_OBD_UPGRADE = 18;
    private static final int CMD_RESTART = 35;

    // errorCode values: 1 = handled, 0 = failed, 2 = the box is back after a restart.
    private static final int ERR_OK = 1;
    private static final int ERR_FAILED = 0;
    private static final int ERR_RESTARTED = 2;

    private static final long ANSWER_MS = 50;
    private static final long UPGRADE_MS = 3000;
    private static final long RESTART_MS = 2000;
    private static final long PUSH_PERIOD_MS = 1000;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GDSToolSDK");
        thread.setDaemon(true);
        return thread;
    });

    private static final Box BOX = new Box();

    public GDSToolSDK() {
    }

    /** Registers callback for the box's pushes; the code it returns is handed to LogoutAll. */
    public int RegisterAll(GDSCallBack callBack) {
        synchronized (BOX) {
            int code = BOX.nextRegistration++;
            BOX.registrations.put(code, callBack);
            if (BOX.pushes == null) {
                BOX.pushes = TIMER.scheduleAtFixedRate(GDSToolSDK::pushReadings,
                        PUSH_PERIOD_MS, PUSH_PERIOD_MS, TimeUnit.MILLISECONDS);
            }
            return code;
        }
    }

    public void LogoutAll(int registCode) {
        synchronized (BOX) {
            BOX.registrations.remove(registCode);
            if (BOX.registrations.isEmpty() && BOX.pushes != null) {
                BOX.pushes.cancel(false);
                BOX.pushes = null;
            }
        }
    }

    public void GetSystemDateAsync(GDSCallBack callBack) {
        answer(callBack, ANSWER_MS, () -> new GDSResultData(CMD_SYSTEM_DATE, ERR_OK, json("date",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))));
    }

    public void GetGDSVersionAsync(GDSCallBack callBack) {
        answer(callBack, ANSWER_MS, () -> new GDSResultData(CMD_GDS_VERSION, ERR_OK, json("version", BOX.gdsVersion)));
    }

    public void GetOBDVersionAsync(GDSCallBack callBack) {
        answer(callBack, ANSWER_MS, () -> new GDSResultData(CMD_OBD_VERSION, ERR_OK, json("dataVersion", BOX.obdVersion)));
    }

    public void GetEngineTypeAsync(GDSCallBack callBack) {
        answer(callBack, ANSWER_MS, () -> new GDSResultData(CMD_ENGINE_TYPE, ERR_OK, json("type", BOX.engineType)));
    }

    /** Takes no callback: the answer goes to every registered one. */
    public void GetGDSNetWorkParam() {
        for (GDSCallBack callBack : registered()) {
            answer(callBack, ANSWER_MS, () -> {
                JSONObject param = new JSONObject();
                param.put("ip", BOX.ip);
                param.put("mask", BOX.mask);
                param.put("gateway", BOX.gateway);
                return new GDSResultData(CMD_NETWORK_PARAM, ERR_OK, param.toString());
            });
        }
    }

    public void SetEngineTypeAsync(int type, GDSCallBack callBack) {
        answer(callBack, ANSWER_MS, () -> {
            BOX.engineType = type;
            return new GDSResultData(CMD_SET_ENGINE_TYPE, ERR_OK, json("result", 1));
        });
    }

    /**
     * Flashes a new GDS program; after a while the box reports command 3 with {"result":1} and from
     * then on reports the version of the new program (named after its CRC-32).
     */
    public void UpgradeGDSAsync(byte[] file, GDSCallBack callBack) {
        if (!BOX.startUpgrade()) {
            answer(callBack, ANSWER_MS, () -> new GDSResultData(CMD_GDS_UPGRADE, ERR_FAILED, json("result", 0)));
            return;
        }
        answer(callBack, UPGRADE_MS, () -> {
            BOX.upgrading = false;
            if (file == null || file.length == 0) {
                return new GDSResultData(CMD_GDS_UPGRADE, ERR_FAILED, json("result", 0));
            }
            CRC32 crc = new CRC32();
            crc.update(file);
            BOX.gdsVersion = String.format(Locale.US, "GDS_%08X", crc.getValue());
            return new GDSResultData(CMD_GDS_UPGRADE, ERR_OK, json("result", 1));
        });
    }

    /**
     * Passes an OBD program through to the OBD module. md5 is the program's MD5 as hex text; the
     * module takes the program ("error_code" 0) only when it matches.
     */
    public void TransparendOBDUpgradeAsync(byte[] data, byte[] md5, GDSCallBack callBack) {
        if (!BOX.startUpgrade()) {
            answer(callBack, ANSWER_MS, () -> new GDSResultData(CMD_OBD_UPGRADE, ERR_FAILED, json("error_code", 1)));
            return;
        }
        answer(callBack, UPGRADE_MS, () -> {
            BOX.upgrading = false;
            String digest = data == null ? "" : md5Hex(data);
            if (md5 == null || !digest.equalsIgnoreCase(new String(md5, "US-ASCII").trim())) {
                return new GDSResultData(CMD_OBD_UPGRADE, ERR_OK, json("error_code", 1));
            }
            BOX.obdVersion = "OBD_" + digest.substring(0, 8).toUpperCase(Locale.US);
            return new GDSResultData(CMD_OBD_UPGRADE, ERR_OK, json("error_code", 0));
        });
    }

    public void RestartGDSAsync(GDSCallBack callBack) {
        answer(callBack, RESTART_MS, () -> {
            BOX.upgrading = false;
            return new GDSResultData(CMD_RESTART, ERR_RESTARTED, "{}");
        });
    }

    private static void pushReadings() {
        for (GDSCallBack callBack : registered()) {
            answer(callBack, 0, () -> new GDSResultData(CMD_OBD_DATA, ERR_OK, new JSONObject(BOX.obdData).toString()));
            answer(callBack, 0, () -> new GDSResultData(CMD_SIX_AXIS, ERR_OK, new JSONObject(BOX.sixAxis).toString()));
        }
    }

    private static List<GDSCallBack> registered() {
        synchronized (BOX) {
            return new ArrayList<>(BOX.registrations.values());
        }
    }

    /** Builds the answer from the box's state after delayMs, then hands it to callBack on the main thread. */
    private static void answer(final GDSCallBack callBack, long delayMs, final Answer answer) {
        TIMER.schedule(() -> {
            final GDSResultData data;
            try {
                synchronized (BOX) {
                    data = answer.build();
                }
            } catch (Exception e) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> callBack.CallBack(data));
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private static String json(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value).toString();
    }

    private static String md5Hex(byte[] data) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return hex.toString();
    }

    private interface Answer {
        GDSResultData build() throws Exception;
    }

    /** The box's state; guarded by itself. */
    private static final class Box {
        String gdsVersion = "GDS_V1.0.0";
        String obdVersion = "OBD_V1.0.0";
        int engineType = 1;
        String ip = "192.168.1.10";
        String mask = "255.255.255.0";
        String gateway = "192.168.1.1";
        boolean upgrading;
        final Map<String, Object> obdData = new LinkedHashMap<>();
        final Map<String, Object> sixAxis = new LinkedHashMap<>();
        final Map<Integer, GDSCallBack> registrations = new LinkedHashMap<>();
        int nextRegistration = 1;
        ScheduledFuture<?> pushes;

        Box() {
            obdData.put("DS_ID_ENERGY_TYPE", 0);
            obdData.put("DS_ID_OBD_STATUS", 1);
            obdData.put("DS_ID_HD_GROSS_VEHICLE_RANGE", "12580.5");
            obdData.put("DS_ID_TOTAL_BURNOFF", "3120.4");
            obdData.put("DS_ID_SPEED", "0");
            obdData.put("DS_ID_ENGINE_RPM", "750");
            obdData.put("DS_ID_BATTERY_VOLTAGE", "24.6");
            obdData.put("DS_ID_WATER_TMP", "82");
            obdData.put("DS_ID_ENGINE_LOAD", "18");
            obdData.put("DS_ID_ACCELERATOR", "0");
            obdData.put("DS_ID_CLUTCH", 0);
            obdData.put("DS_ID_OBD_STATISTICS_BREAK", 0);
            obdData.put("DS_ID_OBD_STATISTICS_HAND_BREAK", 1);
            sixAxis.put("xACC", 0);
            sixAxis.put("yACC", 0);
            sixAxis.put("zACC", 4096);
            sixAxis.put("xANG", 0);
            sixAxis.put("yANG", 0);
            sixAxis.put("zANG", 0);
        }

        /** One upgrade at a time. */
        synchronized boolean startUpgrade() {
            if (upgrading) {
                return false;
            }
            upgrading = true;
            return true;
        }
    }
}
