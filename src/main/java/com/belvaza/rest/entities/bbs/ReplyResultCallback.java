/*
 * Single-method callback; implementers receive the chosen BbsReplayItemInfo through onReply.
 */
package com.belvaza.rest.entities.bbs;

/**
 * 回复列表里点了某条评论的“回复”：由页面准备对这条评论的二级回复
 */
public interface ReplyResultCallback {

	void onReply(BbsReplayItemInfo item);
}
