/*
 * Push adapter built on JPush's combined setAliasAndTags call. Each tag or alias request is posted
 * to a Handler and sent with its own callback, so tags and alias are set in separate calls. When a
 * callback gets code 6002, the same request is posted again after 60 seconds. The tag callback
 * also records the outcome through BehaviorLogger, using lastSetTime as the start time.
 */
package com.belvaza.push.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvaza.common.lib.log.Logger2;
import com.wanmei59.hieu.R;
import com.belvaza.push.AbstractPush;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.utils.LogUtil2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * JPush极光推送服务实现类。
 */

public class JPush extends AbstractPush {
	static final String TAG = JPush.class
			.getSimpleName();

	/**
	 * Message codes that tell the handler which of the two requests to send.
	 */
	private static final int WHAT_SET_ALIAS = 1001;
	private static final int WHAT_SET_TAGS = 1002;

	public JPush(Context context) {
		super(context);
	}

	/**
	 * Start time of the latest tag request, set when the handler sends it and read by tagCallback.
	 */
	long lastSetTime;
	/**
	 * A Handler built without a Looper uses the Looper of the thread that constructs JPush.
	 */
	@SuppressLint("HandlerLeak")
    final  Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case WHAT_SET_TAGS:
				lastSetTime = System.currentTimeMillis();
				// Passes a null alias, so this call carries only the tags.
				JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, tagCallback);
				break;
			case WHAT_SET_ALIAS:
				JPushInterface.setAliasAndTags(context, (String)msg.obj, null,aliasCallback);
				break;

			default:
				Logger2.log(TAG, "Unhandled msg - " + msg.what);
			}
		}

	};

	final TagAliasCallback aliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				Logger2.log(TAG, "Set tag and alias success");
				break;

			case 6002:
				Logger2.log(TAG,"Failed to set alias and tags due to timeout. Try again after 60s.");
				// Re-posts the alias from the result after 60000 ms; nothing limits how often this
				// repeats.
				handler.sendMessageDelayed(handler.obtainMessage(WHAT_SET_ALIAS, alias), 1000 * 60);

				break;

			default:
				String logs = "Failed with errorCode = " + code;
				Logger2.log(TAG, logs);
			}

		}

	};

	final TagAliasCallback tagCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				Logger2.log(TAG, "Set tag and alias success");
				System.out.println("-----设置标签信息成功----");
				//上传标签成功行为日志。
				LogUtil2.info("---设置标签信息成功alias---"+alias);
				LogUtil2.info("---设置标签信息成功tags---"+tags);
				LogUtil2.info("---设置标签信息成功RegistrationID---"+JPushInterface.getRegistrationID(getContext()));
				// An empty tag set, as sent by deleteAliasAndTags, records no upload event.
				if(tags.size()>0) {
					new BehaviorLogger().logTagUpload(lastSetTime, "1",JPushInterface.getRegistrationID(getContext()),System.currentTimeMillis());
				}
				break;

			case 6002:
				if(tags.size()>0) {
					new BehaviorLogger().logTagUpload(lastSetTime, "0",JPushInterface.getRegistrationID(getContext()),System.currentTimeMillis());
				}
				Logger2.log(TAG,"Failed to set alias and tags due to timeout. Try again after 60s.");
				// Re-posts the returned tags after 60000 ms; the next send restamps lastSetTime.
				handler.sendMessageDelayed(handler.obtainMessage(WHAT_SET_TAGS, tags), 1000 * 60);

				break;

			default:
				String logs = "Failed with errorCode = " + code;
				Logger2.log(TAG, logs);
				if(tags.size()>0) {
					new BehaviorLogger().logTagUpload(lastSetTime, "0",JPushInterface.getRegistrationID(getContext()),System.currentTimeMillis());
				}
			}
		}

	};

	@Override
	public void clearNotification(int id) {
		JPushInterface.clearNotificationById(context, id);
	}

	@Override
	public void setAliasAndTags(String alias, Set<String> tags) {

		// Debug mode, init and the notification icon are applied again on every call.
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this.context);

		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.icon_notification;// 设置通知栏图标
		JPushInterface.setDefaultPushNotificationBuilder(builder);

		// Tags are queued before the alias, and the handler processes messages in posting order.
		handler.sendMessage(handler.obtainMessage(WHAT_SET_TAGS, tags));
		handler.sendMessage(handler.obtainMessage(WHAT_SET_ALIAS, alias));

	}

	@Override
	public void deleteAliasAndTags() {
		// Clearing uses the same send path, with an empty tag set and an empty alias.
		handler.sendMessage(handler.obtainMessage(WHAT_SET_TAGS, new LinkedHashSet<String>()));
		handler.sendMessage(handler.obtainMessage(WHAT_SET_ALIAS, ""));

	}

	@Override
	public void clearAllNotifications() {
		JPushInterface.clearAllNotifications(context);
	}

}
