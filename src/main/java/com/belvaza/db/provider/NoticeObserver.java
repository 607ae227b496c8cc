package com.belvaza.db.provider;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import com.belvaza.support.SystemApplication;

/**
 * 未读数变化时让传入的Handler处理一条消息（在Handler的线程上），Handler再用这里的静态方法读取各类未读数。
 */
public class NoticeObserver extends ContentObserver {

	private final Handler handler;

	public NoticeObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		handler.sendEmptyMessage(0);
	}

	public static int getMessageUnreadCount() {
		return readCount(NoReadNumberContentProvider.COLUMN_MESSAGE);
	}

	public static int getMyUnreadCount() {
		return readCount(NoReadNumberContentProvider.COLUMN_MY);
	}

	public static int getSystemUnreadCount() {
		return readCount(NoReadNumberContentProvider.COLUMN_SYSTEM);
	}

	public static int getBbsUnreadCount() {
		return readCount(NoReadNumberContentProvider.COLUMN_CIRCLE);
	}

	public static int getInstantCount() {
		return readCount(NoReadNumberContentProvider.COLUMN_INSTANT);
	}

	/** 各类未读数之和 */
	public static int getUnreadCount() {
		int sum = 0;
		for (String column : NoReadNumberContentProvider.COLUMNS) {
			sum += readCount(column);
		}
		return sum;
	}

	private static int readCount(String column) {
		Cursor cursor = SystemApplication.getContextInstance().getContentResolver()
				.query(NoReadNumberContentProvider.CONTENT_URI, new String[] { column }, null, null, null);
		if (cursor == null) {
			return 0;
		}
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
