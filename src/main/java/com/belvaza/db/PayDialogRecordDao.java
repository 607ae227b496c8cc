package com.belvaza.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.beldatix.mobile.db.BaseDao;

/**
 * 支付成功弹窗每天按支付id显示的次数。日期为 dateFormat 格式化后的文字，按文字比较先后。
 */
public class PayDialogRecordDao extends BaseDao {

	public static final String TABLE_NAME = "table_pay_dialog_record";

	public static final String COLUMN_PAY_ID = "payId";
	public static final String COLUMN_DATE = "showDate";
	public static final String COLUMN_COUNT = "showCount";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " (" + COLUMN_PAY_ID
			+ " text, " + COLUMN_DATE + " text, " + COLUMN_COUNT + " integer)";

	public PayDialogRecordDao() {
		getDatabase().execSQL(CREATE_TABLE);
	}

	/** 该支付id当天已显示的次数，没有记录时为0 */
	public int getPayCount(String payId, String date) {
		return queryInt("select " + COLUMN_COUNT + " from " + TABLE_NAME + " where " + COLUMN_PAY_ID + "=? and "
				+ COLUMN_DATE + "=?", new String[] { payId, date });
	}

	/** 当天所有支付id显示次数之和 */
	public int getTotalCount(String date) {
		return queryInt("select sum(" + COLUMN_COUNT + ") from " + TABLE_NAME + " where " + COLUMN_DATE + "=?",
				new String[] { date });
	}

	public long insertPayCount(String payId, String date, int count) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_PAY_ID, payId);
		values.put(COLUMN_DATE, date);
		values.put(COLUMN_COUNT, count);
		return getDatabase().insert(TABLE_NAME, null, values);
	}

	public int updatePayCount(String payId, String date, int count) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_COUNT, count);
		return getDatabase().update(TABLE_NAME, values, COLUMN_PAY_ID + "=? and " + COLUMN_DATE + "=?",
				new String[] { payId, date });
	}

	/** 删除当天以前的记录 */
	public int deleteExpired(String date) {
		return getDatabase().delete(TABLE_NAME, COLUMN_DATE + "<?", new String[] { date });
	}

	private int queryInt(String sql, String[] args) {
		Cursor cursor = getDatabase().rawQuery(sql, args);
		try {
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
