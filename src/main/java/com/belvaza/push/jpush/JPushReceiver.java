/*
 * BroadcastReceiver for JPush actions, branching on the intent action. It logs a new registration
 * id, and parses the extras of an arriving notification to read its "type". When a notification is
 * opened, it records the open, then either passes the payload to the push dispatcher or brings the
 * app forward when the extras are empty. The other listed actions do nothing.
 */
package com.belvaza.push.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.push.PushUtils;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.utils.LogUtil2;

import java.util.List;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	/**
	 * Unlike the activity variant, the first task whose top activity belongs to this package is
	 * used, with no class excluded.
	 */
	private void launchApp(Context context) throws ClassNotFoundException {
		/**
		 * 判断app进程是否存活
		 */
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfoList = mActivityManager
				.getRunningTasks(20);
		boolean bStatus = false;
		for (int i = 0; i < runningTaskInfoList.size(); i++) {
			if (context.getPackageName().equals(
					runningTaskInfoList.get(i).topActivity.getPackageName())) {
				bStatus = true;
				System.out.println("后台  "
						+ runningTaskInfoList.get(i).topActivity.getClassName());
				String activityClassName = runningTaskInfoList.get(i).topActivity.getClassName();
				Intent launchIntent = new Intent();
				launchIntent.setAction(Intent.ACTION_MAIN);
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				// Class.forName throws if the class cannot be loaded; onReceive catches and prints
				// it.
				launchIntent.setComponent(new ComponentName(context, Class.forName(activityClassName)));
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(launchIntent);
				break;
			}
		}

		// When no task of this package is found, the splash screen starts in a new task.
		if (!bStatus) {
			/**
			 * 如果没有存活,打开app
			 */
			Intent intent = new Intent(context, SplashActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	private void parseExtraType(String tetate) throws Exception {
		JSONObject json = new JSONObject(tetate);
		// getString throws when extra is null or lacks "type"; onReceive only prints the error.
		String flag = json.getString("type");
		if (PushUtils.MSG_TYPE_0.equals(flag)) {
		} else if (PushUtils.MSG_TYPE_1.equals(flag)) {
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil2.info("PushTest - 收到极光通知");
		Bundle bundle = intent.getExtras();
		LogUtil2.info("[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundle);

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			LogUtil2.info("接收Regstration Id : "
					+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			try {
				String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				String message = bundle.getString(JPushInterface.EXTRA_ALERT);
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				parseExtraType(extra);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			{
				LogUtil2.info("PushTest - 用户点击打开了极光通知");
				String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
				String message = bundle.getString(JPushInterface.EXTRA_ALERT);
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
				LogUtil2.debug(PushUtils.LOG_TAG,"title-------" + title);
				LogUtil2.debug(PushUtils.LOG_TAG,"message-------" + message);
				LogUtil2.debug(PushUtils.LOG_TAG,"extra------" + extra);
				LogUtil2.debug(PushUtils.LOG_TAG,"messageId------" + messageId);
				// The open is recorded before checking the payload, so it is logged in both
				// branches.
				new BehaviorLogger().logMessageOpened(messageId);

				// Same rule as the vendor-click activity: empty extras or "{}" only bring the app
				// forward.
				if (!TextUtils.isEmpty(extra) && !"{}".equals(extra)) {
					// The dispatch result is ignored; failures show only as the dispatcher's
					// toast.
					PushUtils.getPush().dispatchMessage(title, message, extra);
				}else{
					try {
						launchApp(context);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
		}
	}

}
