/*
 * Opens the screen that a scheme jump names. The parameter's page is looked up in the route table
 * set beforehand, and the class found is started with the parameters as extras. With no route
 * table or no target, nothing starts and dispatch returns false.
 */
package com.beldatix.schema.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 按路由表把 scheme 跳转分发到界面：参数作为 extras 传给目标界面。
 */
public class SchemeManager {

	private final Context context;
	private SchemeRouteTable routeTable;

	public SchemeManager(Context context) {
		this.context = context;
	}

	public void setRouteTable(SchemeRouteTable routeTable) {
		this.routeTable = routeTable;
	}

	/**
	 * @return 是否找到目标界面并打开
	 */
	public boolean dispatch(SchemeParameter parameter) {
		// A missing route table is treated the same as an unregistered page.
		String target = routeTable == null ? null : routeTable.getTarget(parameter.getPage());
		if (TextUtils.isEmpty(target)) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(context, target);
		// The page entry is copied as well, and values that are neither String nor Serializable
		// are skipped.
		for (Map.Entry<String, Object> entry : parameter.getParameters().entrySet()) {
			Object value = entry.getValue();
			if (value instanceof String) {
				intent.putExtra(entry.getKey(), (String) value);
			} else if (value instanceof Serializable) {
				intent.putExtra(entry.getKey(), (Serializable) value);
			}
		}
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}
}
