package com.belvaza.push.message;

import com.belvaza.push.AbstractMessage;

import org.json.JSONObject;

/**
 * 应用（插件）消息（类型 2）：url 为该应用的页面地址。
 */
public class PluginMessage extends AbstractMessage {

	private String url;

	@Override
	protected String[] getTypes() {
		return new String[] { "2" };
	}

	@Override
	protected void parseFields(JSONObject json) {
		url = json.optString("url");
	}

	public String getUrl() {
		return url;
	}
}
