/*
 * Keeps a local SQLite log of ad requests, one row per request, with its ad type, type, ad id,
 * request time, result and content. The constructor opens the database once through the base
 * class, and every later call uses that handle. Rows are added with insertAd, read back as
 * LogADInfo objects by queryAll, changed by row id through updateAd or updateById, and wiped by
 * deleteAll.
 */
package com.belvaza.splashscreen.Log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvaza.utils.LogUtil2;

import java.util.ArrayList;

public class AdLogDatabase extends com.beldatix.mobile.db.BaseDao {

	private static final String TABLE_NAME = "log_ad_db";
	public static final int DB_VERSION = 1;

	// 表字段
	private static final String ID = "id";
	public static final String AD_TYPE = "adType";
	private static final String TYPE = "type";
	// 科大讯飞广告ID
	private static final String IFLY_ID = "iflyId";
	// 请求时间
	private static final String REQ_TIME = "reqTime";
	// 请求结果
	private static final String RESULT = "result";
	// 广告内容
	private static final String AD_CONTENT = "adContent";

	/**
	 * Opened in the constructor and reused by every method, so an instance must be built before
	 * any read or write.
	 */
	private SQLiteDatabase db;

	public AdLogDatabase() {
		super();
		db = openDatabase();
	}

	/**
	 * Copies the cursor's current row into a new LogADInfo by looking up each column by name, so
	 * the cursor must already sit on a row. The id column is not read, and a null cursor yields
	 * null.
	 */
	private LogADInfo cursorToInfo(Cursor cursor) {

		LogADInfo info = null;

		if (cursor != null) {
			info = new LogADInfo();
			info.setAdType(cursor.getString(cursor.getColumnIndex(AD_TYPE)));
			info.setIflyId(cursor.getString(cursor.getColumnIndex(IFLY_ID)));
			info.setDate(cursor.getLong(cursor.getColumnIndex(REQ_TIME)));
			info.setResult(cursor.getString(cursor.getColumnIndex(RESULT)));
			info.setAdContent(cursor.getString(cursor
					.getColumnIndex(AD_CONTENT)));
			info.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
		}

		return info;
	}

	/**
	 * 插入广告记录
	 */
	public long insertAd(String adType, long reqTime, String type, String id,
			String result, String adContent) {

		// The id argument is stored in the iflyId column, not the id column. SQLiteDatabase.insert
		// returns the new row id, or -1 if the insert failed.
		ContentValues values = new ContentValues();
		values.put(AD_TYPE, adType);
		values.put(TYPE, type);
		values.put(REQ_TIME, reqTime);
		values.put(IFLY_ID, id);
		values.put(RESULT, result);
		values.put(AD_CONTENT, adContent);
		return db.insert(TABLE_NAME, null, values);
	}

	/**
	 * 查询全部广告记录
	 */
	public ArrayList<LogADInfo> queryAll(long date) {

		ArrayList<LogADInfo> list = new ArrayList<LogADInfo>();
		// Selects every column of every row with no filter or ordering, so the list comes back in
		// the order the database returns rows.
		Cursor cursor = db.query(TABLE_NAME, new String[] { "*" }, null, null,
				null, null, null);

		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						list.add(cursorToInfo(cursor));
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			LogUtil2.info("获取广告数据异常:" + e);
		} finally {
			cursor.close();
		}

		return list;
	}

	public int deleteAll() {

		// A null where clause removes every row in the table.
		return db.delete(TABLE_NAME, null, null);
	}

	/**
	 * 更新数据库及广告状态
	 */
	public int updateAd(String adType, long reqTime, String id, String iflyId,
			String result, String adContent) {

		// Writes every column except type, so the type stored at insert time stays as it was. The
		// row is matched on the id column, while iflyId only replaces the stored ad id value.
		ContentValues values = new ContentValues();
		values.put(AD_TYPE, adType);
		values.put(REQ_TIME, reqTime);
		values.put(IFLY_ID, iflyId);
		values.put(RESULT, result);
		values.put(AD_CONTENT, adContent);
		return updateById(id, values);
	}

	/**
	 * Binds adId as a parameter to the id = ? clause and returns the number of rows SQLite
	 * changed, which is 0 when no row has that id.
	 */
	public int updateById(String adId, ContentValues values) {
		return db.update(TABLE_NAME, values, ID + " = ?",
				new String[] { adId });
	}

}
