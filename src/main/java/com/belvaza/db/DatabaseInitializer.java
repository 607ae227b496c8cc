package com.belvaza.db;

import android.database.sqlite.SQLiteDatabase;

import com.beldatix.mobile.db.BaseDao;

/**
 * 进入首页时建好本包各Dao的表（已有的表不动）。
 */
public class DatabaseInitializer extends BaseDao {

	public void initialize() {
		SQLiteDatabase db = getDatabase();
		db.execSQL(LikeDao.CREATE_TABLE);
		db.execSQL(MessageStore.CREATE_TABLE);
		db.execSQL(PostDao.CREATE_TABLE);
		db.execSQL(ActionLogDao.CREATE_TABLE);
		db.execSQL(PayDialogRecordDao.CREATE_TABLE);
	}
}
