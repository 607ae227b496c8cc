package com.belvaza.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.db.BaseDao;
import com.belvaza.rest.entities.bbs.LikeListItem;

import java.util.List;

/**
 * 缓存的校园圈帖子的点赞用户，按学校id、帖子id和版块保存（每行一个点赞用户的JSON）。
 */
public class LikeDao extends BaseDao {

	public static final String TABLE_NAME = "table_bbs_like_info";

	public static final String COLUMN_SELF_ID = "colum_selfId";
	public static final String COLUMN_SHARE_ID = "colum_shareId";
	public static final String COLUMN_SEGMENT_TYPE = "colum_segmentType";
	public static final String COLUMN_LIKE = "colum_like";

	static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " (" + COLUMN_SELF_ID
			+ " integer, " + COLUMN_SHARE_ID + " integer, " + COLUMN_SEGMENT_TYPE + " text, " + COLUMN_LIKE + " text)";

	public LikeDao() {
		getDatabase().execSQL(CREATE_TABLE);
	}

	/**
	 * 保存一个帖子的点赞用户；db 由调用方传入，以便与帖子在同一事务里。
	 */
	public void saveLikes(long collegeId, long shareId, String segmentType, List<LikeListItem> likes, SQLiteDatabase db) {
		if (likes == null) {
			return;
		}
		for (LikeListItem like : likes) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_SELF_ID, collegeId);
			values.put(COLUMN_SHARE_ID, shareId);
			values.put(COLUMN_SEGMENT_TYPE, segmentType);
			values.put(COLUMN_LIKE, JSON.toJSONString(like));
			db.insert(TABLE_NAME, null, values);
		}
	}

	/** 删除一个学校某版块下所有帖子的点赞用户 */
	public int deleteLikes(long collegeId, String segmentType, SQLiteDatabase db) {
		return db.delete(TABLE_NAME, COLUMN_SELF_ID + "=? and " + COLUMN_SEGMENT_TYPE + "=?",
				new String[] { String.valueOf(collegeId), segmentType });
	}

	public int clearAll() {
		return getDatabase().delete(TABLE_NAME, null, null);
	}
}
