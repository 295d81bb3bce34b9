package com.dalreno.xgate.helper2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {
    /**
     * Milliseconds from start to end, both in "yyyy-MM-dd HH:mm:ss" (the server's countdown
     * times). Text that does not parse gives 0.
     */
    public static long getTimeDiff(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True once the device clock has passed the given local time. The month counts from 1, so
     * (2020, 11, 13, 12) is 13 November 2020, noon.
     */
    public static boolean isPast(int year, int month, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(year, month - 1, day, hour, 0);
        return System.currentTimeMillis() > time.getTimeInMillis();
    }
}
