/*
 * Activity opened when the user taps a notification delivered over a vendor channel. It takes the
 * JSON payload from the intent's data URI or, failing that, from the "JMessageExtra" extra, and
 * logs the open. When the payload's n_extras has content, the payload goes through the push
 * dispatcher; otherwise the app is brought forward. The open is then reported to JPush and the
 * activity finishes. Any exception falls back to bringing the app up.
 */
package com.belvaza.push.jpush;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.push.PushUtils;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.utils.LogUtil2;

import java.util.List;

import org.json.JSONObject;

/**
 * 点击华为平台消息 被唤醒Activity
 */

public class HuaWeiOnCkickAcivity extends BaseActivity {

	private static final String TAG = "HuaWeiOnCkickAcivity";


	/**
	 * JSON field names read from the payload.
	 */
	private static final String MSG_ID_KEY = "msg_id";
	private static final String ROM_TYPE_KEY = "rom_type";
	private static final String N_TITLE_KEY = "n_title";
	private static final String N_CONTENT_KEY = "n_content";
	private static final String N_EXTRAS_KEY = "n_extras";

	/**
	 * Looks through at most 20 running tasks. If one has an activity from this package, other than
	 * this one, on top, that activity class is brought forward. Otherwise SplashActivity starts. Class.forName
	 * throws if the class cannot be loaded.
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
					runningTaskInfoList.get(i).topActivity.getPackageName())
					&& !HuaWeiOnCkickAcivity.class.getName().equals(
					runningTaskInfoList.get(i).topActivity.getClassName())) {
				bStatus = true;
				System.out.println("后台  "
						+ runningTaskInfoList.get(i).topActivity.getClassName());
				String activityClassName = runningTaskInfoList.get(i).topActivity.getClassName();
				Intent launchIntent = new Intent();
				launchIntent.setAction(Intent.ACTION_MAIN);
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				launchIntent.setComponent(new ComponentName(context, Class.forName(activityClassName)));
				// REORDER_TO_FRONT moves an existing instance of that activity forward instead of
				// stacking a new one.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(launchIntent);
				break;
			}
		}

		if (!bStatus) {
			/**
			 * 如果没有存活,打开app
			 */
			Intent intent = new Intent(context, SplashActivity.class);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// NEW_TASK is needed because the application context, not an activity, starts this
			// intent.
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil2.info("HuaWeiOnCkickAcivity - 华为用户点击打开了极光通知");
		String data = null ;
		//华为平台
		if(null!=getIntent().getData()) {
			data = getIntent().getData().toString();
			LogUtil2.info(TAG,"华为平台  msg content is " + data);
		}
		//oppo平台
		if(TextUtils.isEmpty(data)) {
			if(null!=getIntent().getExtras()){
				data = getIntent().getExtras().getString("JMessageExtra");
				LogUtil2.info(TAG,"oppo平台   msg content is " + data);
			}
		}
		try {
			// A null or non-JSON payload throws here, and the catch below brings the app up
			// instead.
			JSONObject json = new JSONObject(data);
			String msgId = json.optString(MSG_ID_KEY);
			String n_title =json.optString(N_TITLE_KEY);
			String n_content = json.optString(N_CONTENT_KEY);
			String n_extras = json.optString(N_EXTRAS_KEY);
			// optInt yields 0 when the field is absent, and the value is narrowed to a byte for
			// the report call.
			byte rom_type = (byte) json.optInt(ROM_TYPE_KEY);

			new BehaviorLogger().logMessageOpened(msgId);

			// Empty extras or "{}" only bring the app up. In that branch the activity is
			// finished after the launch.
			if (!TextUtils.isEmpty(n_extras) && !"{}".equals(n_extras)) {
				// The boolean result is ignored; dispatch failures show only as its own toast.
				PushUtils.getPush().dispatchMessage(n_title, n_content, n_extras);
				finish();
			}else{
				launchApp(getApplicationContext());
				finish();
			}

			// finish() does not end this method, so the open is reported in both branches.
			JPushInterface.reportNotificationOpened(this,msgId,rom_type);

		} catch (Exception e) {
			e.printStackTrace();
			// Bringing the app up is the fallback for any parse or dispatch exception; a class
			// that cannot be loaded is ignored, and the activity still finishes.
			try {
				launchApp(getApplicationContext());
			} catch (ClassNotFoundException ignored) {
			}
			finish();
		}
	}

}
