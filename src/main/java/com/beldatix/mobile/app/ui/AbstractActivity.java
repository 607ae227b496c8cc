/*
 * Base activity that adds itself to the shared ActivityStackManager stack in onCreate and removes
 * itself in onDestroy, so the static helpers can finish every open screen, or all but one.
 */
package com.beldatix.mobile.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belvaza.basebusiness.business.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架界面基类：界面记入应用的界面栈（ActivityStackManager），以便登录、退出等场景统一关闭
 */
public abstract class AbstractActivity extends AppCompatActivity {

	/**
	 * 关闭栈中所有界面
	 */
	public static void clearActivitiesFromStack() {
		clearActivitiesFromStack(null);
	}

	/**
	 * 关闭栈中除 keep 以外的所有界面
	 */
	public static void clearActivitiesFromStack(Activity keep) {
		// The stack is copied first, so the loop never walks the live list while finished
		// activities pop themselves from it.
		List<Activity> list = new ArrayList<Activity>(ActivityStackManager.getInstance().activities);
		for (Activity activity : list) {
			// With keep null no activity matches, so every activity is finished; activities
			// already finishing are skipped.
			if (activity != keep && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The activity is popped before super.onDestroy, so it leaves the stack even if the base
		// class throws.
		ActivityStackManager.getInstance().popActivity(this);
		super.onDestroy();
	}
}
