package com.belvaza.push.support;

import android.content.Context;
import android.content.Intent;

import com.belvaza.push.AbstractMessage;
import com.belvaza.push.IMsgHandler;
import com.belvaza.push.message.SystemMessage;

/**
 * 系统消息：把应用带到前台（未运行时启动）。
 */
public class SystemMsgHandler implements IMsgHandler {

	@Override
	public boolean canHandle(String flag) {
		return new SystemMessage().matches(flag);
	}

	@Override
	public void handle(Context context, AbstractMessage message) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
