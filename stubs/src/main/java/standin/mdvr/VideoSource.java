// Part of the stand-in MDVR behind the vendor device SDK stand-in: the pictures its cameras
// "see" (a test pattern per channel), encoded to H.264 by jcodec, and the vendor's .264 frame
// container that recordings and downloads are written in.
package standin.mdvr;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

final class VideoSource {
    /** Size of the encoded pictures (recordings) and of the sub stream. */
    static final int WIDTH = 320;
    static final int HEIGHT = 240;
    static final int FPS = 25;

    /** Background colour of each channel's picture (RGB), repeated past the fourth channel. */
    private static final int[] COLORS = {0x2060A0, 0x20A060, 0xA06020, 0x8030A0};

    /** One second of a channel's video in the container: an I frame then P frames. */
    private static final Map<Integer, byte[]> SECOND = new HashMap<>();

    private VideoSource() {
    }

    static int color(int channel) {
        return COLORS[Math.floorMod(channel, COLORS.length)];
    }

    /** Left edge of the moving bar in frame f of a second. */
    static int barX(int frame) {
        return frame * (WIDTH - 32) / (FPS - 1);
    }

    /** RGB of pixel (x, y) of frame f of a channel's test pattern. */
    static int rgb(int channel, int frame, int x, int y) {
        int bar = barX(frame);
        if (x >= bar && x < bar + 32) {
            return 0xF0F0F0;
        }
        if (y >= HEIGHT - 24 && x < (channel + 1) * 24) {
            return 0xF0D000;
        }
        return color(channel);
    }

    /** The encoded second of a channel, built once. */
    static synchronized byte[] second(int channel) {
        byte[] s = SECOND.get(channel);
        if (s == null) {
            s = encodeSecond(channel);
            SECOND.put(channel, s);
        }
        return s;
    }

    /** Bytes of a recording of the given length in the container. */
    static long size(int channel, long seconds) {
        return second(channel).length * Math.max(1, seconds);
    }

    /** Writes whole seconds of a channel's video in the container. */
    static void writeSeconds(OutputStream out, int channel, long seconds) throws IOException {
        byte[] s = second(channel);
        for (long i = 0; i < seconds; i++) {
            out.write(s);
        }
    }

    private static byte[] encodeSecond(int channel) {
        H264Encoder encoder = H264Encoder.createH264Encoder();
        encoder.setKeyInterval(FPS);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Picture pic = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
        ByteBuffer buf = ByteBuffer.allocate(WIDTH * HEIGHT * 3);
        for (int f = 0; f < FPS; f++) {
            fill(pic, channel, f);
            buf.clear();
            VideoEncoder.EncodedFrame ef = encoder.encodeFrame(pic, buf);
            ByteBuffer data = ef.getData();
            byte[] payload = new byte[data.remaining()];
            data.get(payload);
            try {
                writeFrame(out, ef.isKeyFrame(), payload);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out.toByteArray();
    }

    /** Fills a YUV 4:2:0 picture (jcodec keeps samples minus 128) with the test pattern. */
    private static void fill(Picture pic, int channel, int frame) {
        byte[] yp = pic.getPlaneData(0);
        byte[] up = pic.getPlaneData(1);
        byte[] vp = pic.getPlaneData(2);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int c = rgb(channel, frame, x, y);
                int r = c >> 16 & 0xFF;
                int g = c >> 8 & 0xFF;
                int b = c & 0xFF;
                int lum = (77 * r + 150 * g + 29 * b) >> 8;
                yp[y * WIDTH + x] = (byte) (lum - 128);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int u = ((-43 * r - 85 * g + 128 * b) >> 8) + 128;
                    int v = ((128 * r - 107 * g - 21 * b) >> 8) + 128;
                    int i = (y / 2) * (WIDTH / 2) + x / 2;
                    up[i] = (byte) (clamp(u) - 128);
                    vp[i] = (byte) (clamp(v) - 128);
                }
            }
        }
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    /**
     * One video frame of the container: '2' (I) or '3' (P), "dc", 3-byte little-endian payload
     * size and a pad byte, 3-byte extension size and the entry count, the extension (an I frame
     * carries entry type 1, length 8, whose fourth value byte is the frame rate), the payload.
     */
    static void writeFrame(OutputStream out, boolean key, byte[] payload) throws IOException {
        byte[] ext = key ? new byte[]{1, 8, 0, 0, 0, 0, 0, (byte) FPS} : new byte[0];
        out.write(key ? '2' : '3');
        out.write('d');
        out.write('c');
        write3(out, payload.length);
        out.write(0);
        write3(out, ext.length);
        out.write(key ? 1 : 0);
        out.write(ext);
        out.write(payload);
    }

    private static void write3(OutputStream out, int v) throws IOException {
        out.write(v & 0xFF);
        out.write(v >> 8 & 0xFF);
        out.write(v >> 16 & 0xFF);
    }

    /** A 24-bit BMP of frame f of a channel's picture at the sub stream's size. */
    static byte[] bmp(int channel, int frame) {
        return bmp(channel, frame, WIDTH, HEIGHT);
    }

    /** A 24-bit BMP of frame f of a channel's picture at width x height (what a snapshot grabs). */
    static byte[] bmp(int channel, int frame, int width, int height) {
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        ByteBuffer b = ByteBuffer.allocate(54 + imageSize).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 'B').put((byte) 'M').putInt(54 + imageSize).putInt(0).putInt(54);
        b.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24).putInt(0)
                .putInt(imageSize).putInt(2835).putInt(2835).putInt(0).putInt(0);
        for (int y = height - 1; y >= 0; y--) {
            int start = b.position();
            for (int x = 0; x < width; x++) {
                // the test pattern scaled to the picture's size
                int c = rgb(channel, frame, x * WIDTH / width, y * HEIGHT / height);
                b.put((byte) (c & 0xFF)).put((byte) (c >> 8 & 0xFF)).put((byte) (c >> 16 & 0xFF));
            }
            while (b.position() - start < rowSize) {
                b.put((byte) 0);
            }
        }
        return b.array();
    }
}
