/*
 * Turns a millisecond timestamp into a relative or calendar label, returning the first case that
 * matches, from under a minute up to a different year. The string overload first checks and parses
 * a digit string, then uses the same rules.
 */
package com.belvaza.ui.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：刚刚、N分钟前、今天/昨天 HH:mm、MM-dd HH:mm、yyyy-MM-dd。
 */
public class TimeFormatter {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	/**
	 * 按距现在的远近格式化时间戳（毫秒）
	 */
	public static String format(long time) {
		long now = System.currentTimeMillis();
		// A future time gives a negative diff, so it skips the minute and hour cases and goes
		// straight to the calendar checks.
		long diff = now - time;
		if (diff >= 0 && diff < MINUTE) {
			return "刚刚";
		}
		if (diff >= 0 && diff < HOUR) {
			// Integer division rounds down, so a diff of 150000 ms gives "2分钟前".
			return diff / MINUTE + "分钟前";
		}
		Calendar target = Calendar.getInstance();
		target.setTimeInMillis(time);
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(now);
		String clock = pattern("HH:mm", time);
		if (sameDay(target, today)) {
			return "今天 " + clock;
		}
		// The current year is read before today is moved back a day, so the same-year check below
		// still compares against this year.
		int thisYear = today.get(Calendar.YEAR);
		// Calendar.add carries into the year, so on January 1 this moves to December 31 of the
		// previous year.
		today.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(target, today)) {
			return "昨天 " + clock;
		}
		if (target.get(Calendar.YEAR) == thisYear) {
			return pattern("MM-dd HH:mm", time);
		}
		return pattern("yyyy-MM-dd", time);
	}

	/**
	 * 服务端给的时间（毫秒数的数字串）按 format 显示；不是数字串时为空，同 AuthorInfoView.setTime
	 */
	public static String format(String time) {
		// A leading minus sign is not a digit, so a negative value in string form also gives an
		// empty string.
		return TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time) ? "" : format(Long.parseLong(time));
	}

	/**
	 * 列表下拉刷新的时间
	 */
	public static String formatRefreshTime(long time) {
		return format(time);
	}

	/**
	 * 通知列表的时间
	 */
	public static String formatNoticeTime(long time) {
		return pattern("yyyy-MM-dd HH:mm", time);
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private static String pattern(String pattern, long time) {
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// calls or threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}
}
