package com.belvaza.push.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvaza.push.AbstractMessage;
import com.belvaza.push.IMsgHandler;
import com.belvaza.push.message.SchemeMessage;

/**
 * 跳转消息：以 VIEW 打开消息中的链接，由应用的 SchemeTransferActivity 分发到对应页面。
 */
public class SchemeMsgHandler implements IMsgHandler {

	@Override
	public boolean canHandle(String flag) {
		return new SchemeMessage().matches(flag);
	}

	@Override
	public void handle(Context context, AbstractMessage message) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SchemeMessage) message).getScheme()));
		intent.setPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
