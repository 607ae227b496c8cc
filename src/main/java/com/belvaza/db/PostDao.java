package com.belvaza.db;

import com.beldatix.mobile.db.BaseDao;

/**
 * 本地保存的帖子表（帖子内容的JSON，按用户）；清除缓存时整表清空。
 */
public class PostDao extends BaseDao {

	public static final String TABLE_NAME = "table_post_info";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME
			+ " (id integer primary key autoincrement, colum_userId integer, colum_post text)";

	public PostDao() {
		getDatabase().execSQL(CREATE_TABLE);
	}

	public int clearAll() {
		return getDatabase().delete(TABLE_NAME, null, null);
	}
}
