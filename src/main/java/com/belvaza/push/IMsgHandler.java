package com.belvaza.push;

import android.content.Context;

/**
 * 处理一种推送消息：用户点开通知后执行。
 */
public interface IMsgHandler {

	boolean canHandle(String flag);

	/**
	 * @param message the parsed message, null when no message class matched the type
	 */
	void handle(Context context, AbstractMessage message);
}
