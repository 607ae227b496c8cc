package com.belvaza.service;

import com.belvaza.common.AppPaths;
import com.belvaza.utils.LogUtil2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 行为日志服务：BehaviorLogger 的记录先排队，start 之后由后台线程逐条追加到日志目录的
 * behavior.log 中，shutdown 后重新排队。调试环境下每条记录也输出到控制台日志。
 */
public class LogService {

	private static final String FILE_NAME = "behavior.log";

	private static boolean debug;
	private static ExecutorService writer;
	private static final List<String> pending = new ArrayList<String>();

	public static void setRelease() {
		debug = false;
	}

	public static void setDebug() {
		debug = true;
	}

	public static synchronized void start() {
		if (writer != null) {
			return;
		}
		writer = Executors.newSingleThreadExecutor();
		for (String record : pending) {
			submit(record);
		}
		pending.clear();
	}

	public static synchronized void shutdown() {
		if (writer != null) {
			writer.shutdown();
			writer = null;
		}
	}

	static synchronized void save(String record) {
		if (debug) {
			LogUtil2.debug("LogService", record);
		}
		if (writer == null) {
			pending.add(record);
		} else {
			submit(record);
		}
	}

	private static void submit(final String record) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				try {
					FileOutputStream out = new FileOutputStream(AppPaths.getLogDir() + FILE_NAME, true);
					out.write((record + "\n").getBytes("UTF-8"));
					out.close();
				} catch (IOException e) {
					LogUtil2.error("LogService", "保存行为日志失败：" + e.getMessage());
				}
			}
		});
	}
}
