package com.belvaza.push.message;

import com.belvaza.push.AbstractMessage;

import org.json.JSONObject;

/**
 * 跳转消息（类型 4）：scheme 为应用内页面的链接，交给 SchemeTransferActivity。
 */
public class SchemeMessage extends AbstractMessage {

	private String scheme;

	@Override
	protected String[] getTypes() {
		return new String[] { "4" };
	}

	@Override
	protected void parseFields(JSONObject json) {
		scheme = json.optString("scheme");
	}

	public String getScheme() {
		return scheme;
	}
}
