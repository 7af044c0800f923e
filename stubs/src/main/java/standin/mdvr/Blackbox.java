// Part of the stand-in MDVR behind the vendor device SDK stand-in: the blackbox (time and GPS
// speed) the device records alongside the video, one item per second, in the device's item
// layout: "BBOX", 3-byte frame length, entry count, 8 bytes of power state, then entries of
// type (1 time, 2 GPS), 3-byte length (counting its 4-byte head) and data. On the new file system
// a frame is "x2db", a 32-byte head (item count, date and time) and items of type (0 GPS) with a
// 3-byte value holding the length (counting its 4-byte head) shifted left by 10.
package standin.mdvr;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

final class Blackbox {
    /** Bytes of blackbox data per recorded second. */
    static final int BYTES_PER_SECOND = 16 + 12 + 32;

    private Blackbox() {
    }

    /** Speed in km/h the vehicle drove at a time of day (a wave between 0 and 140, about one a minute). */
    static int speed(Calendar c) {
        int s = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        return (int) Math.round(70 + 70 * Math.sin(s / 9.0));
    }

    static byte[] item(Date time) {
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Download.write(out, "BBOX".getBytes(StandardCharsets.US_ASCII));
        Download.write(out, Download.le(BYTES_PER_SECOND, 3));
        out.write(2);
        Download.write(out, new byte[8]);
        // time entry: 3 bytes of date, hour, minute, second, 2 zero bytes
        out.write(1);
        Download.write(out, Download.le(12, 3));
        out.write(c.get(Calendar.YEAR) % 100);
        out.write(c.get(Calendar.MONTH) + 1);
        out.write(c.get(Calendar.DAY_OF_MONTH));
        out.write(c.get(Calendar.HOUR_OF_DAY));
        out.write(c.get(Calendar.MINUTE));
        out.write(c.get(Calendar.SECOND));
        Download.write(out, new byte[2]);
        // GPS entry: 4 zero bytes, 2-byte speed, 22 bytes without data
        out.write(2);
        Download.write(out, Download.le(32, 3));
        Download.write(out, new byte[4]);
        Download.write(out, Download.le(speed(c), 2));
        Download.write(out, new byte[22]);
        return out.toByteArray();
    }

    /** One second in the new file system's frame layout: the frame head and one GPS item. */
    static byte[] frame(Date time) {
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Download.write(out, "x2db".getBytes(StandardCharsets.US_ASCII));
        // tag, head length (0: no extension block), version, flag, 3-byte time offset
        Download.write(out, new byte[7]);
        out.write(1);
        Download.write(out, new byte[4]);
        out.write(c.get(Calendar.YEAR) % 100);
        out.write(c.get(Calendar.MONTH) + 1);
        out.write(c.get(Calendar.DAY_OF_MONTH));
        out.write(c.get(Calendar.HOUR_OF_DAY));
        out.write(c.get(Calendar.MINUTE));
        out.write(c.get(Calendar.SECOND));
        Download.write(out, new byte[2 + 8]);
        // GPS item: 2 bytes, fix 'A', unit 0 (km/h), 2-byte speed, the rest without data
        out.write(0);
        Download.write(out, Download.le(32 << 10, 3));
        Download.write(out, new byte[2]);
        out.write('A');
        out.write(0);
        Download.write(out, Download.le(speed(c), 2));
        Download.write(out, new byte[22]);
        return out.toByteArray();
    }
}
