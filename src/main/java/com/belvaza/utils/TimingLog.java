/*
 * Logs the milliseconds between start(id) and end(id) for each int id. It uses the
 * elapsed-since-boot clock, so changes to the wall clock do not skew the result.
 */
package com.belvaza.utils;

import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

/**
 * 耗时统计：start(id) 记下开始时间，end(id, msg) 打印从开始到现在的毫秒数。
 */
public class TimingLog {

	private static final SparseArray<Long> START_TIMES = new SparseArray<>();

	public static synchronized void start(int id) {
		START_TIMES.put(id, SystemClock.elapsedRealtime());
	}

	public static synchronized void end(int id, String msg) {
		Long start = START_TIMES.get(id);
		if (start == null) {
			return;
		}
		// Removing the id means a second end() after one start() logs nothing.
		START_TIMES.remove(id);
		Log.d("TimingLog", msg + " " + (SystemClock.elapsedRealtime() - start) + "ms");
	}
}
