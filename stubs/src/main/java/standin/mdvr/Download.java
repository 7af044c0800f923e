// Part of the stand-in MDVR behind the vendor device SDK stand-in: a file the device sends to
// the phone (a recording in the .264 container, the blackbox track, the operation log), written
// piece by piece over the transfer time with its progress.
package standin.mdvr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symetia.common.STResponseData;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class Download {
    /** STATE values of a record download. */
    static final int STATE_RUNNING = 1;
    static final int STATE_FAILED = 2;
    static final int STATE_DONE = 3;

    private final Session session;
    private volatile long got;
    private volatile long total;
    private volatile int state;
    private volatile boolean stopped;
    private int slot;
    private boolean blackbox;

    public Download(Session session) {
        this.session = session;
    }

    /** A recording (by FILENAME of the file list), cut to [begin, end], saved at localPath. */
    public int startRecord(String name, String localPath, String begin, String end) {
        Mdvr m = session.device();
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        Recordings.Rec r = m.recordings.byName(name);
        if (r == null) {
            return Mdvr.E_NO_FILE;
        }
        String from = begin != null && begin.compareTo(r.start) > 0 ? begin : r.start;
        String to = end != null && end.compareTo(r.end) < 0 ? end : r.end;
        long seconds = Math.max(1, (Recordings.parse(to).getTime() - Recordings.parse(from).getTime()) / 1000);
        byte[] second = VideoSource.second(r.channel);
        List<byte[]> pieces = new ArrayList<>();
        for (long i = 0; i < seconds; i++) {
            pieces.add(second);
        }
        return start(m, localPath, pieces);
    }

    /**
     * The blackbox track of [begin, end]: one item per recorded second (time and GPS speed).
     * newFileSystem picks the progress slot the app reads (0 old file system, 2 new).
     */
    public int startBlackbox(String begin, String end, String localPath, boolean newFileSystem) {
        Mdvr m = session.device();
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        blackbox = true;
        slot = newFileSystem ? 2 : 0;
        List<byte[]> pieces = new ArrayList<>();
        for (Recordings.Rec r : m.recordings.find(0, null, begin, end)) {
            long from = Math.max(Recordings.parse(r.start).getTime(), Recordings.parse(begin).getTime());
            long to = Math.min(Recordings.parse(r.end).getTime(), Recordings.parse(end).getTime());
            for (long t = from; t < to; t += 1000) {
                pieces.add(newFileSystem ? Blackbox.frame(new Date(t)) : Blackbox.item(new Date(t)));
            }
        }
        if (pieces.isEmpty()) {
            return Mdvr.E_NO_FILE;
        }
        return start(m, localPath, dedupe(pieces));
    }

    /** The operation log lines of [begin, end] ("yyyy-MM-dd HH:mm:ss text"). */
    public int startOperationLog(int type, String begin, String end, String localPath) {
        Mdvr m = session.device();
        if (m == null) {
            return Mdvr.E_CONNECT;
        }
        List<byte[]> pieces = new ArrayList<>();
        for (JsonElement e : m.factArray("OPLOG")) {
            JsonObject o = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -o.get("DAYSAGO").getAsInt());
            String time = Recordings.day(c.getTime()) + o.get("TIME").getAsString();
            boolean inRange = (begin == null || begin.isEmpty() || time.compareTo(begin) >= 0)
                    && (end == null || end.isEmpty() || time.compareTo(end) <= 0);
            if (inRange) {
                String line = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                        + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14)
                        + " " + o.get("TEXT").getAsString() + "\n";
                pieces.add(line.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (pieces.isEmpty()) {
            return Mdvr.E_NO_FILE;
        }
        return start(m, localPath, pieces);
    }

    private static List<byte[]> dedupe(List<byte[]> pieces) {
        // recordings of several channels cover the same seconds; the track has each second once
        List<byte[]> out = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (byte[] p : pieces) {
            if (seen.add(java.util.Arrays.toString(p))) {
                out.add(p);
            }
        }
        return out;
    }

    private synchronized int start(Mdvr m, String localPath, List<byte[]> pieces) {
        if (state == STATE_RUNNING) {
            return Mdvr.E_TASK_EXISTS;
        }
        long sum = 0;
        for (byte[] p : pieces) {
            sum += p.length;
        }
        total = sum;
        got = 0;
        stopped = false;
        state = STATE_RUNNING;
        // the transfer takes about DOWNLOAD ms, in at most 50 steps
        int perStep = Math.max(1, (pieces.size() + 49) / 50);
        long pause = m.taskMillis("DOWNLOAD") * perStep / Math.max(1, pieces.size());
        Thread t = new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(localPath)) {
                for (int i = 0; i < pieces.size(); i++) {
                    if (stopped || session.device() == null) {
                        state = STATE_FAILED;
                        return;
                    }
                    out.write(pieces.get(i));
                    if (i < pieces.size() - 1) {
                        // the last bytes count together with the finished state (below)
                        got += pieces.get(i).length;
                    }
                    if ((i + 1) % perStep == 0) {
                        Thread.sleep(pause);
                    }
                }
                out.close();
                if (blackbox) {
                    // the finished blackbox track is handed over under its ".complete" name
                    new java.io.File(localPath).renameTo(new java.io.File(localPath + ".complete"));
                }
                synchronized (Download.this) {
                    got = total;
                    state = STATE_DONE;
                }
            } catch (IOException | InterruptedException e) {
                state = STATE_FAILED;
            }
        }, "mdvr-download");
        t.setDaemon(true);
        t.start();
        return Mdvr.E_OK;
    }

    public void stop() {
        stopped = true;
    }

    /** Record download progress: RESPONSE GETSIZE / TOTALSIZE (text) and STATE. */
    public synchronized STResponseData recordProgress() {
        if (state == 0) {
            return Mdvr.refused(Mdvr.E_NO_TASK);
        }
        JsonObject r = new JsonObject();
        r.addProperty("GETSIZE", String.valueOf(got));
        r.addProperty("TOTALSIZE", String.valueOf(total));
        r.addProperty("STATE", state);
        JsonObject o = new JsonObject();
        o.add("RESPONSE", r);
        return Mdvr.flat(o);
    }

    /** File download progress: GETSIZE / TOTALSIZE, as arrays by slot for the blackbox. */
    public synchronized STResponseData fileProgress() {
        if (state == 0) {
            return Mdvr.refused(Mdvr.E_NO_TASK);
        }
        JsonObject r = new JsonObject();
        JsonObject o = new JsonObject();
        if (blackbox) {
            JsonArray g = new JsonArray();
            JsonArray t = new JsonArray();
            for (int i = 0; i < 3; i++) {
                g.add(i == slot ? got : 0);
                t.add(i == slot ? total : 0);
            }
            r.add("GETSIZE", g);
            r.add("TOTALSIZE", t);
            o.addProperty("KEY", "GETPROGRESS2");
        } else {
            r.addProperty("GETSIZE", got);
            r.addProperty("TOTALSIZE", total);
            o.addProperty("KEY", "GETPROGRESS");
        }
        r.addProperty("STATE", state);
        o.add("RESPONSE", r);
        return Mdvr.flat(o);
    }

    static byte[] le(int value, int bytes) {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value);
        byte[] out = new byte[bytes];
        System.arraycopy(b.array(), 0, out, 0, bytes);
        return out;
    }

    static void write(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }
}
