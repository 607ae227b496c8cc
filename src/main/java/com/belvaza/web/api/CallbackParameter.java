package com.belvaza.web.api;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The result a native page hands back to the web page that opened it: type names the call, code
 * 0 means success. send broadcasts it as JSON under the extra "data" with the given action.
 */
public class CallbackParameter {

	private String type;

	private int code;

	private String message;

	private JSONObject extra_data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public JSONObject getExtra_data() {
		return extra_data;
	}

	public void setExtra_data(JSONObject extra_data) {
		this.extra_data = extra_data;
	}

	public void send(Context context, String action) {
		Intent intent = new Intent(action);
		intent.putExtra("data", JSON.toJSONString(this));
		context.sendBroadcast(intent);
	}
}
