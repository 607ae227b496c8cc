package com.belvaza.scheme.support;

/**
 * page=friendPostDetail：data 为帖子 id（BbsNoteDetailActivity 的 "bbsId"）
 */
public class FriendPostDetailDataTransfer extends LongIdDataTransfer {

	@Override
	protected String getExtraKey() {
		return "bbsId";
	}
}
