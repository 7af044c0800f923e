// Part of the stand-in MDVR behind the vendor device SDK stand-in: a running picture of one
// channel (live or played back) drawn into the app's SurfaceView, with the stream events the SDK
// reports (device code, video property, frame rate).
package standin.mdvr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Live {
    static final ScheduledExecutorService PAINTER = Executors.newScheduledThreadPool(1, r -> {
        Thread t = new Thread(r, "mdvr-video");
        t.setDaemon(true);
        return t;
    });
    /** The pictures being drawn now, in any session. */
    private static final Set<Live> RUNNING = ConcurrentHashMap.newKeySet();
    /** Frames drawn per second (the recorder itself runs at VideoSource.FPS). */
    static final int DRAW_FPS = 5;

    final int channel;
    private volatile SurfaceView view;
    private volatile boolean paused;
    private volatile String caption = "";
    private int frame;
    private int ticks;
    /** Frames delivered since the last once-a-second report. */
    private int delivered;
    private int lastSecond;
    private ScheduledFuture<?> job;

    Live(int channel, SurfaceView view) {
        this.channel = channel;
        this.view = view;
    }

    synchronized void start(Runnable everySecond) {
        stop();
        job = PAINTER.scheduleAtFixedRate(() -> {
            if (!paused) {
                frame = (frame + VideoSource.FPS / DRAW_FPS) % VideoSource.FPS;
                draw();
                delivered++;
            }
            if (ticks++ % DRAW_FPS == 0) {
                lastSecond = delivered;
                delivered = 0;
                if (everySecond != null) {
                    everySecond.run();
                }
            }
        }, 0, 1000 / DRAW_FPS, TimeUnit.MILLISECONDS);
        RUNNING.add(this);
    }

    synchronized void stop() {
        if (job != null) {
            job.cancel(false);
            job = null;
        }
        RUNNING.remove(this);
    }

    /** Stops every picture (the app process that opened them is gone). */
    static void stopAll() {
        for (Live live : RUNNING) {
            live.stop();
        }
    }

    boolean running() {
        return job != null;
    }

    void setView(SurfaceView v) {
        view = v;
    }

    void setPaused(boolean p) {
        paused = p;
    }

    boolean paused() {
        return paused;
    }

    void setCaption(String c) {
        caption = c;
    }

    int frame() {
        return frame;
    }

    /** The frames delivered in the last second (counted on the painter thread, once a second). */
    int delivered() {
        return lastSecond;
    }

    /** Paints the channel's test pattern on the view's surface, when it has one. */
    private void draw() {
        SurfaceView v = view;
        if (v == null) {
            return;
        }
        SurfaceHolder holder = v.getHolder();
        Canvas c;
        try {
            if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
                return;
            }
            c = holder.lockCanvas();
        } catch (RuntimeException e) {
            return;
        }
        if (c == null) {
            return;
        }
        try {
            int w = c.getWidth();
            int h = c.getHeight();
            c.drawColor(0xFF000000 | VideoSource.color(channel));
            Paint p = new Paint();
            p.setColor(0xFFF0F0F0);
            float bar = (float) VideoSource.barX(frame) * w / VideoSource.WIDTH;
            c.drawRect(bar, 0, bar + 32f * w / VideoSource.WIDTH, h, p);
            p.setColor(Color.YELLOW);
            p.setTextSize(Math.max(12, h / 12f));
            c.drawText("CH" + (channel + 1) + "  " + caption, 10, h - 10, p);
        } finally {
            try {
                holder.unlockCanvasAndPost(c);
            } catch (RuntimeException ignored) {
                // surface went away meanwhile
            }
        }
    }
}
