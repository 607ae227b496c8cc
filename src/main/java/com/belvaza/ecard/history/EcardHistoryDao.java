/*
 * Building an instance runs "create table if not exists", so the table is there before any other
 * call. clearAll passes a null where clause, which deletes every row, and returns the number of
 * rows deleted.
 */
package com.belvaza.ecard.history;

import com.beldatix.mobile.db.BaseDao;

/**
 * 本地保存的校园卡记录表（按用户、每行一条记录的JSON）；清除缓存时整表清空。
 */
public class EcardHistoryDao extends BaseDao {

	public static final String TABLE_NAME = "table_ecard_history";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME
			+ " (id integer primary key autoincrement, colum_userId integer, colum_history text)";

	public EcardHistoryDao() {
		getDatabase().execSQL(CREATE_TABLE);
	}

	public int clearAll() {
		return getDatabase().delete(TABLE_NAME, null, null);
	}
}
