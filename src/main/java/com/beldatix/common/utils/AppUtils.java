/*
 * Gathers static helpers for device identity, package metadata and version, network state and
 * carrier, dp conversion and activity launching. Helpers that take a Context query it directly.
 * The network checks without a parameter need init first: while appContext is still null,
 * getActiveNetwork calls getSystemService on null and throws NullPointerException.
 */
package com.beldatix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 应用与设备信息、网络状态和启动界面的工具方法。
 * The methods without a Context use the application context given to init.
 */
public class AppUtils {

	private static Context appContext;

	public static void init(Context context) {
		// The application context outlives any Activity, so keeping it in a static field does not
		// hold a screen in memory; a context whose getApplicationContext is null is kept as is.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * 设备标识：系统的 ANDROID_ID，读取不到时为空串
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 读取 AndroidManifest 中 application 的 meta-data；数字值也以文本返回，没有时返回 null
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.get returns the raw object, so a numeric value such as 123 comes back as
			// "123" and a boolean comes back as "true".
			if (info.metaData == null || info.metaData.get(key) == null) {
				return null;
			}
			return String.valueOf(info.metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// 0 here, and an empty name below, stand for a package the manager cannot find.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 当前网络类型：WIFI，移动网络时为其制式名称（如 LTE），无网络时为 NONE
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// A network that exists but is not connected also counts as NONE.
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		String subtype = info.getSubtypeName();
		// For a mobile link this is the subtype name, e.g. "LTE"; if that is empty, it is the type
		// name, e.g. "MOBILE".
		return subtype == null || subtype.length() == 0 ? info.getTypeName() : subtype;
	}

	/**
	 * 运营商名称，读取不到时为空串
	 */
	public static String getOperatorName(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String name = manager == null ? null : manager.getNetworkOperatorName();
		return name == null ? "" : name;
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetwork(appContext);
		// Available means the network can be used, which may be true before a connection exists;
		// isNetworkConnected asks for a live connection instead.
		return info != null && info.isAvailable();
	}

	public static boolean isNetworkConnected() {
		NetworkInfo info = getActiveNetwork(appContext);
		return info != null && info.isConnected();
	}

	/**
	 * 是否可以发出网络请求：有可用网络时才发
	 */
	public static boolean isRequestEnabled() {
		return isNetworkAvailable();
	}

	/**
	 * dp 转为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, new Intent(context, cls));
	}

	public static void startActivity(Context context, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(context, intent);
	}

	/**
	 * 从非 Activity 的 Context 启动时加上 NEW_TASK
	 */
	public static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			// Android requires this flag when an activity is started from a non-Activity context
			// such as a Service or the application.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
