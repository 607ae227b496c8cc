package com.belvaza.push.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvaza.push.AbstractMessage;
import com.belvaza.push.IMsgHandler;
import com.belvaza.push.message.H5Message;

/**
 * 网页消息：在应用的网页界面中打开消息的 url，标题为消息标题。
 */
public class H5MsgHandler implements IMsgHandler {

	/**
	 * The web page screen is started by class name, as the scheme routes do, so the push layer
	 * does not depend on the screens.
	 */
	private static final String WEB_PAGE_ACTIVITY = "com.belvaza.webview.activity.WXWebViewActivity";

	@Override
	public boolean canHandle(String flag) {
		return new H5Message().matches(flag);
	}

	@Override
	public void handle(Context context, AbstractMessage message) {
		H5Message msg = (H5Message) message;
		openWebPage(context, msg.getTitle(), msg.getUrl());
	}

	static void openWebPage(Context context, String title, String url) {
		Intent intent = new Intent();
		intent.setClassName(context, WEB_PAGE_ACTIVITY);
		intent.putExtra("title", title);
		intent.putExtra("webpath", url);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
