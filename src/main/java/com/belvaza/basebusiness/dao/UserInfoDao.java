/*
 * Each instance runs the CREATE TABLE statement in its constructor, then reads and writes rows
 * through the getDatabase() of BaseDao; rows are found and updated by the mobile column, and
 * LoginUserInfo carries the values both ways through toValues.
 */
package com.belvaza.basebusiness.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.beldatix.mobile.db.BaseDao;
import com.belvaza.basebusiness.model.LoginUserInfo;

/**
 * 本地保存的用户头像记录：按手机号记下头像的网络地址和下载到本地的文件路径。
 */
public class UserInfoDao extends BaseDao {

	public static final String TABLE_NAME = "table_user_info";

	public static final String COLUMN_ID = "userId";
	public static final String COLUMN_MOBILE = "mobile";
	public static final String COLUMN_PIC_URL = "userpicurl";
	public static final String COLUMN_PIC_PATH = "customPicPath";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " (" + COLUMN_ID
			+ " integer, " + COLUMN_MOBILE + " text, " + COLUMN_PIC_URL + " text, " + COLUMN_PIC_PATH + " text)";

	public UserInfoDao() {
		// Because of "if not exists", later instances leave the table and its rows as they are.
		getDatabase().execSQL(CREATE_TABLE);
	}

	/** 没有该手机号的记录时返回各项为空的对象(getMobile()为null) */
	public LoginUserInfo findByMobile(String mobile) {
		LoginUserInfo info = new LoginUserInfo();
		if (mobile == null) {
			return info;
		}
		Cursor cursor = getDatabase().rawQuery("select " + COLUMN_ID + ", " + COLUMN_MOBILE + ", " + COLUMN_PIC_URL
				+ ", " + COLUMN_PIC_PATH + " from " + TABLE_NAME + " where " + COLUMN_MOBILE + "=?",
				new String[] { mobile });
		try {
			// Only the first row is read; insert does not check for an existing mobile, so several
			// rows can share one and the others are ignored here.
			if (cursor.moveToFirst()) {
				// isNull keeps an empty id column as null rather than 0.
				info.setId(cursor.isNull(0) ? null : cursor.getLong(0));
				info.setMobile(cursor.getString(1));
				info.setUserpicurl(cursor.getString(2));
				info.setCustomPicPath(cursor.getString(3));
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	public long insert(LoginUserInfo info) {
		return getDatabase().insert(TABLE_NAME, null, toValues(info));
	}

	public int update(LoginUserInfo info) {
		// Every row with this mobile is overwritten, including its userId; the result is the
		// number of rows changed, 0 when none matched.
		return getDatabase().update(TABLE_NAME, toValues(info), COLUMN_MOBILE + "=?",
				new String[] { info.getMobile() });
	}

	public int deleteAll() {
		// A null where clause deletes every row.
		return getDatabase().delete(TABLE_NAME, null, null);
	}

	private static ContentValues toValues(LoginUserInfo info) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, info.getId());
		values.put(COLUMN_MOBILE, info.getMobile());
		values.put(COLUMN_PIC_URL, info.getUserpicurl());
		values.put(COLUMN_PIC_PATH, info.getCustomPicPath());
		return values;
	}
}
