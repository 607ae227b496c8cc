package com.belvaza.bbs.business;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time given as milliseconds in a string: formatDate gives the day ("MM-dd"),
 * formatTime the clock time ("HH:mm"). A value that is not a number gives "".
 */
public class BbsTimeUtil {

    public static String formatDate(String time) {
        return format(time, "MM-dd");
    }

    public static String formatTime(String time) {
        return format(time, "HH:mm");
    }

    private static String format(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
