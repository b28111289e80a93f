/*
 * Formats a millisecond span as hours, minutes and seconds.
 */
package com.alrotec.lawyer_admin.utils;

import java.util.Locale;

public class TimeUtil {
    /**
     * Time left as HH:mm:ss.
     */
    public static String generateTimeLong(long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap at 24: 90061000 ms gives 25:01:01.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
