// Part of the stand-in MDVR behind the vendor device SDK stand-in: the process-wide callback
// lists (what RMNetSDK registers) and the one thread that delivers pushes, as the SDK's own
// callback thread would.
package standin.mdvr;

import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Hub {
    public static final Set<STNetDeviceCallback> DEV = new CopyOnWriteArraySet<>();
    public static final Set<STNetStreamCallback> STREAM = new CopyOnWriteArraySet<>();
    public static final Set<STNetPlaybackCallback> PLAYBACK = new CopyOnWriteArraySet<>();
    /** The callback each SDK session was last given at login (kept after a failed login too). */
    public static final Map<Object, STNetDeviceCallback> LOGINS = new ConcurrentHashMap<>();

    private static final ExecutorService DELIVERY = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mdvr-push");
        t.setDaemon(true);
        return t;
    });

    private Hub() {
    }

    /**
     * A new app process starts the SDK afresh: the callbacks and the pictures of an earlier one
     * are gone. The device itself, with its state, goes on.
     */
    public static void reset() {
        DEV.clear();
        STREAM.clear();
        PLAYBACK.clear();
        LOGINS.clear();
        Live.stopAll();
    }

    /** Sends a device push to the given session callbacks and to every registered one, once each. */
    public static void device(Collection<STNetDeviceCallback> sessions, STNetDevMsgType type, String json) {
        Set<STNetDeviceCallback> all = new LinkedHashSet<>(sessions);
        all.addAll(DEV);
        byte[] data = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
        int len = data == null ? 0 : data.length;
        DELIVERY.execute(() -> {
            for (STNetDeviceCallback cb : all) {
                try {
                    cb.deviceMsgCallback(type, data, len, 0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Sends a live-stream event to the stream's own callbacks and to every registered one. */
    static void stream(Collection<STNetStreamCallback> own, STNetDevMsgType type, String json) {
        Set<STNetStreamCallback> all = new LinkedHashSet<>(own);
        all.addAll(STREAM);
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        DELIVERY.execute(() -> {
            for (STNetStreamCallback cb : all) {
                try {
                    cb.netstreamCallback(type, data, data.length, 0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Sends a playback event to every registered playback callback. */
    static void playback(STNetDevMsgType type, String json) {
        Set<STNetPlaybackCallback> all = new LinkedHashSet<>(PLAYBACK);
        DELIVERY.execute(() -> {
            for (STNetPlaybackCallback cb : all) {
                try {
                    cb.netPlaybackCallback(type.getValue(), json, 0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
