/*
 * Formats epoch milliseconds as date text, building a new SimpleDateFormat per call with
 * Locale.CHINA and the device's default time zone.
 */
package com.alrotec.lawyer_admin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getDateToStringw(long millis) {
        return longToString(millis, "yyyy-MM-dd");
    }

    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
