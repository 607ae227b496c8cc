package com.belvaza.db.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * 各类未读消息数。query 返回一行，各列为一类未读数；insert/update 按列名写入（未给的列不变），
 * delete 全部清零；有变化时通知 CONTENT_URI 的观察者。
 */
public class NoReadNumberContentProvider extends ContentProvider {

	public static final String AUTHORITY = "com.wanmei59.hieu.noreadnumber";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/noreadnumber");

	/** 消息页的聊天消息 */
	public static final String COLUMN_MESSAGE = "message";
	/** “我的”页 */
	public static final String COLUMN_MY = "my";
	/** 系统通知 */
	public static final String COLUMN_SYSTEM = "system";
	/** 校园圈 */
	public static final String COLUMN_CIRCLE = "circle";
	/** 即时消息（客服） */
	public static final String COLUMN_INSTANT = "instant";

	static final String[] COLUMNS = { COLUMN_MESSAGE, COLUMN_MY, COLUMN_SYSTEM, COLUMN_CIRCLE, COLUMN_INSTANT };

	private SharedPreferences preferences;

	@Override
	public boolean onCreate() {
		preferences = getContext().getSharedPreferences("no_read_number", Context.MODE_PRIVATE);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : COLUMNS;
		MatrixCursor cursor = new MatrixCursor(columns, 1);
		Object[] row = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) {
			row[i] = preferences.getInt(columns[i], 0);
		}
		cursor.addRow(row);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.item/vnd." + AUTHORITY;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		update(uri, values, null, null);
		return CONTENT_URI;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (values == null || values.size() == 0) {
			return 0;
		}
		SharedPreferences.Editor editor = preferences.edit();
		for (String column : COLUMNS) {
			Integer value = values.getAsInteger(column);
			if (value != null) {
				editor.putInt(column, value);
			}
		}
		editor.commit();
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return 1;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		preferences.edit().clear().commit();
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return 1;
	}
}
