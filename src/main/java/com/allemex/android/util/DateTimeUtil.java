package com.allemex.android.util;

/**
 * Same as TimeFormatter.formatRelativeTime.
 */
public class DateTimeUtil {
    public static String formatRelativeTime(Long millis) {
        return TimeFormatter.formatRelativeTime(millis);
    }
}
