package com.belvaza.push.message;

import com.belvaza.push.AbstractMessage;

import org.json.JSONObject;

/**
 * 系统消息：打开应用。类型 0，以及只需打开应用的 5（刷新桌面小部件，AbstractPush 已先处理）、6、7。
 */
public class SystemMessage extends AbstractMessage {

	@Override
	protected String[] getTypes() {
		return new String[] { "0", "5", "6", "7" };
	}

	@Override
	protected void parseFields(JSONObject json) {
	}
}
