package com.belvaza.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.core.sql.CursorTransferable;
import com.beldatix.mobile.db.BaseDao;
import com.belvaza.rest.entities.notice.BbsNoticeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个用户最新一页的校园圈消息（每行一条消息的JSON，按保存顺序读回）。
 */
public class MessageStore extends BaseDao {

	public static final String TABLE_NAME = "table_bbs_notice_info";

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_USER_ID = "colum_userId";
	public static final String COLUMN_NOTICE = "colum_notice";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " (" + COLUMN_ID
			+ " integer primary key autoincrement, " + COLUMN_USER_ID + " integer, " + COLUMN_NOTICE + " text)";

	private static final String SQL_SELECT_NOTICES = "select * from " + TABLE_NAME + " where " + COLUMN_USER_ID
			+ "=? order by " + COLUMN_ID;

	public MessageStore() {
		getDatabase().execSQL(CREATE_TABLE);
	}

	/** 用这一批消息替换该用户保存的消息 */
	public void saveNotices(long userId, List<BbsNoticeInfo> notices) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			db.delete(TABLE_NAME, COLUMN_USER_ID + "=?", new String[] { String.valueOf(userId) });
			if (notices != null) {
				for (BbsNoticeInfo notice : notices) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_USER_ID, userId);
					values.put(COLUMN_NOTICE, JSON.toJSONString(notice));
					db.insert(TABLE_NAME, null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 该用户保存的消息；没有时为空列表 */
	public List<BbsNoticeInfo> loadNotices(long userId) {
		List<BbsNoticeInfo> notices = new ArrayList<BbsNoticeInfo>();
		query(SQL_SELECT_NOTICES, notices, new NoticeMapper(), new String[] { String.valueOf(userId) });
		return notices;
	}

	public int clearAll() {
		return getDatabase().delete(TABLE_NAME, null, null);
	}

	private static class NoticeMapper implements CursorTransferable {
		@Override
		public Object transfer(Cursor c) {
			return JSON.parseObject(c.getString(c.getColumnIndex(COLUMN_NOTICE)), BbsNoticeInfo.class);
		}
	}
}
