package com.belvaza.push.support;

import android.content.Context;

import com.belvaza.push.AbstractMessage;
import com.belvaza.push.IMsgHandler;
import com.belvaza.push.message.PluginMessage;
import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * 应用（插件）页面消息：在应用的网页界面中打开消息的 url，标题为消息标题。
 */
public class PluginMsgHandler implements IMsgHandler {

	@Override
	public boolean canHandle(String flag) {
		return new PluginMessage().matches(flag);
	}

	@Override
	public void handle(Context context, AbstractMessage message) {
		PluginMessage msg = (PluginMessage) message;
		WXWebViewActivity.start(context, msg.getTitle(), msg.getUrl());
	}
}
