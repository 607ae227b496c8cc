package com.belvaza.push.message;

import com.belvaza.push.AbstractMessage;

import org.json.JSONObject;

/**
 * 加好友消息（类型 3）：userId 为发起的用户。
 */
public class AddFriendMessage extends AbstractMessage {

	private String userId;

	@Override
	protected String[] getTypes() {
		return new String[] { "3" };
	}

	@Override
	protected void parseFields(JSONObject json) {
		userId = json.optString("userId");
	}

	public String getUserId() {
		return userId;
	}
}
