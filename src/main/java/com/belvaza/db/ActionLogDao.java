package com.belvaza.db;

import android.content.ContentValues;

import com.beldatix.mobile.db.BaseDao;

/**
 * 用户操作日志（NFC领取补助、充值完成、支付结果等），按类型记下动作、对象和附加内容。
 */
public class ActionLogDao extends BaseDao {

	public static final String TABLE_NAME = "table_action_log";

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_USER_ID = "userId";
	public static final String COLUMN_TIME = "logTime";
	public static final String COLUMN_TYPE = "logType";
	public static final String COLUMN_ACTION = "logAction";
	public static final String COLUMN_TARGET = "logTarget";
	public static final String COLUMN_EXTRA = "logExtra";
	public static final String COLUMN_CONTENT = "logContent";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " (" + COLUMN_ID
			+ " integer primary key autoincrement, " + COLUMN_USER_ID + " text, " + COLUMN_TIME + " integer, "
			+ COLUMN_TYPE + " integer, " + COLUMN_ACTION + " text, " + COLUMN_TARGET + " text, " + COLUMN_EXTRA
			+ " text, " + COLUMN_CONTENT + " text)";

	public ActionLogDao() {
		getDatabase().execSQL(CREATE_TABLE);
	}

	/** 返回新行的id，失败时为-1 */
	public long insert(String userId, long time, int type, String action, String target, String extra,
			String content) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_ID, userId);
		values.put(COLUMN_TIME, time);
		values.put(COLUMN_TYPE, type);
		values.put(COLUMN_ACTION, action);
		values.put(COLUMN_TARGET, target);
		values.put(COLUMN_EXTRA, extra);
		values.put(COLUMN_CONTENT, content);
		return getDatabase().insert(TABLE_NAME, null, values);
	}
}
