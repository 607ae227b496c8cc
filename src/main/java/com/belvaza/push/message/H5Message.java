package com.belvaza.push.message;

import com.belvaza.push.AbstractMessage;

import org.json.JSONObject;

/**
 * 网页消息（类型 1）：url 为要打开的网页。
 */
public class H5Message extends AbstractMessage {

	private String url;

	@Override
	protected String[] getTypes() {
		return new String[] { "1" };
	}

	@Override
	protected void parseFields(JSONObject json) {
		url = json.optString("url");
	}

	public String getUrl() {
		return url;
	}
}
