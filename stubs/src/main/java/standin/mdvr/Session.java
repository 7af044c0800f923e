// Part of the stand-in MDVR behind the vendor device SDK stand-in: one SDK session
// (STNetDevice) with the device, and every command the app sends through it, answered from the
// device's state in the reply formats the app parses.
package standin.mdvr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.LogLevelInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.SnapFileInfo;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STNetRequestCtrlEventType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public final class Session {
    private final Object owner;
    private volatile Mdvr device;
    /** The user this session logged in as. */
    private volatile String user;
    /** Whether this login has had the GDS box's driving alarms of the trip. */
    private volatile boolean drivingAlarmsReported;
    private STNetDeviceCallback callback;

    /** owner: the SDK object this session belongs to (its key in the login-callback list). */
    public Session(Object owner) {
        this.owner = owner;
    }

    /** The device while logged in, else null. */
    public Mdvr device() {
        return device;
    }

    // ---------------------------------------------------------------- login

    public STResponseData login(STNetDeviceInfo info, STNetDeviceCallback cb) {
        if (cb != null) {
            Hub.LOGINS.put(owner, cb);
        }
        callback = cb;
        Mdvr m = Mdvr.connect(info.getDeviceIP(), info.getDeviceMediaPort());
        if (m == null) {
            return new STResponseData(Mdvr.E_CONNECT, "{}");
        }
        int code = m.checkLogin(info.getUsername(), info.getPassword());
        if (code != Mdvr.E_OK) {
            return Mdvr.refused(code);
        }
        Mdvr old = device;
        if (old != null) {
            old.removeSession(callback);
        }
        m.addSession(cb);
        device = m;
        user = info.getUsername();
        drivingAlarmsReported = false;
        m.push(STNetDevMsgType.NMSG_DEV_ONLINE, null);
        // what a recorder reports to a new session: its recording state and current faults
        m.pushKey("SENDRECORDSTATUS", m.fact("RECORDSTATUS"));
        m.pushKey("DEVFAULTUPLOAD", m.fact("FAULTS"));
        JsonObject r = new JsonObject();
        r.addProperty("USER", info.getUsername());
        return Mdvr.reply("LOGIN", r);
    }

    public int logout(STNetDeviceCallback cb) {
        Mdvr m = device;
        device = null;
        if (m == null) {
            return Mdvr.E_NO_TASK;
        }
        m.removeSession(callback);
        m.removeSession(cb);
        return Mdvr.E_OK;
    }

    // ---------------------------------------------------------------- queries

    public STResponseData devInfo() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject info = m.fact("INFO");
        info.addProperty("CHANNEL", m.channels());
        info.addProperty("LEVEL", m.userLevel(user));
        return Mdvr.reply("GETDEVINFOEX", info);
    }

    public STResponseData faults(boolean history) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject info = m.fact(history ? "FAULTHISTORY" : "FAULTS");
        if (!history) {
            info.addProperty("DT", Mdvr.now("yyyy-MM-dd HH:mm:ss"));
        }
        JsonObject r = new JsonObject();
        r.add("INFO", info);
        return Mdvr.reply("GETRUNINFO", r);
    }

    /**
     * Server connection table: one column per centre server the app configures (MDVR.ECMS, the
     * entries the wizard shows), connected (CS 1) only while something listens there.
     */
    public STResponseData servers() {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : Mdvr.replyModule("GETCMSCONNECTSTATUS", serverTable(m));
    }

    /** The configured centre servers (ECMS) and each one's state: connected while its address listens. */
    private static JsonObject serverTable(Mdvr m) {
        JsonArray servers;
        synchronized (m) {
            JsonElement ecms = m.mdvr().get("ECMS");
            servers = ecms instanceof JsonArray ? ecms.getAsJsonArray().deepCopy() : new JsonArray();
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"ADD", "CPT", "CS", "E", "M"}) {
            r.add(k, new JsonArray());
        }
        for (JsonElement e : servers) {
            JsonObject s = e.getAsJsonObject();
            String ip = s.has("RS") ? s.get("RS").getAsString() : "";
            int port = s.has("RPORT") ? s.get("RPORT").getAsInt() : 0;
            r.getAsJsonArray("ADD").add(ip.isEmpty() ? "" : ip + ":" + port);
            r.getAsJsonArray("CPT").add(s.has("PT") ? s.get("PT").getAsInt() : 0);
            r.getAsJsonArray("CS").add(!ip.isEmpty() && Mdvr.listens(ip, port) ? 1 : 0);
            r.getAsJsonArray("E").add(s.has("EN") ? s.get("EN").getAsInt() : 0);
            r.getAsJsonArray("M").add(s.has("NT") ? s.get("NT").getAsInt() : 0);
        }
        r.addProperty("CMSN", r.getAsJsonArray("ADD").size());
        return r;
    }

    public STResponseData ioStatus() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject io = m.fact("IO");
        Mdvr.obj(io, "P").addProperty("T", Mdvr.now("yyyyMMddHHmmss"));
        return Mdvr.replyModule("GETUPDATEIOSTATUS", io);
    }

    public STResponseData runInfo() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject r = new JsonObject();
        r.add("INFO", m.fact("RUNINFO"));
        return Mdvr.reply("GETRUNINFO", r);
    }

    /** Storage table computed from the DISKS list. */
    public STResponseData disks() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonArray disks = m.factArray("DISKS");
        JsonObject r = new JsonObject();
        String[][] map = {{"STORAGEINDEX", "INDEX"}, {"STORAGELASTSIZE", "FREE"}, {"STORAGEPOSITION", "POSITION"},
                {"STORAGESNO", "SNO"}, {"STORAGESTATUS", "STATUS"}, {"STORAGETOTALSIZE", "TOTAL"},
                {"STORAGETYPE", "TYPE"}, {"STORAGEMEDIUMTYPE", "MEDIUM"}, {"STORAGEUNIT", "UNIT"}};
        for (String[] k : map) {
            JsonArray a = new JsonArray();
            for (JsonElement d : disks) {
                a.add(d.getAsJsonObject().get(k[1]));
            }
            r.add(k[0], a);
        }
        r.addProperty("STORAGECOUNT", disks.size());
        return Mdvr.reply("GETDISKINFO", r);
    }

    /** Formats a storage: it is emptied and its recordings are gone; the answer comes once it is done. */
    public STResponseData format(int index, STNetDevFormatType type) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        try {
            Thread.sleep(m.taskMillis("FORMAT"));
        } catch (InterruptedException e) {
            return Mdvr.refused(Mdvr.E_FAILED);
        }
        synchronized (m) {
            for (JsonElement d : m.doc.getAsJsonArray("DISKS")) {
                JsonObject disk = d.getAsJsonObject();
                if (disk.get("INDEX").getAsInt() == index) {
                    disk.add("FREE", disk.get("TOTAL"));
                    disk.addProperty("FS", type == null ? "N9M" : type.name());
                    m.recordings.clear(disk.get("DISK").getAsString());
                    return Mdvr.done();
                }
            }
        }
        return Mdvr.refused(Mdvr.E_PARAM);
    }

    public int uploadState(boolean on) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        m.setUploadState(on);
        if (on) {
            // a new listener hears the e-lock's state and, once a login, the trip's driving alarms
            m.pushLock();
            if (!drivingAlarmsReported) {
                drivingAlarmsReported = true;
                m.pushDrivingAlarms();
            }
        }
        return Mdvr.E_OK;
    }

    public STResponseData mdvrParam(STEnumType.STNetDevParamType type) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        switch (type) {
            case MDVR_PCA:
                return m.configPath("PCA");
            case MDVR_REDEV:
                return m.configPath("REDEV");
            case MDVR_PORT:
                return m.configPath("PORT");
            case MDVR_GSP_TM: {
                JsonObject gsp = new JsonObject();
                synchronized (m) {
                    gsp.add("TM", Mdvr.obj(m.mdvr(), "GSP").get("TM"));
                }
                JsonObject mdvr = new JsonObject();
                mdvr.add("GSP", gsp);
                JsonObject out = new JsonObject();
                out.add("MDVR", mdvr);
                out.addProperty("SERIAL", 0);
                return Mdvr.flat(out);
            }
            default: {
                JsonObject svip;
                synchronized (m) {
                    svip = Mdvr.obj(m.mdvr(), "SVIP").deepCopy();
                }
                return Mdvr.reply("GETSVIP", svip);
            }
        }
    }

    public int carLock(boolean locked) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        synchronized (m) {
            // STATE 1: the lock is open (unlocked), 0: closed (locked)
            Mdvr.obj(Mdvr.obj(m.doc, "GENERALSTATUS"), "ELECTRONIC_LOCK_STATUS").addProperty("STATE", locked ? 0 : 1);
        }
        m.pushLock();
        return Mdvr.E_OK;
    }

    // ---------------------------------------------------------------- import / export / upgrade

    public STResponseData importFile(String kind) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.importFromUsb(kind);
    }

    public STResponseData exportFile(STNetDevExportFileType type, STNetDevExportFileType.STNetDevExportAlarmType alarm,
                                     String begin, String end) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        String kind = type.name() + (alarm == STNetDevExportFileType.STNetDevExportAlarmType.DSM ? "_DSM" : "");
        return m.exportToUsb("EXPORT:" + type.name(), kind, begin, end);
    }

    public STResponseData exportProgress(STNetDevExportFileType type) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.progress("EXPORT:" + type.name());
    }

    public STResponseData importProgress() {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.progress("IMPORT");
    }

    public int stopExport(STNetDevExportFileType type) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        return m.stopTask("EXPORT:" + type.name()) ? Mdvr.E_OK : Mdvr.E_NO_TASK;
    }

    public int stopBackup() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        return m.stopTask("BACKUP") ? Mdvr.E_OK : Mdvr.E_NO_TASK;
    }

    /**
     * A parameter file from the phone goes to the device as an import task (polled as the
     * import); the device holds it once the task ends. Unreadable files are refused.
     */
    public STResponseData remoteImport(String kind, String path) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        File f = new File(path);
        if (!f.isFile()) {
            return Mdvr.refused(Mdvr.E_NO_FILE);
        }
        String text;
        try {
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return Mdvr.refused(Mdvr.E_FAILED);
        }
        Mdvr.Task t = m.startTask("IMPORT", m.taskMillis("IMPORT"));
        if (t == null) {
            return Mdvr.refused(Mdvr.E_TASK_EXISTS);
        }
        t.onDone = () -> {
            synchronized (m) {
                Mdvr.obj(m.doc, "PARAMFILES").addProperty(kind, text);
            }
        };
        return Mdvr.done();
    }

    /**
     * The device's parameter file of a kind goes to the phone as an export task of the same file
     * (GDS: GDSCONFIG_FILE); the phone has it once the task ends.
     */
    public STResponseData remoteExport(String kind, String path) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        String text;
        synchronized (m) {
            JsonObject files = Mdvr.obj(m.doc, "PARAMFILES");
            text = files.has(kind) ? files.get(kind).getAsString() : null;
        }
        if (text == null) {
            return Mdvr.refused(Mdvr.E_NO_FILE);
        }
        Mdvr.Task t = m.startTask("EXPORT:" + kind + "CONFIG_FILE", m.taskMillis("EXPORT"));
        if (t == null) {
            return Mdvr.refused(Mdvr.E_TASK_EXISTS);
        }
        t.onDone = () -> {
            try {
                Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                t.error = Mdvr.E_FAILED;
                t.finishParam.addProperty("ERRORCODE", Mdvr.E_FAILED);
            }
        };
        return Mdvr.done();
    }

    public STResponseData upgrade(STNetDevUpgradeFileType type, int channel) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject finish = new JsonObject();
        String key = "UPGRADE:" + type.name();
        if (type == STNetDevUpgradeFileType.UPGRADE_IPC) {
            // channel: 1-based position of the camera in the IPC list (REDEV), reported back as INDEX
            JsonElement redev;
            synchronized (m) {
                redev = m.mdvr().get("REDEV");
            }
            if (channel < 1 || redev == null || channel > redev.getAsJsonArray().size()) {
                return Mdvr.refused(Mdvr.E_CHANNEL);
            }
            finish.addProperty("INDEX", channel);
            key += ":" + channel;
        }
        if (type == STNetDevUpgradeFileType.UPGRADE_SLALARM) {
            return upgradeSoundLightAlarm(m, key);
        }
        return m.upgradeFromUsb(type.name(), key, finish);
    }

    /**
     * The sound-light alarms the device has: a left (LSLAV) and a right (RSLAV) unit each report
     * their own result (DEVPOS 1 and 2); a single unit (SLAV) reports one overall result (0xff).
     * Each unit then carries the file's version.
     */
    private STResponseData upgradeSoundLightAlarm(Mdvr m, String key) {
        JsonObject versions = m.fact("VERSIONS");
        java.util.List<String> units = new java.util.ArrayList<>();
        for (String unit : new String[]{"LSLAV", "RSLAV", "SLAV"}) {
            if (versions.has(unit) && !versions.get(unit).getAsString().isEmpty()) {
                units.add(unit);
            }
        }
        boolean sides = units.contains("LSLAV") || units.contains("RSLAV");
        JsonObject finish = new JsonObject();
        finish.addProperty("DEVPOS", sides ? ("LSLAV".equals(units.get(0)) ? 1 : 2) : 0xff);
        return m.upgradeFromUsb("UPGRADE_SLALARM", key, finish, file -> {
            synchronized (m) {
                JsonObject vers = Mdvr.obj(m.doc, "VERSIONS");
                for (String unit : units) {
                    vers.add(unit, file.get("VERSION"));
                }
            }
            if (units.contains("LSLAV") && units.contains("RSLAV")) {
                JsonObject right = new JsonObject();
                right.addProperty("DEVPOS", 2);
                right.addProperty("ERRORCODE", Mdvr.E_TASK_COMPLETE);
                right.addProperty("PRO", 100);
                m.pushKey("UPEVENTSTATUS", right);
            }
        });
    }

    public STResponseData upgradeProgress(STNetDevUpgradeFileType type) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.progress("UPGRADE:" + type.name());
    }

    public STResponseData upgradeP2(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject finish = new JsonObject();
        // the task source: 1040 (P2) or 1050 (3D P2) plus the door position
        int base = type == STNetDevUpgradeFileType.UPGRADE_P2TOF ? 1050 : 1040;
        finish.addProperty("SSRC", base + door.ordinal());
        // a counter reports success (0) and then carries the file's version at its position
        finish.addProperty("ERRORCODE", Mdvr.E_OK);
        String list = type == STNetDevUpgradeFileType.UPGRADE_P2TOF ? "TV" : "MV";
        return m.upgradeFromUsb(type.name(), "P2:" + type.name() + ":" + door.name(), finish, file -> {
            synchronized (m) {
                JsonArray versions = Mdvr.obj(Mdvr.obj(m.doc, "CHNSTATUS"), "P2I").getAsJsonArray(list);
                while (versions.size() <= door.ordinal()) {
                    versions.add("");
                }
                versions.set(door.ordinal(), file.get("VERSION"));
            }
        });
    }

    public STResponseData p2Progress(STNetDevUpgradeFileType type, STNetDevUpgradeFileType.STNetDeviceP2Type door) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.progress("P2:" + type.name() + ":" + door.name());
    }

    public STResponseData upgradeRwatch(int devId, int channel) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject finish = new JsonObject();
        finish.addProperty("DEVPOS", devId);
        return m.upgradeFromUsb("UPGRADE_RWATCH", "UPGRADE:UPGRADE_RWATCH", finish);
    }

    public int upgradeSoundLightAlarms(int channelMask, int[] fileMask) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        if (channelMask == 0) {
            return Mdvr.E_PARAM;
        }
        JsonObject finish = new JsonObject();
        finish.addProperty("DEVPOS", 0xff);
        return code(m.upgradeFromUsb("UPGRADE_SLALARM", "UPGRADE:UPGRADE_SLALARM", finish));
    }

    /** The version in the upgrade file of a kind on the USB disk. */
    public STResponseData upgradeFileInfo(STNetDevUpgradeFileType type) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject files = m.usbFiles();
        if (files == null) {
            return Mdvr.refused(Mdvr.E_NO_USB);
        }
        JsonObject r = new JsonObject();
        synchronized (m) {
            JsonElement f = files.get(type.name());
            if (f == null) {
                return Mdvr.refused(Mdvr.E_NO_FILE);
            }
            r.add("VERS", f.getAsJsonObject().get("VERSION"));
        }
        return Mdvr.reply("GETUPGRADEFILEINFO", r);
    }

    /** The versions inside the firmware file on the USB disk (DEVINFO), or its absence. */
    public STResponseData upgradeFileSwInfo() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject files = m.usbFiles();
        JsonObject r = new JsonObject();
        synchronized (m) {
            JsonElement f = files == null ? null : files.get("UPGRADE_FIREWARE");
            if (f == null) {
                r.addProperty("ERRORCODE", files == null ? Mdvr.E_NO_USB : Mdvr.E_NO_FILE);
                JsonObject o = new JsonObject();
                o.add("RESPONSE", r);
                return Mdvr.flat(o);
            }
            r.add("DEVINFO", f.getAsJsonObject().get("VERSIONS").deepCopy());
        }
        return Mdvr.reply("GETUPGRADEFILESWINFO", r);
    }

    /**
     * Upgrade of the GDS box or the OBD from a file on the phone: one remote upgrade runs at a time,
     * whatever task id the app gives. The GDS box then runs the file's program (its version named
     * after the file's CRC-32); the OBD takes the engine type.
     */
    public STResponseData remoteUpgrade(String path, STRmoteUpgradeType type, int taskId, int engineType) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile()) {
            return Mdvr.refused(Mdvr.E_NO_FILE);
        }
        Mdvr.Task t = m.startTask("REMOTE", m.taskMillis("UPGRADE"));
        if (t == null) {
            return Mdvr.refused(Mdvr.E_TASK_EXISTS);
        }
        t.finishParam.addProperty("ERRORCODE", Mdvr.E_TASK_COMPLETE);
        t.onDone = () -> {
            if (type == STRmoteUpgradeType.OBD) {
                synchronized (m) {
                    Mdvr.obj(m.doc, "OBD").addProperty("ENGINE", String.valueOf(engineType));
                }
                return;
            }
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            try {
                crc.update(Files.readAllBytes(f.toPath()));
            } catch (IOException e) {
                t.error = Mdvr.E_FAILED;
                t.finishParam.addProperty("ERRORCODE", Mdvr.E_FAILED);
                return;
            }
            synchronized (m) {
                Mdvr.obj(m.doc, "VERSIONS").addProperty("GDS", String.format("GDS_%08X", crc.getValue()));
            }
        };
        return Mdvr.done();
    }

    public STResponseData remoteUpgradeProgress(int taskId) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.progress("REMOTE");
    }

    /** A maintenance file sent from the phone; the device reports NMSG_TASK_STOP when stored. */
    public int sendFile(String path, String location, int taskId) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile()) {
            return Mdvr.E_NO_FILE;
        }
        Mdvr.Task t = m.startTask("SENDFILE:" + taskId, m.taskMillis("SENDFILE"));
        if (t == null) {
            return Mdvr.E_TASK_EXISTS;
        }
        t.total = f.length();
        t.finishParam.addProperty("NOPUSH", true);
        t.onDone = () -> {
            synchronized (m) {
                Mdvr.obj(m.doc, "RECEIVEDFILES").addProperty(f.getName(), location);
            }
            m.push(STNetDevMsgType.NMSG_TASK_STOP, null);
        };
        return Mdvr.E_OK;
    }

    public STResponseData sendFileProgress(int taskId) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.sizeProgress("SENDFILE:" + taskId);
    }

    /** One-shot control events: imports, exports, deletes of device files, the power box upgrade. */
    public STResponseData ctrlEvent(int event, String begin, String end) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        STNetRequestCtrlEventType e = STNetRequestCtrlEventType.of(event);
        if (e == null) {
            return Mdvr.refused(Mdvr.E_UNSUPPORTED);
        }
        String name = e.name();
        switch (e) {
            case DELETE_AI_ALARM_MP3_FILE:
                return m.deleteImported("AI_MP3_FILE");
            case DELETE_SCHOOLBUS_ALARM_MP3_FILE:
                return m.deleteImported("SCHOOL_BUS_ALARM_MP3_FILE");
            case DELETE_VIDEO_ENCRYPT_KEY:
                return m.deleteImported("VIDEO_ENCRYPT_KEY");
            case REMOVE_DRIVER_CHECK_FILE:
                return m.deleteImported("DRIVER_RESP_SURE");
            case UPGRADE_POWER_BOX:
                return m.upgradeFromUsb(name, "UPGRADE:" + name, new JsonObject());
            default:
                if (name.startsWith("IMPORT_")) {
                    return m.importFromUsb(name.substring("IMPORT_".length()));
                }
                return m.exportToUsb("EXPORT:" + name, name.substring("EXPORT_".length()), begin, end);
        }
    }

    // ---------------------------------------------------------------- reset

    public STResponseData setDefault(STRestoreType type, long channelBits) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        if (type == STRestoreType.DEVICE) {
            m.restoreDefaults();
            return Mdvr.done();
        }
        // IPC reset: every IPC (REDEV entry) of a channel in the mask gets its defaults back.
        JsonArray result = new JsonArray();
        synchronized (m) {
            JsonElement redev = m.mdvr().get("REDEV");
            JsonElement defRedev = JsonTree.at(m.defaultsTree(), "MDVR.REDEV");
            for (int ch = 0; ch < m.channels(); ch++) {
                if ((channelBits >> ch & 1) == 0) {
                    result.add(0);
                    continue;
                }
                boolean have = redev != null && redev.isJsonArray() && ch < redev.getAsJsonArray().size();
                if (have && defRedev != null && ch < defRedev.getAsJsonArray().size()) {
                    redev.getAsJsonArray().set(ch, defRedev.getAsJsonArray().get(ch).deepCopy());
                    result.add(0);
                } else {
                    result.add(1);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("CHNRESULT", result);
        return Mdvr.reply("RESTOREIPC", r);
    }

    // ---------------------------------------------------------------- status

    public STResponseData utc() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject r = m.fact("UTC");
        r.addProperty("CURT", System.currentTimeMillis() / 1000);
        return Mdvr.replyModule("GETCTRLUTC", r);
    }

    public STResponseData versions() {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : Mdvr.reply("GETDEVVER", m.fact("VERSIONS"));
    }

    public STResponseData allVersions() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject o = new JsonObject();
        o.add("VERS", m.fact("ALLVERSIONS"));
        return Mdvr.flat(o);
    }

    public STResponseData panelVersion() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject o = new JsonObject();
        o.add("PTMVER", m.fact("VERSIONS").get("PTMV"));
        return Mdvr.flat(o);
    }

    public STResponseData ipcVersions(int channel) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonArray vers = new JsonArray();
        for (JsonElement e : m.factArray("IPCVERS")) {
            if (e.getAsJsonObject().get("INDEX").getAsInt() == channel) {
                vers.add(e);
            }
        }
        JsonObject r = new JsonObject();
        r.add("VERS", vers.size() > 0 ? vers : m.factArray("IPCVERS"));
        return Mdvr.replyModule("GETIPCVERS", r);
    }

    /**
     * The maintenance check (fact YUNWEI); its storage part S is one record per DISKS entry, in
     * PassRecord's codes: type 0 hard disk, 1 SD card, 2 USB disk; state 0 none, 4 full, 5 normal;
     * health 0 healthy, 3 unusable (a missing disk).
     */
    public STResponseData maintenanceCheck(String begin, String end) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject r = m.fact("YUNWEI");
        JsonArray records = new JsonArray();
        for (JsonElement e : m.factArray("DISKS")) {
            JsonObject disk = e.getAsJsonObject();
            boolean present = disk.get("STATUS").getAsInt() != 0;
            JsonObject pr = new JsonObject();
            pr.addProperty("ST", Arrays.asList("DISK", "SDCARD", "USB").indexOf(disk.get("DISK").getAsString()));
            pr.addProperty("MS", !present ? 0 : disk.get("FREE").getAsInt() == 0 ? 4 : 5);
            pr.addProperty("HS", present ? 0 : 3);
            pr.add("SN", disk.get("INDEX"));
            pr.add("SID", disk.get("SNO"));
            records.add(pr);
        }
        JsonObject s = new JsonObject();
        s.addProperty("SNO", records.size());
        s.add("PR", records);
        r.add("S", s);
        r.addProperty("T", Mdvr.now("yyyyMMddHHmmss"));
        return Mdvr.replyModule("DEVVERIFY", r);
    }

    public STResponseData hwTable() {
        Mdvr m = device;
        // RCT and SCT at the top of the answer, where the module screens read them
        return m == null ? Mdvr.offline() : Mdvr.flat(m.fact("HWTABLE"));
    }

    /**
     * A command on the table with its super password (fact SUPERPWD): a wrong one is refused as a
     * wrong password; else the super password becomes the new one, or the configured accessories
     * (SCT) become the ones the device finds (RCT).
     */
    public STResponseData controlHwTable(boolean changePassword, String password, String newPassword) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        synchronized (m) {
            if (!m.doc.get("SUPERPWD").getAsString().equals(password)) {
                return Mdvr.refused(Mdvr.E_USER_OR_PASSWORD);
            }
            if (changePassword) {
                m.doc.addProperty("SUPERPWD", newPassword);
            } else {
                JsonObject table = m.doc.getAsJsonObject("HWTABLE");
                table.add("SCT", table.get("RCT").deepCopy());
            }
        }
        return Mdvr.done();
    }

    /** Channel status by bits: 0x0F cameras (CPI, TSI), 16 passenger counters (P2I), 32 body cameras. */
    public STResponseData channelStatus(int bits) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject all = m.fact("CHNSTATUS");
        JsonObject r = new JsonObject();
        if ((bits & 0x0F) != 0) {
            r.add("CPI", all.get("CPI"));
            r.add("TSI", all.get("TSI"));
        }
        if ((bits & 0x10) != 0) {
            r.add("P2I", all.get("P2I"));
        }
        if ((bits & 0x20) != 0) {
            r.add("BWCS", all.get("BWCS"));
        }
        return Mdvr.reply("GETDEVSTATUSINFO", r);
    }

    public STResponseData generalStatus(int bits) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject all = m.fact("GENERALSTATUS");
        modules(Mdvr.obj(all, "ALL"), m.fact("RUNINFO"));
        // each input's state as the IO status reports it (setInput changes it there)
        JsonArray inputs = m.fact("IO").getAsJsonArray("IO");
        JsonArray ios = Mdvr.obj(all, "ALL").getAsJsonArray("IO");
        for (int i = 0; i < ios.size() && i < inputs.size(); i++) {
            ios.get(i).getAsJsonObject().add("STATUS", inputs.get(i).getAsJsonObject().get("S"));
        }
        // each centre server's state (1: connected to its main server) as the server table tells it
        JsonArray cs = serverTable(m).getAsJsonArray("CS");
        JsonArray centres = new JsonArray();
        for (int i = 0; i < cs.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("IDX", i);
            c.add("STATUS", cs.get(i));
            centres.add(c);
        }
        Mdvr.obj(all, "ALL").add("CENTERSERVER", centres);
        JsonObject r = new JsonObject();
        for (STQueryStatusType t : STQueryStatusType.values()) {
            // ALL (every bit) adds the device's module sections to the five status sections
            if ((bits & t.getValue()) == t.getValue() && all.has(t.name())) {
                JsonTree.merge(r, all.getAsJsonObject(t.name()));
            }
        }
        return Mdvr.reply("GETDEVGENERALSTATUS", r);
    }

    /**
     * The cellular, Wi-Fi and GPS sections of the general status (COMM, WIFI, GPS) told from the
     * device's one module state, the run info's (4G, WIFI, GPS), in the general status's codes.
     */
    private static void modules(JsonObject all, JsonObject run) {
        JsonObject cell = run.getAsJsonObject("4G");
        JsonObject comm = all.getAsJsonArray("COMM").get(0).getAsJsonObject();
        comm.addProperty("MS", cell.get("ST").getAsInt() == 1 ? 0 : 1); // here 1 is "absent"
        comm.add("NT", cell.get("NM")); // 2G, 3G, 4G
        comm.add("SIMS", cell.get("SS"));
        comm.add("BHS", cell.get("BS"));
        comm.addProperty("RSSI", -140 + 15 * cell.get("SI").getAsInt()); // level 1-5 as dBm
        for (String k : new String[]{"MN", "IMEI", "SVER", "IP"}) {
            comm.add(k, cell.get(k));
        }
        JsonObject wifi = run.getAsJsonObject("WIFI");
        JsonObject w = all.getAsJsonArray("WIFI").get(0).getAsJsonObject();
        w.addProperty("MS", wifi.get("MS").getAsInt() == 1 ? 0 : 1);
        w.add("SL", wifi.get("SL"));
        int gps = run.getAsJsonObject("GPS").get("S").getAsInt();
        JsonObject g = all.getAsJsonObject("GPS");
        g.addProperty("GS", gps == 2 ? 0 : gps == 3 ? 1 : 2); // fixed, no fix, no module
        g.add("GPN", run.getAsJsonObject("GPS").get("N"));
    }

    public int controlCmd(STNetCtrlCmdType type) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        synchronized (m) {
            m.doc.addProperty("POWERSTATE", type.name());
        }
        if (type == STNetCtrlCmdType.REBOOT || type == STNetCtrlCmdType.TIMING_REBOOT) {
            m.reboot();
        }
        return Mdvr.E_OK;
    }

    /** The camera each channel shows (CHNSIG) and its switch. */
    public STResponseData channelCameras() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject r = new JsonObject();
        r.add("CHNSIG", m.factArray("CHNSIG"));
        return Mdvr.reply("GETGENERALDEVCTRL", r);
    }

    public int switchChannelCameras(ChnSigInfo[] infos) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        if (infos == null) {
            return Mdvr.E_PARAM;
        }
        JsonArray now;
        synchronized (m) {
            JsonArray sig = m.doc.getAsJsonArray("CHNSIG");
            for (ChnSigInfo info : infos) {
                boolean found = false;
                for (JsonElement e : sig) {
                    if (e.getAsJsonObject().get("CHN").getAsInt() == info.chn) {
                        e.getAsJsonObject().addProperty("SIG", info.sig);
                        found = true;
                    }
                }
                if (!found) {
                    JsonObject o = new JsonObject();
                    o.addProperty("CHN", info.chn);
                    o.addProperty("SIG", info.sig);
                    sig.add(o);
                }
            }
            now = sig.deepCopy();
        }
        JsonObject p = new JsonObject();
        p.add("CHNSIG", now);
        m.pushKey("DEVINFOCHANGEUPLOAD", p);
        return Mdvr.E_OK;
    }

    public STResponseData logConfig() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject r = new JsonObject();
        r.add("LOGCFG", m.factArray("LOGCFG"));
        return Mdvr.replyModule("GETLOGCFG", r);
    }

    public int setLogConfig(List<LogLevelInfo> levels) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        if (levels == null) {
            return Mdvr.E_PARAM;
        }
        JsonArray cfg = JsonParser.parseString(Mdvr.json(levels)).getAsJsonArray();
        synchronized (m) {
            m.doc.add("LOGCFG", cfg);
        }
        return Mdvr.E_OK;
    }

    /** Sets a yes/no flag of the device state (acceptance mode, audio test, GPS OSD, mosaic...). */
    public STResponseData flag(String name, boolean on) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        synchronized (m) {
            Mdvr.obj(m.doc, "FLAGS").addProperty(name, on);
        }
        return Mdvr.done();
    }

    public STResponseData restorePanelPassword() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        synchronized (m) {
            Mdvr.obj(m.doc, "FLAGS").addProperty("PANELPWD_RESTORED", Mdvr.now("yyyyMMddHHmmss"));
        }
        return Mdvr.done();
    }

    /** A calibration run (six-axis sensor): its time is kept in the device state. */
    public int calibrate(String name) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        synchronized (m) {
            Mdvr.obj(m.doc, "CALIBRATED").addProperty(name, Mdvr.now("yyyyMMddHHmmss"));
        }
        return Mdvr.E_OK;
    }

    /** A panic button pressed from the phone raises an alarm on the device. */
    public int panicButton(int buttonType, String policeId) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        JsonObject p = new JsonObject();
        p.addProperty("ALARMTYPE", 0x04);
        p.addProperty("TRIGGERTYPE", buttonType);
        p.addProperty("USE", policeId == null ? "" : policeId);
        p.addProperty("CURRENTTIME", System.currentTimeMillis() / 1000 + 8 * 3600);
        m.pushKey("ALARMINFO", p);
        return Mdvr.E_OK;
    }

    /**
     * A message passed through to the device's own applications (header DT 3 = JSON body of L
     * bytes): the device keeps the last one it took, e.g. {"ZBAIALARM":0} for a test alarm.
     */
    public STResponseData proxyMsg(java.util.Map<String, Object> header, byte[] body) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject message;
        try {
            message = JsonParser.parseString(new String(body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Mdvr.refused(Mdvr.E_PARAM);
        }
        Object length = header.get("L");
        if (!(length instanceof Integer) || (Integer) length != body.length) {
            return Mdvr.refused(Mdvr.E_PARAM);
        }
        synchronized (m) {
            m.doc.add("PROXYMSG", message);
        }
        return Mdvr.done();
    }

    /** A command this device does not have. */
    public STResponseData unsupported() {
        return device == null ? Mdvr.offline() : Mdvr.refused(Mdvr.E_UNSUPPORTED);
    }

    public int channelCommand(int channel) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        return channel >= 0 && channel < m.channels() ? Mdvr.E_OK : Mdvr.E_CHANNEL;
    }

    public int ptz(String command, int channel, int preset) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        if (channel < 0 || channel >= m.channels()) {
            return Mdvr.E_CHANNEL;
        }
        synchronized (m) {
            JsonObject ptz = Mdvr.obj(Mdvr.obj(m.doc, "PTZ"), String.valueOf(channel));
            ptz.addProperty("LAST", command);
            JsonObject presets = Mdvr.obj(ptz, "PRESETS");
            if ("SetPresetPosition".equals(command)) {
                presets.addProperty(String.valueOf(preset), Mdvr.now("yyyyMMddHHmmss"));
            } else if ("ClearPresetPosition".equals(command)) {
                presets.remove(String.valueOf(preset));
            } else if ("InvokePresetPosition".equals(command) && !presets.has(String.valueOf(preset))) {
                return Mdvr.E_PARAM;
            }
        }
        return Mdvr.E_OK;
    }

    public STResponseData passengers(int door) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonObject r = m.fact("PASSENGERS");
        r.addProperty("DOOR", door);
        return Mdvr.reply("GETAPCINFO", r);
    }

    public int clearPassengers(int door) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        synchronized (m) {
            JsonObject counts = Mdvr.obj(m.doc, "PASSENGERS");
            counts.addProperty("getonNum", 0);
            counts.addProperty("getoffNum", 0);
        }
        return Mdvr.E_OK;
    }

    public STResponseData storagePasswords(List<Integer> indexes) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonArray sk = new JsonArray();
        for (JsonElement e : m.factArray("STORAGEKEYS")) {
            if (indexes == null || indexes.contains(e.getAsJsonObject().get("STORAGEINDEX").getAsInt())) {
                sk.add(e);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ERRORCODE", 0);
        o.add("SK", sk);
        return Mdvr.flat(o);
    }

    /** Secondary (playback) passwords of the users: RESPONSE.UIF [{UN, SPW}]. */
    public STResponseData playbackPasswords() {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        JsonArray uif = new JsonArray();
        synchronized (m) {
            JsonObject usr = Mdvr.obj(m.mdvr(), "USRMNG");
            if (usr.has("USRINFO")) {
                for (JsonElement e : usr.getAsJsonArray("USRINFO")) {
                    JsonObject u = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("UN", u.get("USRNAME"));
                    o.add("SPW", u.has("USRSPW") ? u.get("USRSPW") : u.get("USRPWD"));
                    uif.add(o);
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("UIF", uif);
        return Mdvr.reply("GETPLAYBACKPWD", r);
    }

    // ---------------------------------------------------------------- configuration

    public STResponseData getConfig(String request, boolean defaults) {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.getConfig(request, defaults);
    }

    public int setConfig(String tree) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        int result = m.setConfig(tree);
        if (result == Mdvr.E_OK && tree.contains("\"C28P\"")) {
            // A new 1062 C28 calibration runs the device's algorithm, which reports every
            // channel's calibration state (CS 1 = calibrated) in its remote-device list.
            m.pushKey("DEVINFOCHANGEUPLOAD", m.c28Report());
        }
        return result;
    }

    /** Camera parameters: a PCA tree (or a bare {"PCA":[...]}) merged into the configuration. */
    public int setCameraParams(String json) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            if (!o.has("MDVR")) {
                JsonObject w = new JsonObject();
                w.add("MDVR", o);
                o = w;
            }
            return m.setConfig(o.toString());
        } catch (RuntimeException e) {
            return Mdvr.E_PARAM;
        }
    }

    /** Picture settings of the channels in the mask, kept in MDVR.SVIP. */
    public int setVideoParam(int mask, int[] bright, int[] chroma, int[] contrast, int[] saturation) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        synchronized (m) {
            JsonObject svip = Mdvr.obj(m.mdvr(), "SVIP");
            String[] keys = {"BRIGHT", "CHROMA", "CONTRAST", "SATURATION"};
            int[][] values = {bright, chroma, contrast, saturation};
            for (int k = 0; k < keys.length; k++) {
                JsonArray a = svip.has(keys[k]) ? svip.getAsJsonArray(keys[k]) : new JsonArray();
                for (int ch = 0; ch < m.channels(); ch++) {
                    if (a.size() <= ch) {
                        a.add(0);
                    }
                    if ((mask >> ch & 1) != 0) {
                        a.set(ch, new com.google.gson.JsonPrimitive(values[k][ch]));
                    }
                }
                svip.add(keys[k], a);
            }
        }
        return Mdvr.E_OK;
    }

    public int registerDriver(String name, String id, SnapFileInfo[] snaps) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        if (name == null || name.isEmpty() || snaps == null || snaps.length == 0) {
            return Mdvr.E_PARAM;
        }
        JsonObject d = new JsonObject();
        d.addProperty("NAME", name);
        d.addProperty("ID", id);
        JsonArray pics = new JsonArray();
        for (SnapFileInfo s : snaps) {
            JsonObject p = new JsonObject();
            p.addProperty("TIME", s.picTime);
            p.addProperty("UUID", s.uuid);
            pics.add(p);
        }
        d.add("SNAPS", pics);
        synchronized (m) {
            JsonElement list = m.doc.get("DRIVERS");
            if (list == null || !list.isJsonArray()) {
                list = new JsonArray();
                m.doc.add("DRIVERS", list);
            }
            list.getAsJsonArray().add(d);
        }
        // The device answers a registration later, with a push.
        JsonObject result = new JsonObject();
        result.addProperty("ERRORCODE", 0);
        JsonObject push = new JsonObject();
        push.addProperty("KEY", "DINFOREGISTERRESULT");
        push.add("PARAM", result);
        m.push(STNetDevMsgType.NMSG_JSON, push);
        return Mdvr.E_OK;
    }

    /** A face snapshot of a channel's camera saved on the phone. */
    public STResponseData remoteFace(int channel, String savePath) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        if (channel < 0 || channel >= m.channels()) {
            return Mdvr.refused(Mdvr.E_CHANNEL);
        }
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            // the camera's picture at its main-stream size, as the other snapshots
            int[] size = m.mainSize(channel);
            out.write(VideoSource.bmp(channel, 0, size[0], size[1]));
        } catch (IOException e) {
            return Mdvr.refused(Mdvr.E_FAILED);
        }
        JsonObject r = new JsonObject();
        r.addProperty("PICNAME", savePath);
        // The app keeps these two to name the snapshot when it registers the driver.
        r.addProperty("UUID", java.util.UUID.randomUUID().toString());
        r.addProperty("PICTIME", Mdvr.now("yyyyMMddHHmmss"));
        return Mdvr.reply("GETREMOTEFACE", r);
    }

    // ---------------------------------------------------------------- recordings

    public STResponseData calendar(long channelBits, com.symetia.common.STSearchDiskType disk, int year, int month) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        return Mdvr.reply("SEARCHCALENDAR", m.recordings.calendar(channelBits, Recordings.disk(disk), year, month));
    }

    public STResponseData fileList(long channelBits, com.symetia.common.STSearchDiskType disk, String begin, String end) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        return Mdvr.reply("SEARCHFILELIST", m.recordings.fileList(channelBits, Recordings.disk(disk), begin, end));
    }

    public STResponseData totalSize(STEnumType.STFileDataType data, String begin, String end, STNetDevDiskType disk,
                                    long channelBits) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        long total = 0;
        for (Recordings.Rec r : m.recordings.find(channelBits, Recordings.disk(disk), begin, end)) {
            total += data == STEnumType.STFileDataType.BLACKBOX ? r.seconds() * Blackbox.BYTES_PER_SECOND : r.size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("TOTALSIZE", total);
        return Mdvr.flat(o);
    }

    public STResponseData lock(boolean lock, long channelBits, String[] begins, String[] ends) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        if (begins == null || ends == null || begins.length != ends.length) {
            return Mdvr.refused(Mdvr.E_PARAM);
        }
        int n = 0;
        for (int i = 0; i < begins.length; i++) {
            n += m.recordings.lock(lock, channelBits, begins[i], ends[i]);
        }
        return n == 0 ? Mdvr.refused(Mdvr.E_NO_FILE) : Mdvr.done();
    }

    /** Backup of recordings to the USB disk; 33 when the range holds none. */
    public STResponseData backup(STNetDevBackupType type, String begin, String end, long channelBits,
                                 STNetDevDiskType disk, STNetRecordVideoType recordType) {
        Mdvr m = device;
        if (m == null) {
            return Mdvr.offline();
        }
        if (m.usbFiles() == null) {
            return Mdvr.refused(Mdvr.E_NO_USB);
        }
        long bytes = 0;
        int files = 0;
        for (Recordings.Rec r : m.recordings.find(channelBits, Recordings.disk(disk), begin, end)) {
            if (recordType == STNetRecordVideoType.ALARM_RECORD && r.type != 1) {
                continue;
            }
            bytes += r.size();
            files++;
        }
        if (files == 0) {
            return Mdvr.refused(Mdvr.E_NO_FILE);
        }
        Mdvr.Task t = m.startTask("BACKUP", m.taskMillis("BACKUP"));
        if (t == null) {
            return Mdvr.refused(Mdvr.E_TASK_EXISTS);
        }
        final long total = bytes;
        final int count = files;
        t.onDone = () -> {
            JsonObject f = new JsonObject();
            f.addProperty("TYPE", type.name());
            f.addProperty("BEGIN", begin);
            f.addProperty("END", end);
            f.addProperty("FILES", count);
            f.addProperty("SIZE", total);
            synchronized (m) {
                JsonObject usb = m.usbFiles();
                if (usb != null) {
                    usb.add("BACKUP_" + Mdvr.now("yyyyMMddHHmmss"), f);
                }
            }
        };
        return Mdvr.done();
    }

    public STResponseData backupProgress() {
        Mdvr m = device;
        return m == null ? Mdvr.offline() : m.progress("BACKUP");
    }

    private static int code(STResponseData r) {
        if (r.getError() != 7) {
            return r.getError();
        }
        return JsonParser.parseString(r.getResponseStr()).getAsJsonObject().get("ERRORCODE").getAsInt();
    }
}
