package com.belvaza.push.support;

import android.content.Context;

import com.belvaza.push.AbstractMessage;
import com.belvaza.push.IMsgHandler;
import com.belvaza.push.message.H5Message;
import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * 网页消息：在应用的网页界面中打开消息的 url，标题为消息标题。
 */
public class H5MsgHandler implements IMsgHandler {

	@Override
	public boolean canHandle(String flag) {
		return new H5Message().matches(flag);
	}

	@Override
	public void handle(Context context, AbstractMessage message) {
		H5Message msg = (H5Message) message;
		WXWebViewActivity.start(context, msg.getTitle(), msg.getUrl());
	}
}
