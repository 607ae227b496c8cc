/*
 * Keeps an ordered list of live activities by registering as an application lifecycle callback.
 * Creation appends an activity and destruction removes it, so the tail of the list is the most
 * recently created one. A lazily created shared instance exposes the list to callers that need the
 * previous screen or want to finish or forget every tracked activity.
 */
package com.belvaza.basebusiness.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvaza.common.lib.log.Logger2;

import java.util.LinkedList;

/**
 * 
 * @description 记录所有activity : 由成员变量activities追加删除数据
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
	/**
	 * Insertion order equals creation order, and getPreviousActivity relies on this. Duplicates
	 * are not filtered, and remove drops the first match.
	 */
	public LinkedList<Activity> activities = new LinkedList<Activity>();
	public static ActivityStackManager instance;

	public void pushActivity(Activity a) {
		Logger2.log("SwipeBack", "" + a);
		activities.add(a);
	}

	public void popActivity(Activity a) {
		Logger2.log("SwipeBack", "" + a);
		activities.remove(a);
	}

	public static ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	/**
	 * 清空列表
	 */
	public void clearAll() {
		Logger2.log("SwipeBack", "---清空Activity");
		activities.clear();
	}

	/**
	 * 统一结束所有activity
	 */
	public void finishAll() {
		// Finishing does not clear the list; entries leave when onActivityDestroyed later calls
		// popActivity, or through clearAll.
		for (Activity act : activities) {
			act.finish();
		}
	}

	/**
	 * 获取前一个Activity
	 * 
	 * @return
	 */
	public Activity getPreviousActivity() {
		// With fewer than two entries there is nothing before the newest, so size 1 returns null.
		// With size 3 the call returns index 1.
		if (activities.size() < 2) {
			return null;
		}
		return activities.get(activities.size() - 2);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		this.pushActivity(activity);

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		this.popActivity(activity);

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

}
