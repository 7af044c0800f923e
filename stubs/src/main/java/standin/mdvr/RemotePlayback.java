// Part of the stand-in MDVR behind the vendor device SDK stand-in: remote playback
// (STNetPlayback) of the device's recordings: a play position that advances with the clock and
// the speed, pictures in the views, and the TIME / VIDEOPROPERTY / FPSINFO events.
package standin.mdvr;

import android.view.SurfaceView;

import com.google.gson.JsonObject;
import com.symetia.common.STSearchDiskType;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RemotePlayback {
    private final Session session;
    /** Views per playing channel. */
    private final Map<Integer, Live> channels = new LinkedHashMap<>();
    private String disk;
    private String end;
    /** Play position in ms since the epoch and the wall time it was taken at. */
    private long position;
    private long positionAt;
    private int speed = 1;
    private boolean paused;
    private String recordPath;
    private long recordFrom;

    public RemotePlayback(Session session) {
        this.session = session;
    }

    /**
     * Opens the channels of the bit mask from begin; views are given in channel order. Returns
     * 0x21 when none of them has a recording in the range.
     */
    public synchronized int open(long channelBits, SurfaceView[] views, String begin, String end,
                                 STSearchDiskType diskType) {
        Mdvr m = session.device();
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        stop();
        this.disk = Recordings.disk(diskType);
        List<Recordings.Rec> recs = m.recordings.find(channelBits, disk, begin, end);
        if (recs.isEmpty()) {
            return Mdvr.E_NO_FILE;
        }
        this.end = end;
        String first = recs.get(0).start.compareTo(begin) > 0 ? recs.get(0).start : begin;
        position = Recordings.parse(first).getTime();
        positionAt = System.currentTimeMillis();
        speed = 1;
        paused = false;
        int v = 0;
        for (int ch = 0; ch < 64; ch++) {
            if ((channelBits >> ch & 1) != 0) {
                SurfaceView view = views != null && v < views.length ? views[v] : null;
                v++;
                add(ch, view);
            }
        }
        return Mdvr.E_OK;
    }

    private void add(int ch, SurfaceView view) {
        Live old = channels.remove(ch);
        if (old != null) {
            old.stop();
        }
        Live live = new Live(ch, view);
        channels.put(ch, live);
        event(STNetDevMsgType.NMSG_JSON, LiveStream.keyed("VIDEOPROPERTY",
                LiveStream.property(ch, new int[]{VideoSource.WIDTH, VideoSource.HEIGHT})));
        boolean lead = channels.size() == 1;
        live.start(() -> second(ch, live, lead));
    }

    /** Once a second per channel: the position (TIME) and frame rate, and the end of the range. */
    private void second(int ch, Live live, boolean lead) {
        String time;
        boolean over;
        synchronized (this) {
            long now = now();
            time = Recordings.format(new java.util.Date(now));
            over = end != null && time.compareTo(end) >= 0;
            live.setPaused(paused || over);
        }
        live.setCaption(time);
        if (over) {
            return;
        }
        JsonObject p = new JsonObject();
        p.addProperty("TIME", time);
        p.addProperty("CH", ch);
        JsonObject o = new JsonObject();
        o.add("PARAM", p);
        event(STNetDevMsgType.NMSG_JSON, o);
        JsonObject fps = new JsonObject();
        fps.addProperty("CH", ch);
        fps.addProperty("RECVEVIDEO", String.valueOf(live.delivered()));
        fps.addProperty("DECODEVIDEO", String.valueOf(live.delivered()));
        event(STNetDevMsgType.NMSG_FPS_INFO, LiveStream.keyed("FPSINFO", fps));
    }

    private long now() {
        if (paused) {
            return position;
        }
        return position + (System.currentTimeMillis() - positionAt) * speed;
    }

    private void mark() {
        position = now();
        positionAt = System.currentTimeMillis();
    }

    public synchronized void stop() {
        stopRecord();
        for (Live l : channels.values()) {
            l.stop();
        }
        channels.clear();
    }

    /** Speed factor; negative values play backwards. */
    public synchronized int speed(int s) {
        if (channels.isEmpty()) {
            return Mdvr.E_NO_TASK;
        }
        if (s == 0) {
            return Mdvr.E_PARAM;
        }
        mark();
        speed = s;
        return Mdvr.E_OK;
    }

    public synchronized int seek(String time) {
        if (channels.isEmpty()) {
            return Mdvr.E_NO_TASK;
        }
        try {
            position = Recordings.parse(time).getTime();
        } catch (IllegalArgumentException e) {
            return Mdvr.E_PARAM;
        }
        positionAt = System.currentTimeMillis();
        return Mdvr.E_OK;
    }

    public synchronized void pause(boolean pause) {
        mark();
        paused = pause;
    }

    /** One frame forward while paused. */
    public synchronized void frame() {
        mark();
        position += 1000 / VideoSource.FPS;
        paused = true;
    }

    public synchronized void switchSurface(int channel, SurfaceView view) {
        Live l = channels.get(channel);
        if (l != null) {
            l.setView(view);
        }
    }

    public synchronized void addStream(SurfaceView view, String offset, int channel) {
        if (session.device() == null || channel < 0) {
            return;
        }
        if (offset != null && offset.length() == 14) {
            seek(offset);
        }
        add(channel, view);
    }

    public synchronized void removeStream(int channel) {
        Live l = channels.remove(channel);
        if (l != null) {
            l.stop();
        }
    }

    /** Saves what is played from now on (the first playing channel) in the .264 container. */
    public synchronized void startRecord(String path) {
        if (channels.isEmpty() || path == null) {
            return;
        }
        recordPath = path;
        recordFrom = now();
    }

    public synchronized void stopRecord() {
        if (recordPath == null) {
            return;
        }
        int ch = channels.keySet().iterator().next();
        long seconds = Math.max(1, Math.abs(now() - recordFrom) / 1000);
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            VideoSource.writeSeconds(out, ch, seconds);
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordPath = null;
    }

    synchronized List<Integer> playing() {
        return new ArrayList<>(channels.keySet());
    }

    private void event(STNetDevMsgType type, JsonObject json) {
        Hub.playback(type, json.toString());
    }
}
