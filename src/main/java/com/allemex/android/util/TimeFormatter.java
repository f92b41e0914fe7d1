/*
 * Formats durations, absolute dates and relative times as display strings.
 */
package com.allemex.android.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormatter {
    /**
     * Splits seconds into hours, minutes and seconds and drops leading zero units: 3725 gives "1 h
     * 2 min 5 s " and 45 gives "45 s ". Zero gives an empty string, and every non-empty result
     * ends with a space.
     */
    public static String formatDuration(long seconds) {
        int h = (int) seconds / 3600;
        int m = ((int) seconds - h * 3600) / 60;
        int s = (int) seconds - h * 3600 - m * 60;
        if (h == 0 && m == 0 && s == 0)
            return "";
        else if (h == 0 && m == 0)
            return s + " s ";
        else if (h == 0)
            return m + " min " + s + " s ";
        else
            return h + " h " + m + " min " + s + " s ";
    }

    public static String formatDate(long millis, String format) {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return formatter.format(calendar.getTime());
    }

    /**
     * A notification's creation time, in epoch milliseconds, as day and time.
     */
    public static String formatDate(Long millis) {
        // A null argument throws NullPointerException when it is unboxed.
        return formatDate(millis, "dd/MM/yyyy HH:mm");
    }

    public static String formatRelativeTime(long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
