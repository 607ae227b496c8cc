/*
 * Always writes dataValue under userId, then accepts the link only when dataValue equals
 * ChatManager.SERVICE_ID. The map is changed even when the id is rejected.
 */
package com.belvaza.scheme.support;

import com.belvaza.imnew.ChatManager;
import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=chatGroupRoom：data 为聊天对象的 id（WXChatActivity 的 "userId"）；聊天页只有与客服（ChatManager.SERVICE_ID）的会话，别的 id 不支持。
 */
public class ChatGroupRoomDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		data.put("userId", dataValue);
		return ChatManager.SERVICE_ID.equals(dataValue);
	}
}
