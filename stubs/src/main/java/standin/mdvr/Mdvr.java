// The stand-in MDVR behind the vendor device SDK stand-in: one recorder on this machine
// (127.0.0.1) that answers from state. Its facts, recordings, USB disk, users and configuration
// tree (with defaults) come from device.json beside this class; what the app writes changes that
// state, and tasks (import, export, upgrade, backup, downloads) advance with the clock.
package standin.mdvr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Mdvr {
    /** Setting: the port the device listens on (the app's default device port). */
    public static final String PORT_PROPERTY = "mdvr.standin.port";
    /** Setting: the device's web port (reported in MDVR.PORT.PORTLIST; default 80 as the app assumes). */
    public static final String WEB_PORT_PROPERTY = "mdvr.standin.webport";

    static final String HOST = "127.0.0.1";

    // Device error codes (the app's ErrorCode values).
    static final int E_OK = 0;
    static final int E_USER_OR_PASSWORD = 0x05;
    static final int E_FAILED = 0x06;
    static final int E_CONNECT = 0x08;
    static final int E_UNSUPPORTED = 0x0B;
    static final int E_TASK_EXISTS = 0x19;
    static final int E_CHANNEL = 0x1B;
    static final int E_UNCODED = 0x1C;
    static final int E_NO_FILE = 0x21;
    static final int E_NO_TASK = 0x28;
    static final int E_PARAM = 0x2A;
    static final int E_TASK_COMPLETE = 0x58;
    static final int E_NO_USB = 105;
    static final int E_CANCELLED = 120;

    private static final Gson GSON = new Gson();
    private static Mdvr instance;

    final int port;
    final int webPort;
    final JsonObject doc;
    /** Live configuration {"MDVR":{...}}. */
    private JsonObject config;
    private final JsonObject defaults;
    private final Map<String, Task> tasks = new HashMap<>();
    /** Login callbacks of the sessions logged in here. */
    private final Set<STNetDeviceCallback> sessions = new CopyOnWriteArraySet<>();
    final ScheduledExecutorService clock = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "mdvr-clock");
        t.setDaemon(true);
        return t;
    });
    final Recordings recordings;
    private boolean uploadState;
    private Listener listener;
    private WebPort web;

    private Mdvr(JsonObject doc, int port, int webPort) {
        this.doc = doc;
        this.port = port;
        this.webPort = webPort;
        this.defaults = doc.getAsJsonObject("DEFAULTS");
        // The web port the device reports is the one it serves.
        JsonObject portObj = obj(defaults.getAsJsonObject("MDVR"), "PORT");
        JsonArray list = portObj.has("PORTLIST") ? portObj.getAsJsonArray("PORTLIST") : new JsonArray();
        if (list.size() == 0) {
            list.add(webPort);
        } else {
            list.set(0, new JsonPrimitive(webPort));
        }
        portObj.add("PORTLIST", list);
        // The IP cameras at this machine's address (a C34's channels) are served on the device's port.
        JsonElement redev = defaults.getAsJsonObject("MDVR").get("REDEV");
        for (JsonElement e : redev instanceof JsonArray ? redev.getAsJsonArray() : new JsonArray()) {
            if (HOST.equals(e.getAsJsonObject().get("REIP").getAsString())) {
                e.getAsJsonObject().addProperty("REPORT", port);
            }
        }
        this.config = defaults.deepCopy();
        JsonTree.merge(config, doc.getAsJsonObject("CONFIG"));
        this.recordings = new Recordings(doc.getAsJsonArray("RECORDINGS"), channels());
    }

    /** Starts the device once (STManager.initMiddleWare); later calls return the same device. */
    public static synchronized Mdvr start() {
        if (instance == null) {
            int port = Integer.getInteger(PORT_PROPERTY, 9006);
            int webPort = Integer.getInteger(WEB_PORT_PROPERTY, 80);
            Mdvr m = new Mdvr(load(), port, webPort);
            // A port already bound (by this device loaded in another class loader of the same
            // process, e.g. a second test sandbox) is left to that one; the state here still works.
            try {
                m.listener = new Listener(port);
            } catch (IOException e) {
                System.err.println("stand-in MDVR: media port " + HOST + ":" + port + " busy: " + e);
            }
            try {
                m.web = new WebPort(m, webPort);
            } catch (IOException e) {
                System.err.println("stand-in MDVR: web port " + HOST + ":" + webPort + " busy: " + e);
            }
            m.clock.scheduleWithFixedDelay(m::tick, 200, 200, TimeUnit.MILLISECONDS);
            instance = m;
        }
        return instance;
    }

    /** The running device, or null before initMiddleWare. */
    public static synchronized Mdvr running() {
        return instance;
    }

    /** Opens or closes the device port, as a device that is still starting up (or off) refuses it. */
    public synchronized void listen(boolean on) throws IOException {
        if (on && listener == null) {
            listener = new Listener(port);
        } else if (!on && listener != null) {
            listener.close();
            listener = null;
        }
    }

    private static JsonObject load() {
        try (InputStream in = Mdvr.class.getResourceAsStream("device.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in MDVR document not readable", e);
        }
    }

    /**
     * The device at ip:port as the network sees it: only this machine's loopback address is
     * tried, and the port must accept a TCP connection. Null when nothing answers there.
     */
    public static Mdvr connect(String ip, int port) {
        Mdvr m = running();
        if (m == null || ip == null) {
            return null;
        }
        return listens(ip, port) && port == m.port ? m : null;
    }

    /** Whether something accepts a TCP connection at ip:port; only this machine's loopback address is tried. */
    static boolean listens(String ip, int port) {
        try {
            InetAddress address = InetAddress.getByName(ip);
            if (!address.isLoopbackAddress()) {
                return false;
            }
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(address, port), 2000);
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- replies

    static STResponseData reply(String key, JsonObject response) {
        response.addProperty("ERRORCAUSE", "SUCCESS");
        response.addProperty("ERRORCODE", 0);
        JsonObject o = new JsonObject();
        o.addProperty("KEY", key);
        o.add("RESPONSE", response);
        return new STResponseData(0, o.toString());
    }

    static STResponseData replyModule(String operation, JsonObject response) {
        response.addProperty("ERRORCAUSE", "SUCCESS");
        response.addProperty("ERRORCODE", 0);
        JsonObject o = new JsonObject();
        o.addProperty("MODULE", "DEVEMM");
        o.addProperty("OPERATION", operation);
        o.add("RESPONSE", response);
        o.addProperty("SESSION", UUID.randomUUID().toString());
        return new STResponseData(0, o.toString());
    }

    /** A plain top-level reply (no RESPONSE wrapper). */
    static STResponseData flat(JsonObject o) {
        return new STResponseData(0, o.toString());
    }

    /** The device refused: error 7 with the code both at the top and inside RESPONSE. */
    static STResponseData refused(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("ERRORCODE", code);
        JsonObject r = new JsonObject();
        r.addProperty("ERRORCODE", code);
        o.add("RESPONSE", r);
        return new STResponseData(code == E_OK ? 0 : 7, o.toString());
    }

    static STResponseData done() {
        return refused(E_OK);
    }

    /** No session (not logged in or device gone). */
    public static STResponseData offline() {
        return new STResponseData(E_CONNECT, "{}");
    }

    // ---------------------------------------------------------------- state helpers

    static JsonObject obj(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            parent.add(key, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    public synchronized JsonObject fact(String key) {
        JsonElement e = doc.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** A switch the app turns on or off (hide GPS OSD, video mosaic, ...): false until it is set. */
    public synchronized boolean flag(String name) {
        JsonObject flags = obj(doc, "FLAGS");
        return flags.has(name) && flags.get(name).getAsBoolean();
    }

    synchronized JsonArray factArray(String key) {
        JsonElement e = doc.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    public synchronized int channels() {
        return doc.getAsJsonObject("INFO").get("CHANNEL").getAsInt();
    }

    /** Whether a channel has a camera signal (NOVIDEO lists those without). */
    public synchronized boolean hasVideo(int channel) {
        for (JsonElement e : factArray("NOVIDEO")) {
            if (e.getAsInt() == channel) {
                return false;
            }
        }
        return true;
    }

    synchronized JsonObject mdvr() {
        return config.getAsJsonObject("MDVR");
    }

    /** {width, height} of a channel's main stream (MDVR.MAIN[ch].WIDTH/HEIGHT), else the sub stream's. */
    synchronized int[] mainSize(int channel) {
        JsonElement main = mdvr().get("MAIN");
        if (main instanceof JsonArray && channel < main.getAsJsonArray().size()) {
            JsonObject c = main.getAsJsonArray().get(channel).getAsJsonObject();
            if (c.has("WIDTH") && c.has("HEIGHT")) {
                return new int[]{c.get("WIDTH").getAsInt(), c.get("HEIGHT").getAsInt()};
            }
        }
        return new int[]{VideoSource.WIDTH, VideoSource.HEIGHT};
    }

    /**
     * What the 1062 C28 algorithm reports after a calibration: per channel CS 1 (calibrated) when
     * MDVR.IAP.C28P is enabled with its dot inside the 1920x1080 picture its coordinates are given
     * in, and the channel's main stream has that size; else CS 0.
     */
    synchronized JsonObject c28Report() {
        JsonObject c28 = obj(obj(mdvr(), "IAP"), "C28P");
        int x = c28.has("dotX") ? c28.get("dotX").getAsInt() : -1;
        int y = c28.has("dotY") ? c28.get("dotY").getAsInt() : -1;
        boolean on = c28.has("enable") && c28.get("enable").getAsInt() == 1 && x >= 0 && x < 1920 && y >= 0 && y < 1080;
        JsonArray rdm = new JsonArray();
        for (int ch = 0; ch < channels(); ch++) {
            JsonObject d = new JsonObject();
            d.addProperty("CS", on && java.util.Arrays.equals(mainSize(ch), new int[]{1920, 1080}) ? 1 : 0);
            rdm.add(d);
        }
        JsonObject p = new JsonObject();
        p.add("RDM", rdm);
        return p;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---------------------------------------------------------------- login and pushes

    /** Checks an account against MDVR.USRMNG.USRINFO (and the service password): 0 or code 5. */
    public synchronized int checkLogin(String user, String password) {
        if (user == null || password == null) {
            return E_USER_OR_PASSWORD;
        }
        JsonObject usr = obj(mdvr(), "USRMNG");
        JsonArray users = usr.has("USRINFO") ? usr.getAsJsonArray("USRINFO") : new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (user.equals(u.get("USRNAME").getAsString())) {
                boolean ok = password.equals(u.get("USRPWD").getAsString())
                        || password.equals(doc.get("SERVICEPWD").getAsString());
                return ok ? E_OK : E_USER_OR_PASSWORD;
            }
        }
        return E_USER_OR_PASSWORD;
    }

    /** The login level of a user: 2 for an administrator (USRTYPE 0), 1 for any other user. */
    synchronized int userLevel(String user) {
        JsonObject usr = obj(mdvr(), "USRMNG");
        JsonArray users = usr.has("USRINFO") ? usr.getAsJsonArray("USRINFO") : new JsonArray();
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("USRNAME").getAsString().equals(user)) {
                return u.get("USRTYPE").getAsInt() == 0 ? 2 : 1;
            }
        }
        return 1;
    }

    public void addSession(STNetDeviceCallback cb) {
        if (cb != null) {
            sessions.add(cb);
        }
    }

    public void removeSession(STNetDeviceCallback cb) {
        if (cb != null) {
            sessions.remove(cb);
        }
    }

    /** A JSON push to every session and registered callback. */
    void push(STNetDevMsgType type, JsonObject json) {
        Hub.device(sessions, type, json == null ? null : json.toString());
    }

    void pushKey(String key, JsonObject param) {
        JsonObject o = new JsonObject();
        o.addProperty("KEY", key);
        o.add("PARAM", param);
        push(STNetDevMsgType.NMSG_JSON, o);
    }

    /** The DEVICEDISCOVER answer of a local search: this device's address and names. */
    public void announce(java.util.Collection<STNetDeviceCallback> searchers) {
        JsonObject d;
        synchronized (this) {
            d = fact("DISCOVERY");
        }
        JsonObject wired = new JsonObject();
        wired.addProperty("Address", HOST);
        d.add("wiredNetwork", wired);
        d.addProperty("nMediaPort", port);
        JsonObject o = new JsonObject();
        o.addProperty("KEY", "DEVICEDISCOVER");
        o.add("PARAM", d);
        Hub.device(searchers, STNetDevMsgType.NMSG_JSON, o.toString());
    }

    // ---------------------------------------------------------------- configuration

    /** getDevParamInfo: the "?"-marked paths of the request, answered from the live tree. */
    public STResponseData getConfig(String request, boolean fromDefaults) {
        JsonObject req;
        try {
            req = JsonParser.parseString(request).getAsJsonObject();
        } catch (RuntimeException e) {
            return refused(E_PARAM);
        }
        JsonElement param = req.has("PARAMETER") ? req.get("PARAMETER") : req;
        JsonElement answer;
        synchronized (this) {
            answer = JsonTree.answer(param, fromDefaults ? defaults : config);
        }
        JsonObject out = answer != null && answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
        out.addProperty("SERIAL", 0);
        return flat(out);
    }

    /** setDevParamInfo: deep-merges a bare partial tree into the live tree. */
    public int setConfig(String tree) {
        JsonObject patch;
        try {
            patch = JsonParser.parseString(tree).getAsJsonObject();
        } catch (RuntimeException e) {
            return E_PARAM;
        }
        if (patch.has("PARAMETER")) {
            patch = patch.getAsJsonObject("PARAMETER");
        }
        for (String k : new String[]{"SERIAL", "MODULE", "OPERATION", "SESSION"}) {
            patch.remove(k);
        }
        if (!patch.has("MDVR") || !patch.get("MDVR").isJsonObject()) {
            return E_PARAM;
        }
        synchronized (this) {
            JsonTree.merge(config, patch);
            log("parameters set: " + String.join(",", patch.getAsJsonObject("MDVR").keySet()));
        }
        return E_OK;
    }

    /** Writes a line stamped now into the device's operation log (OPLOG), as a recorder logs what it is told. */
    synchronized void log(String text) {
        JsonObject line = new JsonObject();
        line.addProperty("DAYSAGO", 0);
        line.addProperty("TIME", now("HHmmss"));
        line.addProperty("TEXT", text);
        if (!(doc.get("OPLOG") instanceof JsonArray)) {
            doc.add("OPLOG", new JsonArray());
        }
        doc.getAsJsonArray("OPLOG").add(line);
    }

    /** A whole subtree under MDVR as {"MDVR":{key:...},"SERIAL":0}. */
    synchronized STResponseData configPath(String key) {
        JsonObject m = new JsonObject();
        JsonElement e = mdvr().get(key);
        if (e != null) {
            m.add(key, e.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("MDVR", m);
        out.addProperty("SERIAL", 0);
        return flat(out);
    }

    synchronized void mergeConfig(JsonObject mdvrPatch) {
        JsonObject p = new JsonObject();
        p.add("MDVR", mdvrPatch);
        JsonTree.merge(config, p);
    }

    synchronized void restoreDefaults() {
        config = defaults.deepCopy();
    }

    // ---------------------------------------------------------------- tasks

    /** One running job; its progress follows the clock from start to start + ms. */
    final class Task {
        final String key;
        final long start = System.currentTimeMillis();
        final long ms;
        final JsonObject finishParam = new JsonObject();
        Runnable onDone;
        int error = E_OK;
        /** Bytes moved by a transfer task (for GETSIZE/TOTALSIZE replies). */
        long total;
        boolean finished;
        /** Progress at which a cancel stopped the task; -1 while not cancelled. */
        int stoppedAt = -1;

        Task(String key, long ms) {
            this.key = key;
            this.ms = Math.max(1, ms);
        }

        int progress() {
            if (stoppedAt >= 0) {
                return stoppedAt;
            }
            if (finished) {
                return 100;
            }
            long p = (System.currentTimeMillis() - start) * 100 / ms;
            return (int) Math.min(99, Math.max(0, p));
        }
    }

    long taskMillis(String kind) {
        JsonObject t = fact("TASKMS");
        return t.has(kind) ? t.get(kind).getAsLong() : 3000;
    }

    /** Starts a task unless one with the same key runs; returns it, or null when refused. */
    synchronized Task startTask(String key, long ms) {
        Task old = tasks.get(key);
        if (old != null && !old.finished) {
            return null;
        }
        Task t = new Task(key, ms);
        tasks.put(key, t);
        return t;
    }

    synchronized Task task(String key) {
        return tasks.get(key);
    }

    /** Cancels a running task: it ends with code 120 and its result is not applied. */
    synchronized boolean stopTask(String key) {
        Task t = tasks.get(key);
        if (t == null || t.finished) {
            return false;
        }
        t.stoppedAt = t.progress();
        t.finished = true;
        t.error = E_CANCELLED;
        t.onDone = null;
        JsonObject p = new JsonObject();
        p.addProperty("ERRORCODE", E_CANCELLED);
        p.addProperty("PRO", t.progress());
        pushKey("UPEVENTSTATUS", p);
        return true;
    }

    /** Progress reply: PRO and ERRORCODE flat and inside RESPONSE; no task gives code 0x28. */
    synchronized STResponseData progress(String key) {
        Task t = tasks.get(key);
        if (t == null) {
            return refused(E_NO_TASK);
        }
        JsonObject r = new JsonObject();
        r.addProperty("PRO", t.progress());
        r.addProperty("ERRORCODE", t.error);
        JsonObject o = r.deepCopy();
        // the same progress as a share (GETSIZE of TOTALSIZE) with the device's code, "task
        // complete" once done, as the green-driving screen reads a GETPROGRESS answer
        r.addProperty("GETSIZE", t.progress());
        r.addProperty("TOTALSIZE", 100);
        r.addProperty("DEVCODE", t.finished && t.error == E_OK ? E_TASK_COMPLETE : t.error);
        o.addProperty("KEY", "GETPROGRESS");
        o.add("RESPONSE", r);
        return new STResponseData(t.error == E_OK ? 0 : 7, o.toString());
    }

    /** Transfer progress: {"RESPONSE":{"GETSIZE","TOTALSIZE"}} from the task's share of its bytes. */
    synchronized STResponseData sizeProgress(String key) {
        Task t = tasks.get(key);
        if (t == null) {
            return refused(E_NO_TASK);
        }
        JsonObject r = new JsonObject();
        r.addProperty("GETSIZE", t.total * t.progress() / 100);
        r.addProperty("TOTALSIZE", t.total);
        r.addProperty("ERRORCODE", t.error);
        JsonObject o = new JsonObject();
        o.add("RESPONSE", r);
        return new STResponseData(t.error == E_OK ? 0 : 7, o.toString());
    }

    /** Deletes a file the device took in by an import; 0x21 when there is none. */
    synchronized STResponseData deleteImported(String kind) {
        JsonObject imported = obj(doc, "IMPORTED");
        if (imported.remove(kind) == null) {
            return refused(E_NO_FILE);
        }
        return done();
    }

    synchronized JsonObject defaultsTree() {
        return defaults;
    }

    private int statusTicks;

    private void tick() {
        if (uploadState() && ++statusTicks % 10 == 0) {
            pushStatus();
        }
        java.util.List<Task> ended = new java.util.ArrayList<>();
        synchronized (this) {
            for (Task t : tasks.values()) {
                if (!t.finished && System.currentTimeMillis() - t.start >= t.ms) {
                    ended.add(t);
                }
            }
        }
        for (Task t : ended) {
            // the result is in place before the task reports 100 %
            try {
                if (t.onDone != null) {
                    t.onDone.run();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            synchronized (this) {
                t.finished = true;
            }
            if (!t.finishParam.has("ERRORCODE")) {
                t.finishParam.addProperty("ERRORCODE", t.error);
            }
            if (!t.finishParam.has("PRO")) {
                t.finishParam.addProperty("PRO", 100);
            }
            if (!t.finishParam.has("NOPUSH")) {
                pushKey("UPEVENTSTATUS", t.finishParam);
            }
        }
    }

    // ---------------------------------------------------------------- USB disk

    /** The files on the USB disk while one is plugged in (a DISKS entry of DISK "USB" with a status). */
    synchronized JsonObject usbFiles() {
        for (JsonElement d : doc.getAsJsonArray("DISKS")) {
            JsonObject disk = d.getAsJsonObject();
            if ("USB".equals(disk.get("DISK").getAsString()) && disk.get("STATUS").getAsInt() != 0) {
                return obj(obj(doc, "USB"), "FILES");
            }
        }
        return null;
    }

    /** Export of one kind to the USB disk: refused without a disk, else a task that writes the file. */
    STResponseData exportToUsb(String taskKey, String kind, String begin, String end) {
        if (usbFiles() == null) {
            return refused(E_NO_USB);
        }
        Task t = startTask(taskKey, taskMillis("EXPORT"));
        if (t == null) {
            return refused(E_TASK_EXISTS);
        }
        t.onDone = () -> {
            JsonObject file = new JsonObject();
            file.addProperty("TIME", now("yyyyMMddHHmmss"));
            file.addProperty("BEGIN", begin == null ? "" : begin);
            file.addProperty("END", end == null ? "" : end);
            if ("CONFIG".equals(kind)) {
                synchronized (this) {
                    file.add("MDVR", mdvr().deepCopy());
                }
            }
            if ("HWTABLE_FILE".equals(kind)) {
                file.add("HWTABLE", fact("HWTABLE"));
            }
            synchronized (this) {
                usbFiles().add(kind, file);
            }
        };
        return done();
    }

    /**
     * Import of one kind from the USB disk; a CONFIG file is merged into the live tree, a
     * HWTABLE_FILE's table replaces the device's.
     */
    STResponseData importFromUsb(String kind) {
        JsonObject files = usbFiles();
        if (files == null) {
            return refused(E_NO_USB);
        }
        JsonElement file;
        synchronized (this) {
            file = files.get(kind);
        }
        if (file == null) {
            return refused(E_NO_FILE);
        }
        Task t = startTask("IMPORT", taskMillis("IMPORT"));
        if (t == null) {
            return refused(E_TASK_EXISTS);
        }
        t.onDone = () -> {
            JsonObject f = file.getAsJsonObject();
            if (f.has("MDVR")) {
                mergeConfig(f.getAsJsonObject("MDVR").deepCopy());
            }
            synchronized (this) {
                if (f.has("HWTABLE")) {
                    doc.add("HWTABLE", f.get("HWTABLE").deepCopy());
                }
                obj(doc, "IMPORTED").addProperty(kind, now("yyyyMMddHHmmss"));
            }
        };
        return done();
    }

    /**
     * Upgrade of a module from its file on the USB disk (USB.FILES.<kind>): on completion the
     * file's VERSIONS are written into the device's versions; the firmware reboots (offline, then
     * online again).
     */
    STResponseData upgradeFromUsb(String kind, String taskKey, JsonObject finish) {
        return upgradeFromUsb(kind, taskKey, finish, null);
    }

    /** As above; {@code after} runs with the file's entry once the upgrade has written it. */
    STResponseData upgradeFromUsb(String kind, String taskKey, JsonObject finish,
                                  java.util.function.Consumer<JsonObject> after) {
        JsonObject files = usbFiles();
        if (files == null) {
            return refused(E_NO_USB);
        }
        JsonElement file;
        synchronized (this) {
            file = files.get(kind);
        }
        if (file == null) {
            return refused(E_NO_FILE);
        }
        Task t = startTask(taskKey, taskMillis("UPGRADE"));
        if (t == null) {
            return refused(E_TASK_EXISTS);
        }
        t.error = E_OK;
        for (Map.Entry<String, JsonElement> e : finish.entrySet()) {
            t.finishParam.add(e.getKey(), e.getValue());
        }
        if (!t.finishParam.has("ERRORCODE")) {
            t.finishParam.addProperty("ERRORCODE", E_TASK_COMPLETE);
        }
        t.onDone = () -> {
            JsonObject f = file.getAsJsonObject();
            if (f.has("VERSIONS")) {
                synchronized (this) {
                    JsonTree.merge(obj(doc, "VERSIONS"), f.getAsJsonObject("VERSIONS"));
                }
            }
            if ("UPGRADE_FIREWARE".equals(kind)) {
                reboot();
            }
            if (finish.has("INDEX") && f.has("VERSION")) {
                // an IPC camera: its entry (0-based INDEX) in the IPC version list
                int position = finish.get("INDEX").getAsInt() - 1;
                synchronized (this) {
                    JsonArray vers = doc.getAsJsonArray("IPCVERS");
                    JsonObject entry = null;
                    for (JsonElement e : vers) {
                        if (e.getAsJsonObject().get("INDEX").getAsInt() == position) {
                            entry = e.getAsJsonObject();
                        }
                    }
                    if (entry == null) {
                        entry = new JsonObject();
                        entry.addProperty("INDEX", position);
                        vers.add(entry);
                    }
                    entry.add("V", f.get("VERSION"));
                }
            }
            if (after != null) {
                after.accept(f);
            }
        };
        return done();
    }

    /** Goes offline and comes back a few seconds later, as after a reboot. */
    void reboot() {
        push(STNetDevMsgType.NMSG_DEV_OFFLINE, null);
        clock.schedule(() -> push(STNetDevMsgType.NMSG_DEV_ONLINE, null), taskMillis("REBOOT"),
                TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- status flags

    /**
     * The world's part: an input (IO.IO[index]) goes to a state, e.g. a driver turns a signal on;
     * the device reports its IO states to every session at once, asked or not.
     */
    public void setInput(int index, int state) {
        synchronized (this) {
            doc.getAsJsonObject("IO").getAsJsonArray("IO").get(index).getAsJsonObject().addProperty("S", state);
        }
        pushIo();
    }

    private void pushIo() {
        JsonObject io = fact("IO");
        Mdvr.obj(io, "P").addProperty("T", now("yyyyMMddHHmmss"));
        pushKey("UPDATEIOSTATUS", io);
    }

    /** While the app has asked for status uploads: the IO, GPS/module and load-sensor status, every 2 s. */
    private void pushStatus() {
        pushIo();
        JsonObject load = new JsonObject();
        load.add("LOAD", fact("LOAD"));
        pushKey("DEVINFOCHANGEUPLOAD", load);
        JsonObject gps = fact("GPSUPLOAD");
        // the vehicle e-lock rides along while a lock is linked: LOCKSTA 1 locked, when it is closed
        JsonObject lock = lock();
        if (lock != null) {
            gps.addProperty("LOCKSTA", lock.get("STATE").getAsInt() == 0 ? 1 : 0);
        }
        pushKey("UPLOADGPSINFO", gps);
    }

    /** The vehicle e-lock (STATE 1 open, 0 closed), or null when none is linked. */
    private JsonObject lock() {
        JsonObject lock = obj(fact("GENERALSTATUS"), "ELECTRONIC_LOCK_STATUS");
        return lock.has("LINK") && lock.get("LINK").getAsInt() == 1 ? lock : null;
    }

    /** Reports the linked e-lock's state, as the device does on a change. */
    void pushLock() {
        JsonObject lock = lock();
        if (lock != null) {
            JsonObject p = new JsonObject();
            p.add("ELECLOCK", lock);
            pushKey("DEVINFOCHANGEUPLOAD", p);
        }
    }

    /**
     * The GDS box's driving-behaviour alarms of the trip (GDSALARMS: TYPE B/E/V/S, SLOT, CMDTYPE),
     * each an ALARMINFO of type 0x24 whose GDSL marks its slot.
     */
    void pushDrivingAlarms() {
        for (JsonElement e : factArray("GDSALARMS")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray slots = new JsonArray();
            for (int i = 0; i < a.get("SLOT").getAsInt(); i++) {
                slots.add(com.google.gson.JsonNull.INSTANCE);
            }
            JsonObject d = new JsonObject();
            d.addProperty("E", 1);
            JsonObject slot = new JsonObject();
            slot.add("D", d);
            slots.add(slot);
            JsonObject gdsl = new JsonObject();
            gdsl.add(a.get("TYPE").getAsString(), slots);
            JsonObject p = new JsonObject();
            p.addProperty("ALARMTYPE", 0x24);
            p.add("CMDTYPE", a.get("CMDTYPE"));
            p.addProperty("CURRENTTIME", System.currentTimeMillis() / 1000 + 8 * 3600);
            p.addProperty("GDSL", gdsl.toString());
            pushKey("ALARMINFO", p);
        }
    }

    synchronized void setUploadState(boolean on) {
        uploadState = on;
    }

    synchronized boolean uploadState() {
        return uploadState;
    }

    static String json(Object o) {
        return GSON.toJson(o);
    }
}
