package com.belvaza.utils;

import android.util.SparseArray;

/**
 * 启动耗时统计：start(id) 记下开始时间，end(id, name) 输出从开始到现在的毫秒数。
 */
public class StartupTrace {

	private static final SparseArray<Long> startTimes = new SparseArray<Long>();

	public static synchronized void start(int id) {
		startTimes.put(id, System.currentTimeMillis());
	}

	/**
	 * An id that was never started logs nothing.
	 */
	public static synchronized void end(int id, String name) {
		Long start = startTimes.get(id);
		if (start == null) {
			return;
		}
		startTimes.remove(id);
		LogUtil2.debug("StartupTrace", name + " 耗时：" + (System.currentTimeMillis() - start) + "ms");
	}
}
