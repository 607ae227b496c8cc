/*
 * Turns each logging call into one JSON object and passes its string to LogService.save. Each
 * object carries an "event" name plus the call's own fields. Methods without a time argument stamp
 * System.currentTimeMillis() at the moment of the call. The logger keeps no state, so any instance
 * may be used from anywhere.
 */
package com.belvaza.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 用户行为日志：每次调用生成一条 json 记录交给 LogService 保存。
 */
public class BehaviorLogger {

	public BehaviorLogger() {
	}

	/**
	 * The context is not stored; this constructor only delegates to the empty one.
	 */
	public BehaviorLogger(Context context) {
		this();
	}

	/**
	 * Every record starts with the "event" key, which is how records from different methods can be
	 * told apart in the uploaded batch.
	 */
	private JSONObject event(String name) {
		JSONObject json = new JSONObject();
		json.put("event", name);
		return json;
	}

	/**
	 * LogService.save queues the line until LogService.start, then appends it to the log file on
	 * its writer thread.
	 */
	private void save(JSONObject json) {
		LogService.save(json.toJSONString());
	}

	/**
	 * 交换密钥失败
	 */
	public void saveChangeKeyFailLog(long time, String networkType, String deviceModel) {
		JSONObject json = event("changeKeyFail");
		json.put("time", time);
		json.put("network", networkType);
		json.put("model", deviceModel);
		save(json);
	}

	/**
	 * 推送标签上传结果
	 */
	public void logTagUpload(long startTime, String result, String registrationId, long endTime) {
		JSONObject json = event("tagUpload");
		json.put("startTime", startTime);
		json.put("result", result);
		json.put("registrationId", registrationId);
		json.put("endTime", endTime);
		save(json);
	}

	public void logMessageOpened(String messageId) {
		JSONObject json = event("messageOpened");
		json.put("messageId", messageId);
		json.put("time", System.currentTimeMillis());
		save(json);
	}

	public void logVirtualCardOpen(String type) {
		JSONObject json = event("virtualCardOpen");
		json.put("type", type);
		json.put("time", System.currentTimeMillis());
		save(json);
	}

	public void logClick(String name, long time) {
		JSONObject json = event("click");
		json.put("name", name);
		json.put("time", time);
		save(json);
	}

	public void logAction(String name, long time) {
		JSONObject json = event("action");
		json.put("name", name);
		json.put("time", time);
		save(json);
	}

	/**
	 * 两个值的记录，如 (时间, 通知id) 或 (id, 类型)
	 */
	public void log(Object first, Object second) {
		JSONObject json = event("log");
		json.put("first", first);
		json.put("second", second);
		save(json);
	}

	/**
	 * 类型、时间和值的记录，如启动事件、广告曝光
	 */
	public void record(Object type, long time, Object value) {
		// This overload writes event "record", while the two-argument overload below writes event
		// "visit", so the two land under different names.
		JSONObject json = event("record");
		json.put("type", type);
		json.put("time", time);
		json.put("value", value);
		save(json);
	}

	/**
	 * 点击的对象（id 或内容对象）及点击类型
	 */
	public void record(Object target, int type) {
		JSONObject json = event("visit");
		// JSON.toJSON turns the target into its JSON form, so an object's properties are stored as
		// nested fields and are not flattened into one string.
		json.put("target", JSON.toJSON(target));
		json.put("type", type);
		json.put("time", System.currentTimeMillis());
		save(json);
	}
}
