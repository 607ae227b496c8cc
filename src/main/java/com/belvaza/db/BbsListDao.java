/*
 * Caches lists of feed posts in SQLite, one list for each pair of selfId value and segment type.
 * replaceList deletes the cached rows and likes for a pair, then writes the new list and its like
 * rows in one transaction. loadList reads the rows back through BbsInfoMapper, rebuilding each
 * post with only its like flag and total, not its like rows. Topics are stored as JSON text, and
 * like rows are written through LikeDao using the same database object.
 */
package com.belvaza.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.core.sql.CursorTransferable;
import com.beldatix.mobile.db.BaseDao;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.rest.entities.bbs.BbsTopicInfo;
import com.belvaza.rest.entities.bbs.LikeResult;

import java.util.ArrayList;
import java.util.List;

public class BbsListDao extends BaseDao {

	/**
	 * Both placeholders bind as text, so loadList turns the collegeId into a string before
	 * querying.
	 */
	public static final String SQL_SELECT_LIST = "select * from table_bbs_list_info where colum_selfId=? and colum_segmentType=?";

	public static final String TABLE_NAME = "table_bbs_list_info";

	/** 校园Id */
	public static final String COLUMN_SELF_ID = "colum_selfId";
	/** 用户Id */
	public static final String COLUMN_USER_ID = "colum_userId";
	/** 分享Id */
	public static final String COLUMN_SHARE_ID = "colum_shareId";
	/** 自定义头像 */
	public static final String COLUMN_CUSTOM_AVATAR = "colum_customAvatar";
	/** 头像 */
	public static final String COLUMN_ICON = "colum_icon";
	/** 名称 */
	public static final String COLUMN_NAME = "colum_name";
	/** 学校名称 */
	public static final String COLUMN_SCHOOL_NAME = "colum_schoolNmae";
	/** 描述内容 */
	public static final String COLUMN_CONTENT = "colum_content";
	/** 图片路径 */
	public static final String COLUMN_PHOTOS_PATH = "colum_photosPath";
	/** 图片 **/
	public static final String COLUMN_PHOTOS = "colum_photos";
	/** 图片尺寸 **/
	public static final String COLUMN_PHOTO_SIZE = "colum_photo_size";
	/** 缩略图 */
	public static final String COLUMN_THUMBNAILS = "colum_thumbnails";
	/** 时间 */
	public static final String COLUMN_TIME = "colum_time";
	/** 回复总数 */
	public static final String COLUMN_REPLY = "colum_reply";
	/** 性别 */
	public static final String COLUMN_SEX = "colum_sex";
	/** 是否喜欢 */
	public static final String COLUMN_IS_LIKE = "colum_isLike";
	/** 喜欢总数 */
	public static final String COLUMN_TOTAL_COUNT = "colum_totalCount";

	public static final String COLUMN_TYPE = "colum_type";

	public static final String COLUMN_SEGMENT_TYPE = "colum_segmentType";

	public static final String COLUMN_TOPIC = "colum_topic";

	public static final String TYPE_HOT = "hot";
	public static final String TYPE_ALL = "all";
	public static final String TYPE_SCHOOL = "school";

	/**
	 * Writes like rows; replaceList hands it the database object that holds the open transaction.
	 */
	private LikeDao likeDao = new LikeDao();

	/**
	 * 根据当前的动态数据创建出操作数据库的填充数据对象。
	 */
	private ContentValues buildValues(BbsInfoResult bbs, long collegeId, String segmentType) {
		ContentValues values = new ContentValues();

		// The collegeId is stored in the selfId column, which the list queries filter on together
		// with the segment type.
		values.put(COLUMN_SELF_ID, collegeId);
		values.put(COLUMN_USER_ID, bbs.getUserId());
		values.put(COLUMN_SHARE_ID, bbs.getId());
		values.put(COLUMN_CUSTOM_AVATAR, bbs.getCustomAvatar());
		values.put(COLUMN_ICON, bbs.getIcon());
		values.put(COLUMN_NAME, bbs.getName());
		values.put(COLUMN_SCHOOL_NAME, bbs.getSchoolName());
		values.put(COLUMN_CONTENT, bbs.getContent());
		values.put(COLUMN_PHOTOS_PATH, bbs.getPhotosPath());
		values.put(COLUMN_PHOTOS, bbs.getPhotos());
		values.put(COLUMN_PHOTO_SIZE, bbs.getPhotosSize());
		values.put(COLUMN_THUMBNAILS, bbs.getThumbnails());
		values.put(COLUMN_TIME, bbs.getTime());
		values.put(COLUMN_REPLY, bbs.getReply());
		values.put(COLUMN_SEX, bbs.getSex());
		// getLikeList() is dereferenced without a check, so every post must carry a like result;
		// only its flag and total become columns here.
		values.put(COLUMN_IS_LIKE, bbs.getLikeList().getIsLike());
		values.put(COLUMN_TOTAL_COUNT, bbs.getLikeList().getTotalCount());
		values.put(COLUMN_TYPE, bbs.getType());
		values.put(COLUMN_SEGMENT_TYPE, segmentType);
		// The topic list is stored as JSON text, and the mapper parses it back into BbsTopicInfo
		// objects.
		values.put(COLUMN_TOPIC, JSON.toJSONString(bbs.getTopic()));
		return values;
	}

	/**
	 * 加载校园圈数据
	 */
	public List<BbsInfoResult> loadList(long collegeId, String segmentType) {
		List<BbsInfoResult> lst = new ArrayList<BbsInfoResult>();
		String[] conditions = new String[] { String.valueOf(collegeId), segmentType };
		// The list is passed to the inherited query together with the mapper and the two bound
		// values, then returned.
		query(SQL_SELECT_LIST, lst, new BbsInfoMapper(), conditions);
		return lst;
	}

	/**
	 * 清除旧的数据并且保存新的数据对象。
	 */
	public void replaceList(long collegeId, List<BbsInfoResult> lst, String segmentType) {
		SQLiteDatabase db = getDatabase();
		// The delete and every insert are committed together at endTransaction, and only after
		// setTransactionSuccessful has been called.
		db.beginTransaction();
		String[] cond = new String[] { String.valueOf(collegeId), segmentType };
		// Only rows for this selfId and segment are removed; cached lists for other segments stay.
		db.delete(TABLE_NAME, COLUMN_SELF_ID + "=? and " + COLUMN_SEGMENT_TYPE + "=?", cond);
		likeDao.deleteLikes(collegeId, segmentType, db);
		// An empty list leaves this pair with no rows, which clears its cache.
		for (BbsInfoResult info : lst) {
			db.insert(TABLE_NAME, null, buildValues(info, collegeId, segmentType));
			// Each post's like rows are saved with the collegeId, the post id and the segment,
			// which match the keys deleteLikes cleared above.
			likeDao.saveLikes(collegeId, info.getId(), segmentType, info.getLikeList().getRows(), db);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Reverse of buildValues; columns are found by name, and the selfId and segment are not copied
	 * back because they only filter the query.
	 */
	private class BbsInfoMapper implements CursorTransferable {

		@Override
		public Object transfer(Cursor c) {
			return toBbsInfo(c);
		}

		public BbsInfoResult toBbsInfo(Cursor c) {
			BbsInfoResult info = new BbsInfoResult();

			info.setUserId((c.getLong(c.getColumnIndex(COLUMN_USER_ID))));
			info.setId(c.getLong(c.getColumnIndex(COLUMN_SHARE_ID)));
			// Booleans are stored as integers, so any non-zero value reads back as true and zero or
			// null gives false.
			info.setCustomAvatar(c.getInt(c.getColumnIndex(COLUMN_CUSTOM_AVATAR)) != 0);
			info.setIcon(c.getString(c.getColumnIndex(COLUMN_ICON)));
			info.setName(c.getString(c.getColumnIndex(COLUMN_NAME)));
			info.setSchoolName(c.getString(c.getColumnIndex(COLUMN_SCHOOL_NAME)));
			info.setContent(c.getString(c.getColumnIndex(COLUMN_CONTENT)));
			info.setPhotosPath(c.getString(c.getColumnIndex(COLUMN_PHOTOS_PATH)));
			info.setPhotos(c.getString(c.getColumnIndex(COLUMN_PHOTOS)));
			info.setPhotosSize(c.getString(c.getColumnIndex(COLUMN_PHOTO_SIZE)));
			info.setThumbnails(c.getString(c.getColumnIndex(COLUMN_THUMBNAILS)));
			info.setTime(c.getString(c.getColumnIndex(COLUMN_TIME)));
			info.setReply(c.getLong(c.getColumnIndex(COLUMN_REPLY)));
			info.setSex(c.getString(c.getColumnIndex(COLUMN_SEX)));
			info.setType(c.getInt(c.getColumnIndex(COLUMN_TYPE)));
			LikeResult lr = new LikeResult();
			lr.setIsLike(c.getInt(c.getColumnIndex(COLUMN_IS_LIKE)) != 0);
			lr.setTotalCount(c.getInt(c.getColumnIndex(COLUMN_TOTAL_COUNT)));
			info.setLikeList(lr);
			// Parses the stored topic JSON back into a list of BbsTopicInfo.
			info.setTopic(JSON.parseArray(c.getString(c.getColumnIndex(COLUMN_TOPIC)), BbsTopicInfo.class));
			return info;
		}
	}

	/**
	 * Deletes every cached post for all selfIds and segments and returns the number of rows
	 * removed; like rows are not touched here.
	 */
	public int clearAll() {
		SQLiteDatabase db = getDatabase();
		int row = db.delete(TABLE_NAME, null, null);
		return row;
	}

	/**
	 * Uses the same filter as the delete in replaceList, but without a transaction or like
	 * cleanup, and returns the number of rows removed.
	 */
	public int deleteBySelfAndSegment(long selfId, String segment) {
		SQLiteDatabase db = getDatabase();
		int row = db.delete(TABLE_NAME, COLUMN_SELF_ID + "=? and " + COLUMN_SEGMENT_TYPE + "=?", new String[] { String.valueOf(selfId), segment });
		return row;
	}
}
