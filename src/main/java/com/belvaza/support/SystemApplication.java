/*
 * Application class for the app. In onCreate it initialises the helper libraries, publishes itself
 * as the static instance and installs crash handling. It also exposes static helpers for a
 * network-available flag, for registering the connectivity receiver and for sending the
 * network-restore broadcast. A Volley request queue and ImageLoader are built lazily on first use.
 * Most static helpers go through getInstance, so they need onCreate to have run first.
 */
package com.belvaza.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tencent.bugly.crashreport.CrashReport;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.app.utils.BitmapCache;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.app.BeanRegistry;
import com.beldatix.mobile.app.support.AbstractApplication;
import com.beldatix.mobile.db.DatabaseManager;
import com.beldatix.remote.RemoteAccessor;
import com.beldatix.remote.support.HttpRemoteAccessor;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.AccountStateHelper;
import com.belvaza.basebusiness.business.EnvironmentConfig;
import com.belvaza.basebusiness.business.TipsHelper;
import com.belvaza.basebusiness.business.UpdateManager;
import com.belvaza.common.AppPaths;
import com.belvaza.common.lib.tools.LibraryInitializer;
import com.belvaza.common.lib.tools.LogInitializer;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.common.lib.tools.NetworkHelper;
import com.belvaza.common.lib.net.DownloadManager;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.push.PushUtils;
import com.belvaza.social.SocialResultHandler;
import com.belvaza.third.sdk.base.init.ThirdPartySdk;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.StartupTrace;
import com.zz.it.kefu_huanxin.KefuHelper;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import net.drarara.pay.DrararaPayUtils;

public class SystemApplication extends AbstractApplication {

	/**
	 * Monitor object for networkAvailable. setLockKey replaces it, and later synchronized blocks
	 * then lock the new object.
	 */
	private static String lockKey = "-9999999";
	public static ImageLoader requestQueue;

	public static String NET_RESTORE_ACTION = "com.belvaza.netrestore";

	public static BitmapCache imageCache;
	private static boolean networkAvailable;
	/**
	 * Cached after the first pick, so the same word is returned for the rest of the process.
	 */
	private static String randomWord;

	public static void setNetworkAvailable(boolean available) {
		synchronized (lockKey) {
			networkAvailable = available;
			return;
		}
	}

	public static String getRandomWord() {
		// TextUtils.isEmpty covers both null and an empty string, so an empty word would be drawn
		// again on the next call.
		if (TextUtils.isEmpty(randomWord)) {
			String[] words = getInstance().getResources().getStringArray(R.array.words);
			// Picks a uniform index in [0, words.length); with 5 entries, nextInt(5) returns 0 to
			// 4.
			randomWord = words[new Random().nextInt(words.length)];
		}
		return randomWord;
	}

	public static void setLockKey(String key) {
		lockKey = key;
	}

	public static boolean isNetworkAvailable() {
		synchronized (lockKey) {
			return networkAvailable;
		}
	}

	/**
	 * Assigned in onCreate after super.onCreate, so every static getter returns null before that
	 * point.
	 */
	private static SystemApplication instance = null;

	public static SystemApplication getInstance() {
		return instance;
	}

	public static SystemApplication getContextInstance() {
		return instance;
	}

	public static void clearUserState() {
		AccountStateHelper.clearState(getInstance());
	}

	public static void initKefu(){
		KefuHelper.setup();
	}

	private static IntentFilter networkFilter = new IntentFilter();

	private static BroadcastReceiver networkReceiver = new ConnectivityReceiver();

	public static final void registerNetworkReceiver() {
		// Listens for the same action that ConnectivityReceiver checks in onReceive.
		networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getContextInstance().registerReceiver(networkReceiver, networkFilter);
	}

	public static void unregisterNetworkReceiver() {
		try {
			// unregisterReceiver throws if the receiver is not registered, and the catch only logs
			// so callers can call this more than once.
			getContextInstance().unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.error("stopNetWorkService.unregisterReceiver -- error");
		}
	}

	public static final void sendNetRestoreBroadcast() {
		Intent intent = new Intent();
		intent.setAction(NET_RESTORE_ACTION);
		// Sent as an implicit broadcast with NET_RESTORE_ACTION, so any receiver filtering on that
		// action gets it.
		getInstance().sendBroadcast(intent);
		LogUtil2.debug("SystemApplication", "send mNetRestreReceiver");
	}

	@Override
	public ImageLoader getImageLoader() {
		// The static field named requestQueue holds the ImageLoader. It and its BitmapCache are
		// created once, on the first call.
		if (requestQueue == null) {
			if (imageCache == null)
				imageCache = new BitmapCache();
			// getRequestQueue lazily creates the Volley queue, so the first image request also
			// builds the network queue.
			requestQueue = new ImageLoader(getRequestQueue(), imageCache);
		}
		return requestQueue;
	}

	public String getAppMeta(String key) {
		return AppUtils.getMetaData(this, key);
	}

	public static String getLockKey() {
		return lockKey;
	}

	@Override
	protected void registerBeans(BeanRegistry registry) {
		registry.register(SystemApplication.class, this);
		HttpRemoteAccessor remoteAccessor = new HttpRemoteAccessor();
		remoteAccessor.setContext(this);
		// The server URL is read from ApplicationPreference, which onCreate initialises before
		// super.onCreate.
		remoteAccessor.setBaseUrl(ApplicationPreference.getInstance().getServerUrl());
		registry.register(RemoteAccessor.class, remoteAccessor);
		registry.register(HttpClient.class, new DefaultHttpClient(new PoolingClientConnectionManager()));
		// StartupTrace pairs start and end by id, so 15 here times the customer service SDK setup.
		StartupTrace.start(15);
		KefuHelper.init(this);
		StartupTrace.end(15, "SystemApplication.initPush.环信");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs right after super.attachBaseContext so classes in secondary dex
		// files can load before anything else touches them.
		MultiDex.install(this);
		// 通过反射停止 FinalizerWatchdogDaemon
		try {
			// Looks up the finalizer watchdog daemon by reflection and invokes stop on its
			// singleton, so the watchdog no longer ends the process when a finalizer takes too
			// long.
			Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
			Method method = clazz.getSuperclass().getDeclaredMethod("stop");
			method.setAccessible(true);
			Field field = clazz.getDeclaredField("INSTANCE");
			field.setAccessible(true);
			Object o = field.get(null);
			method.invoke(o);

		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	public String getAppCode() {
		return AppUtils.getMetaData(this, "APP_CODE");
	}

	public RequestQueue getRequestQueue() {
		if (volleyRequestQueue == null) {
			// Built on the application context so the queue does not hold an activity.
			volleyRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return volleyRequestQueue;
	}

	@Override
	public void onCreate() {
		Log.d("start_up_test", "--------开始启动程序-------------");
		// These initialisers run before super.onCreate, so they do not depend on the base class
		// setup or on instance being set.
		DownloadManager.appContext = this;
		ApplicationPreference.init(this);
		EcardBalanceStore.init(this);
		EcardPreferences.setContext(this);
		EnvironmentConfig.applyEnvironment();
		SocialResultHandler.init(this);

		DatabaseManager.init(this);
		UpdateManager.setContext(this);
		NetworkHelper.init(this);
		LibraryInitializer.init(this);
		LogInitializer.init(this);
		AppPaths.init(this);
		// Turns off Logger2 output from here on.
		Logger2.enabled = false;
		DrararaPayUtils.setLogEnable(false);
		StartupTrace.start(999);
		StartupTrace.start(0);
		super.onCreate();
		TipsHelper.init(this);
		// From this point getInstance and getContextInstance return this object.
		instance = this;
		PushUtils.setContext(this);
		StartupTrace.start(1);
		ThirdPartySdk.init(this);
		StartupTrace.end(0, "Application.onCreate()");
		StartupTrace.start(14);
		// Installed near the end of onCreate, so a crash earlier in startup is not written by
		// CrashHandler.
		CrashHandler catchHandler = CrashHandler.getInstance();
		catchHandler.init(getApplicationContext());
		// Bugly is initialised after CrashHandler has been installed as the default handler.
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		StartupTrace.end(14, "SystemApplication.bugly");
	}

}
