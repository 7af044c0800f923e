// Part of the stand-in MDVR behind the vendor device SDK stand-in: one live stream (STNetStream)
// of a channel: drawing, events, local recording and snapshots.
package standin.mdvr;

import android.view.SurfaceView;

import com.google.gson.JsonObject;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStreamCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LiveStream {
    private final Session session;
    public final Set<STNetStreamCallback> callbacks = new CopyOnWriteArraySet<>();
    private Live live;
    private int channel = -1;
    private STEnumType.STStreamType type;
    private boolean sound;
    private String recordPath;
    private long recordStart;

    public LiveStream(Session session) {
        this.session = session;
    }

    public synchronized int open(int channel, STEnumType.STStreamType type, SurfaceView view) {
        Mdvr m = session.device();
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        if (channel < 0 || channel >= m.channels()) {
            return Mdvr.E_CHANNEL;
        }
        close();
        this.channel = channel;
        this.type = type;
        if (!m.hasVideo(channel)) {
            event(STNetDevMsgType.NMSG_DEV_CODE, code(channel, Mdvr.E_UNCODED));
            return Mdvr.E_OK;
        }
        live = new Live(channel, view);
        event(STNetDevMsgType.NMSG_DEV_CODE, code(channel, Mdvr.E_OK));
        event(STNetDevMsgType.NMSG_JSON, keyed("VIDEOPROPERTY", property(channel, size())));
        Live l = live;
        l.start(() -> {
            l.setCaption(Mdvr.now("yyyy-MM-dd HH:mm:ss"));
            fps(channel, l.delivered());
        });
        return Mdvr.E_OK;
    }

    /** FPSINFO: the frames the stream delivered in the last second. */
    private void fps(int channel, int frames) {
        JsonObject fps = new JsonObject();
        fps.addProperty("CH", channel);
        fps.addProperty("RECVEVIDEO", String.valueOf(frames));
        fps.addProperty("DECODEVIDEO", String.valueOf(frames));
        event(STNetDevMsgType.NMSG_FPS_INFO, keyed("FPSINFO", fps));
    }

    /** {width, height} of the pictures: the channel's main-stream setting, or the sub stream's. */
    private int[] size() {
        Mdvr m = session.device();
        return type == STEnumType.STStreamType.MAIN && m != null ? m.mainSize(channel)
                : new int[]{VideoSource.WIDTH, VideoSource.HEIGHT};
    }

    public synchronized int close() {
        stopRecord();
        if (live == null) {
            return channel < 0 ? Mdvr.E_NO_TASK : Mdvr.E_OK;
        }
        live.stop();
        live = null;
        fps(channel, 0);
        return Mdvr.E_OK;
    }

    public synchronized int pause(boolean pause) {
        if (live == null) {
            return Mdvr.E_NO_TASK;
        }
        live.setPaused(pause);
        return Mdvr.E_OK;
    }

    public synchronized int switchStream(STEnumType.STStreamType type) {
        if (live == null) {
            return Mdvr.E_NO_TASK;
        }
        this.type = type;
        event(STNetDevMsgType.NMSG_JSON, keyed("VIDEOPROPERTY", property(channel, size())));
        return Mdvr.E_OK;
    }

    public synchronized int switchSurface(SurfaceView view) {
        if (live == null) {
            return Mdvr.E_NO_TASK;
        }
        live.setView(view);
        return Mdvr.E_OK;
    }

    public synchronized void sound(boolean on) {
        sound = on && live != null;
    }

    /** Local recording of the live stream: the seconds seen until stopRecord, in the .264 container. */
    public synchronized void startRecord(String path) {
        if (live == null || path == null) {
            return;
        }
        recordPath = path;
        recordStart = System.currentTimeMillis();
    }

    public synchronized void stopRecord() {
        if (recordPath == null) {
            return;
        }
        long seconds = Math.max(1, (System.currentTimeMillis() - recordStart + 999) / 1000);
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            VideoSource.writeSeconds(out, channel, seconds);
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordPath = null;
    }

    /** Snapshot of the current picture as a BMP in dir: {"PARAM":{"PICNAME":path}}. */
    public synchronized STResponseData grab(String dir) {
        if (live == null) {
            return Mdvr.refused(Mdvr.E_NO_TASK);
        }
        File d = new File(dir);
        d.mkdirs();
        File f = new File(d, "CH" + (channel + 1) + "_" + Mdvr.now("yyyyMMddHHmmss") + ".bmp");
        try (FileOutputStream out = new FileOutputStream(f)) {
            int[] size = size();
            out.write(VideoSource.bmp(channel, live.frame(), size[0], size[1]));
        } catch (IOException e) {
            return Mdvr.refused(Mdvr.E_FAILED);
        }
        JsonObject p = new JsonObject();
        p.addProperty("PICNAME", f.getAbsolutePath());
        JsonObject o = new JsonObject();
        o.add("PARAM", p);
        return Mdvr.flat(o);
    }

    private void event(STNetDevMsgType type, JsonObject json) {
        Hub.stream(callbacks, type, json.toString());
    }

    static JsonObject code(int channel, int error) {
        JsonObject o = new JsonObject();
        o.addProperty("CHANNEL", channel);
        o.addProperty("ERRORCODE", error);
        return o;
    }

    static JsonObject property(int channel, int[] size) {
        JsonObject p = new JsonObject();
        p.addProperty("CH", channel);
        p.addProperty("WIDTH", size[0]);
        p.addProperty("HEIGHT", size[1]);
        return p;
    }

    static JsonObject keyed(String key, JsonObject param) {
        JsonObject o = new JsonObject();
        o.addProperty("KEY", key);
        o.add("PARAM", param);
        return o;
    }
}
