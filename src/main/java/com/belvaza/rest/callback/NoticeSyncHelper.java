package com.belvaza.rest.callback;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.beldatix.app.support.ApplicationPreference;
import com.belvaza.db.provider.NoReadNumberContentProvider;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.rest.entities.message.XXSY001ReqData;
import com.belvaza.rest.entities.message.XXSY001Result;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.LogUtil2;

/**
 * 通知未读数的同步线程。一卡通、学校、应用三类通知的未读数存为 EcardBalanceStore 中的汇总 JSON（XXSY001Result），
 * 其余各类（如 "circle"）存在 NoReadNumberContentProvider；任何一次修改后都通知 CONTENT_URI 的观察者刷新角标。
 * 线程启动时以及每次 sync 时，向服务器取上次同步之后的新通知数（XX_SY004）并累加到汇总里。
 */
public class NoticeSyncHelper extends HandlerThread {

	private static final String KEY_ECARD = "ecard", KEY_SCHOOL = "school", KEY_APP = "app";

	private static NoticeSyncHelper instance;

	private final ContentValues initValues;
	private Handler handler;

	private NoticeSyncHelper(ContentValues values) {
		super("NoticeSyncHelper");
		this.initValues = values;
	}

	/**
	 * 准备一个新的同步线程（尚未启动）；已有一个未结束的线程时不做任何事。
	 */
	public static synchronized void init(ContentValues values) {
		if (instance == null || instance.getState() == State.TERMINATED) {
			instance = new NoticeSyncHelper(values);
		}
	}

	public static synchronized NoticeSyncHelper getInstance() {
		if (instance == null) {
			instance = new NoticeSyncHelper(new ContentValues());
		}
		return instance;
	}

	/**
	 * 写入给出的未读数（未给的不变）并通知观察者，然后向服务器同步一次（线程未运行时只写入）。
	 */
	public static void sync(final ContentValues values) {
		final NoticeSyncHelper helper = getInstance();
		helper.execute(new Runnable() {
			@Override
			public void run() {
				helper.applyCounts(values);
				helper.requestCounts();
			}
		});
	}

	/**
	 * 只写入给出的未读数（未给的不变）并通知观察者；空的 values 只让观察者重新读取。
	 */
	public static void updateUnreadCount(final ContentValues values) {
		final NoticeSyncHelper helper = getInstance();
		helper.execute(new Runnable() {
			@Override
			public void run() {
				helper.applyCounts(values);
			}
		});
	}

	@Override
	protected void onLooperPrepared() {
		handler = new Handler(getLooper());
		applyCounts(initValues);
		requestCounts();
	}

	/**
	 * 忘掉上次同步的时间和汇总（换用户、换学校后调用），下次同步从头取。
	 */
	public void reset() {
		execute(new Runnable() {
			@Override
			public void run() {
				EcardBalanceStore store = EcardBalanceStore.getInstance();
				store.setSummaryTime(-1L);
				store.setSummaryJson("");
				notifyObservers();
			}
		});
	}

	/**
	 * 清空所有未读数及同步时间（注销帐号时调用）。
	 */
	public void clear() {
		execute(new Runnable() {
			@Override
			public void run() {
				EcardBalanceStore store = EcardBalanceStore.getInstance();
				store.setSummaryTime(-1L);
				store.setSummaryJson("");
				getContext().getContentResolver().delete(NoReadNumberContentProvider.CONTENT_URI, null, null);
				notifyObservers();
			}
		});
	}

	/**
	 * 在同步线程上执行；线程没有运行时直接在调用线程上执行。
	 */
	private void execute(Runnable task) {
		Handler h = handler;
		if (h != null && isAlive()) {
			h.post(task);
		} else {
			task.run();
		}
	}

	private synchronized void applyCounts(ContentValues values) {
		if (values != null && values.size() > 0) {
			XXSY001Result summary = loadSummary();
			ContentValues others = new ContentValues(values);
			if (values.containsKey(KEY_ECARD)) {
				summary.setEcardNumber(values.getAsInteger(KEY_ECARD));
				others.remove(KEY_ECARD);
			}
			if (values.containsKey(KEY_SCHOOL)) {
				summary.setSchoolNumber(values.getAsInteger(KEY_SCHOOL));
				others.remove(KEY_SCHOOL);
			}
			if (values.containsKey(KEY_APP)) {
				summary.setAppNoticeNum(values.getAsInteger(KEY_APP));
				others.remove(KEY_APP);
			}
			saveSummary(summary);
			if (others.size() > 0) {
				// The provider notifies the observers itself.
				getContext().getContentResolver().update(NoReadNumberContentProvider.CONTENT_URI, others, null, null);
			}
		}
		notifyObservers();
	}

	/**
	 * 取上次同步之后的新通知数，加到已存的汇总上。只在登录后请求。
	 */
	private void requestCounts() {
		if (ApplicationPreference.getInstance().getUserInfo() == null) {
			return;
		}
		EcardBalanceStore store = EcardBalanceStore.getInstance();
		long lastTime = store.getSummaryTime();
		long now = System.currentTimeMillis();
		XXSY001ReqData reqData = new XXSY001ReqData();
		reqData.setLastUpdateTime(lastTime == -1L ? null : Long.valueOf(lastTime));
		try {
			XXSY001Result result = new SessionNetClient().post(reqData.getRequestMethod(), reqData.toJsonString(),
					new AbstractResponseData<XXSY001Result>() {
						@Override
						protected XXSY001Result translateToObject(String busin) {
							return XXSY001Result.fromJson(busin);
						}
					});
			if (result != null) {
				synchronized (this) {
					XXSY001Result summary = loadSummary();
					summary.setEcardNumber(summary.getEcardNumber() + result.getEcardNumber());
					summary.setSchoolNumber(summary.getSchoolNumber() + result.getSchoolNumber());
					summary.setAppNoticeNum(summary.getAppNoticeNum() + result.getAppNoticeNum());
					saveSummary(summary);
					store.setSummaryTime(now);
				}
				notifyObservers();
			}
		} catch (Exception e) {
			LogUtil2.error("同步通知未读数失败：" + e);
		}
	}

	private XXSY001Result loadSummary() {
		String json = EcardBalanceStore.getInstance().getSummaryJson();
		if (TextUtils.isEmpty(json)) {
			return new XXSY001Result();
		}
		return XXSY001Result.fromJson(json);
	}

	/**
	 * sumCount 是三类通知未读数之和。
	 */
	private void saveSummary(XXSY001Result summary) {
		summary.setSumCount(summary.getEcardNumber() + summary.getSchoolNumber() + summary.getAppNoticeNum());
		EcardBalanceStore.getInstance().setSummaryJson(JSON.toJSONString(summary));
	}

	private static void notifyObservers() {
		getContext().getContentResolver().notifyChange(NoReadNumberContentProvider.CONTENT_URI, null);
	}

	private static Context getContext() {
		return SystemApplication.getContextInstance();
	}
}
