package com.belvaza.bbs.business;

import java.util.Calendar;

/**
 * Date parts of a post time (milliseconds as a string) for the share card: the day of month as
 * two digits, the year, and the month number. A time that is not a number reads as now.
 */
public class BbsDateUtils {

    private static Calendar toCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(Long.parseLong(time));
        } catch (NumberFormatException e) {
            // 非数字的时间按当前时间显示
        }
        return calendar;
    }

    /** 日，两位，如 "05" */
    public static String getDayText(String time) {
        return String.format("%02d", toCalendar(time).get(Calendar.DAY_OF_MONTH));
    }

    /** 年，如 "2024" */
    public static String getYearText(String time) {
        return String.valueOf(toCalendar(time).get(Calendar.YEAR));
    }

    /** 月，1 到 12 */
    public static int getMonth(String time) {
        return toCalendar(time).get(Calendar.MONTH) + 1;
    }
}
