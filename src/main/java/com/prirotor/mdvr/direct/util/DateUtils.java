/*
 * Converts between second or millisecond counts and formatted time strings, mostly
 * "yyyyMMddHHmmss" in the device's default time zone. It also shifts times by a zone offset and
 * parses such strings back into epoch milliseconds.
 */
package com.prirotor.mdvr.direct.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The input is rounded first. For example, 3725.4 becomes 3725, which gives "01:02:05" with
     * ":". Exactly 24 hours wraps to 00, but larger hour counts stay as they are.
     */
    public static String getSecond2Timestamp(float second, String separate) {
        int s = 0;
        int m = 0;
        int h = 0;

        s = Math.round(second) % 60;
        m = ((Math.round(second)) / 60) % 60;
        h = (((Math.round(second)) / 60) / 60);

        if (h == 24) {
            h = 0;
        }

        return String.format("%02d", h) + separate + String.format("%02d", m)
                + separate + String.format("%02d", s);

    }

    /**
     * The input is in seconds, so it is scaled to milliseconds.
     */
    public static String getEndTime(long second) {
        Date date = new Date(second * 1000);
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);

    }

    /**
     * Drops the zone string's last character, reads the rest as minutes, subtracts 480 and divides
     * by 60 to get hours. A number part of 540 gives 1.00, so one hour is added. Here second is
     * added to a millisecond offset, so it is treated as milliseconds.
     */
    public static String converTime(long second, String TimeZone) {
        String mTimeZone = "";
        float floatPlayTimeZone = 0;
        if (TimeZone != null && !TimeZone.isEmpty()) {
            // offset in minutes relative to UTC+8
            floatPlayTimeZone = Float.parseFloat(TimeZone.substring(0,
                    TimeZone.length() - 1)) - 480;
            DecimalFormat df = new DecimalFormat("###0.00", new DecimalFormatSymbols(new Locale("en", "US")));
            mTimeZone = df.format(floatPlayTimeZone / 60);
        } else {
            mTimeZone = "0";
        }
        if (mTimeZone.contains(",")) {
            mTimeZone.replace(",", ".");
        }
        float floatmTimeZone = Float.parseFloat(mTimeZone);
        Date date = new Date(second + (long) (floatmTimeZone * (60 * 60 * 1000)));
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    public static String getStartTime(long second, long playTime) {

        // second is in seconds; playTime is subtracted as milliseconds.
        Date date = new Date(second * 1000 - playTime);

        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);

    }

    public static String getCurrentTime() {
        Date date = new Date();
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }

    public static String getCurrentTimestamp() {
        Date date = new Date();
        long ts = date.getTime() / 1000;
        return String.valueOf(ts);
    }

    public static String getCurrentFormatTime() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /**
     * Returns epoch milliseconds, or 0 if the text does not parse.
     */
    public static long getTimestampByDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        long timestamp = 0;
        try {
            Date date = formatter.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static Date getGMTDate(final long gmtUnixTime) {
        TimeZone tz = TimeZone.getDefault();
        // Only the raw zone offset is added, so daylight saving time is ignored.
        Date date = new Date(gmtUnixTime + tz.getRawOffset());
        return date;
    }

}
