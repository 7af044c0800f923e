// Part of the stand-in MDVR behind the vendor device SDK stand-in: its recording index, built
// from the RECORDINGS of the state document (days counted back from today, so the calendar always
// has recent days), and the calendar, file lists and sizes computed from it.
package standin.mdvr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

final class Recordings {
    /** Record type bits of the calendar property: normal, alarm, locked. */
    static final int NORMAL = 0x01;
    static final int ALARM = 0x02;
    static final int LOCKED = 0x40;

    static final class Rec {
        final int channel;
        final String start;
        final String end;
        /** 0 normal, 1 alarm. */
        final int type;
        /** DISK, SDCARD or PROTECT. */
        final String disk;
        final String name;
        boolean locked;

        Rec(int channel, String start, String end, int type, String disk, boolean locked) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.type = type;
            this.disk = disk;
            this.locked = locked;
            this.name = "ch" + (channel + 1) + "_" + start + "_" + end + "_" + type + ".264";
        }

        long seconds() {
            return (parse(end).getTime() - parse(start).getTime()) / 1000;
        }

        long size() {
            return VideoSource.size(channel, seconds());
        }

        int property() {
            return (type == 1 ? ALARM : NORMAL) | (locked ? LOCKED : 0);
        }
    }

    private final List<Rec> all = new ArrayList<>();
    private final int channels;

    Recordings(JsonArray spec, int channels) {
        this.channels = channels;
        if (spec == null) {
            return;
        }
        for (JsonElement e : spec) {
            JsonObject r = e.getAsJsonObject();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -r.get("DAYSAGO").getAsInt());
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
            Date start = parse(day + r.get("START").getAsString());
            Date end = new Date(start.getTime() + r.get("SECONDS").getAsLong() * 1000);
            int type = r.has("TYPE") ? r.get("TYPE").getAsInt() : 0;
            String disk = r.has("DISK") ? r.get("DISK").getAsString() : "DISK";
            boolean locked = r.has("LOCKED") && r.get("LOCKED").getAsBoolean();
            for (JsonElement ch : r.getAsJsonArray("CH")) {
                all.add(new Rec(ch.getAsInt(), format(start), format(end), type, disk, locked));
            }
        }
    }

    static Date parse(String t) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(t);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time " + t, e);
        }
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(d);
    }

    /** Recordings of the channels in the bit mask on that disk overlapping [begin, end]. */
    synchronized List<Rec> find(long channelBits, String disk, String begin, String end) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : all) {
            boolean inChannels = channelBits == 0 || (channelBits >> r.channel & 1) != 0;
            boolean onDisk = disk == null || disk.equals(r.disk);
            boolean overlaps = (begin == null || r.end.compareTo(begin) > 0)
                    && (end == null || r.start.compareTo(end) < 0);
            if (inChannels && onDisk && overlaps) {
                out.add(r);
            }
        }
        out.sort((a, b) -> a.start.equals(b.start) ? a.channel - b.channel : a.start.compareTo(b.start));
        return out;
    }

    synchronized Rec byName(String name) {
        for (Rec r : all) {
            if (r.name.equals(name)) {
                return r;
            }
        }
        return null;
    }

    /**
     * The month calendar: CALENDER "yyyyMMdd" + 8 hex digits of the day's record bits, and per day
     * CHCALENDER {"yyyyMMdd":[bits per channel or "null"]}, and CHANNEL.
     */
    synchronized JsonObject calendar(long channelBits, String disk, int year, int month) {
        String prefix = String.format(Locale.US, "%04d%02d", year, month);
        TreeMap<String, int[]> days = new TreeMap<>();
        for (Rec r : find(channelBits, disk, null, null)) {
            if (!r.start.startsWith(prefix)) {
                continue;
            }
            int[] bits = days.computeIfAbsent(r.start.substring(0, 8), k -> new int[channels]);
            if (r.channel < channels) {
                bits[r.channel] |= r.property();
            }
        }
        JsonArray cal = new JsonArray();
        JsonArray chCal = new JsonArray();
        for (String day : days.keySet()) {
            int[] bits = days.get(day);
            int all = 0;
            JsonArray perChannel = new JsonArray();
            for (int b : bits) {
                all |= b;
                perChannel.add(b == 0 ? "null" : Integer.toHexString(b));
            }
            cal.add(day + String.format(Locale.US, "%08x", all));
            JsonObject o = new JsonObject();
            o.add(day, perChannel);
            chCal.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("CALENDER", cal);
        r.add("CHCALENDER", chCal);
        r.addProperty("CHANNEL", channels);
        return r;
    }

    /** The file list of a time range: COUNT and the parallel arrays the app reads. */
    synchronized JsonObject fileList(long channelBits, String disk, String begin, String end) {
        List<Rec> found = find(channelBits, disk, begin, end);
        JsonArray ch = new JsonArray();
        JsonArray st = new JsonArray();
        JsonArray et = new JsonArray();
        JsonArray type = new JsonArray();
        JsonArray name = new JsonArray();
        JsonArray size = new JsonArray();
        for (Rec r : found) {
            ch.add(r.channel);
            st.add(r.start);
            et.add(r.end);
            // 0 normal, 1 alarm, 2 locked
            type.add(r.locked ? 2 : r.type);
            name.add(r.name);
            size.add(String.valueOf(r.size()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("COUNT", found.size());
        o.add("CHANNEL", ch);
        o.add("STARTTIME", st);
        o.add("ENDTIME", et);
        o.add("TYPE", type);
        o.add("FILENAME", name);
        o.add("SIZE", size);
        return o;
    }

    /** Drops every recording of a disk (after it is formatted). */
    synchronized void clear(String disk) {
        all.removeIf(r -> r.disk.equals(disk));
    }

    /** Locks or unlocks the recordings of the channels overlapping a range; returns how many. */
    synchronized int lock(boolean lock, long channelBits, String begin, String end) {
        int n = 0;
        for (Rec r : find(channelBits, null, begin, end)) {
            r.locked = lock;
            n++;
        }
        return n;
    }

    /** The recording of a channel playing at a time, or null when there is none. */
    synchronized Rec at(int channel, String disk, String time) {
        for (Rec r : find(1L << channel, disk, null, null)) {
            if (r.start.compareTo(time) <= 0 && r.end.compareTo(time) > 0) {
                return r;
            }
        }
        return null;
    }

    static String disk(com.symetia.common.STSearchDiskType t) {
        return t == null ? null : t.name();
    }

    static String disk(com.symetia.netdevice.devtype.STNetDevDiskType t) {
        if (t == null) {
            return null;
        }
        switch (t) {
            case SDCARD:
                return "SDCARD";
            case PROTECT_STORAGE:
                return "PROTECT";
            default:
                return "DISK";
        }
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(d);
    }
}
