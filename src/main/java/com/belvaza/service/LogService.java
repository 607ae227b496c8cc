/*
 * Keeps behavior records on disk and uploads them in batches. save queues records in memory until
 * start creates a single writer thread. From then on each record is appended as one line to
 * behavior.log on that thread. start also queues one upload of the whole file behind any pending
 * writes. On a successful upload the file is deleted. After shutdown, new records queue in memory
 * again until the next start.
 */
package com.belvaza.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.common.AppPaths;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.DefaultResponseData;
import com.belvaza.rest.entities.ServiceUrls;
import com.belvaza.utils.LogUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 行为日志服务：BehaviorLogger 的记录先排队，start 之后由后台线程逐条追加到日志目录的
 * behavior.log 中，shutdown 后重新排队。每次 start 时把文件中已有的记录作为一批上传
 * （UPLOAD_BATCH_CLICK_LOG），上传成功后清空文件。调试环境下每条记录也输出到控制台日志。
 */
public class LogService {

	private static final String FILE_NAME = "behavior.log";

	/**
	 * Defaults to false, so records are echoed to the debug log only after setDebug.
	 */
	private static boolean debug;
	/**
	 * A null writer means not started. All checks and changes happen inside the class-level
	 * synchronized methods.
	 */
	private static ExecutorService writer;
	/**
	 * Holds records saved while no writer exists. It is only touched under the class lock.
	 */
	private static final List<String> pending = new ArrayList<String>();

	public static void setRelease() {
		debug = false;
	}

	public static void setDebug() {
		debug = true;
	}

	public static synchronized void start() {
		// A second start without a shutdown in between does nothing, so only one writer thread and
		// one upload run at a time.
		if (writer != null) {
			return;
		}
		writer = Executors.newSingleThreadExecutor();
		// Pending records are submitted before the upload task. The single thread runs tasks in
		// order, so these records are already in the file when upload reads it.
		for (String record : pending) {
			submit(record);
		}
		pending.clear();
		writer.execute(new Runnable() {
			@Override
			public void run() {
				upload();
			}
		});
	}

	/**
	 * upload runs on the writer thread, so no append can happen between reading the file and
	 * deleting it. A missing file means nothing to send.
	 */
	static void upload() {
		File file = new File(AppPaths.getLogDir() + FILE_NAME);
		if (!file.exists()) {
			return;
		}
		try {
			JSONArray logs = new JSONArray();
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					try {
						// Each line holds one JSON object written by submit. Lines that fail to
						// parse are dropped from the batch.
						logs.add(JSON.parseObject(line));
					} catch (JSONException e) {
						// A line cut short by a failed write is skipped, so the rest still goes up.
					}
				}
			} finally {
				reader.close();
			}
			// If no line parsed, nothing is sent and the file is left as it is.
			if (logs.isEmpty()) {
				return;
			}
			JSONObject request = new JSONObject();
			request.put("logs", logs);
			DefaultResponseData response = new DefaultResponseData();
			new SessionNetClient().post(ServiceUrls.UPLOAD_BATCH_CLICK_LOG, request.toJSONString(), response);
			// The file is deleted only when the server reports success. A failed post keeps every
			// line for the next start.
			if (response.getResultStatus()) {
				file.delete();
			} else {
				LogUtil2.error("LogService", "上传行为日志失败：" + response.getResultMessage());
			}
		} catch (Exception e) {
			LogUtil2.error("LogService", "上传行为日志失败：" + e.getMessage());
		}
	}

	/**
	 * ExecutorService.shutdown still runs tasks already queued. Records saved afterwards go to
	 * pending until start is called again.
	 */
	public static synchronized void shutdown() {
		if (writer != null) {
			writer.shutdown();
			writer = null;
		}
	}

	/**
	 * Synchronized so the writer check and the submit cannot interleave with start or shutdown.
	 */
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

	/**
	 * Callers hold the class lock and have checked that writer is not null.
	 */
	private static void submit(final String record) {
		writer.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The file is opened in append mode for each record, so earlier lines are
					// never overwritten. A failed write loses only that record.
					FileOutputStream out = new FileOutputStream(AppPaths.getLogDir() + FILE_NAME, true);
					try {
						// The trailing newline keeps one record per line, which is the format
						// upload reads back.
						out.write((record + "\n").getBytes("UTF-8"));
					} finally {
						out.close();
					}
				} catch (IOException e) {
					LogUtil2.error("LogService", "保存行为日志失败：" + e.getMessage());
				}
			}
		});
	}
}
