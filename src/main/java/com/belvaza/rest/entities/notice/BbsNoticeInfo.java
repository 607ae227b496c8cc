/*
 * Describes one forum notification as read from JSON: an id, a timestamp, a type and a state, plus
 * one slot for each kind of notice payload. Each slot has its own type, and any slot the incoming
 * data lacks stays null. toString renders the whole object back to JSON with fastjson.
 */
package com.belvaza.rest.entities.notice;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BbsNoticeInfo implements Serializable {

	/**
	 * Fixed so that Java serialization does not reject data written before the fields of the class
	 * changed.
	 */
	private static final long serialVersionUID = 6055852959004917646L;

	/** 圈子信息 */
	private InterestNoticeInfo circleMess;

	/** 评论 */
	private BbsCommentInfo comment;

	/** 关注消息 */
	private ConcernNoticeInfo concern;

	/** 官方圈消息 */
	private BbsOfficalInfo hotAndTop;

	/** 通知 ID */
	private Long id;

	/** 点赞 */
	private BbsLikeInfo like;

	/** 评论回复 */
	private BbsRelyInfo reply;

	/** 打赏 */
	private RewardNoticeInfo reward;

	/** 分享 */
	private BbsShareInfo share;

	/** 状态 */
	private Boolean state;

	/** 通知时间(时间戳) */
	private Long time;

	/** 被评论回复 */
	private BbsRelyInfo toReply;

	/** 类型 */
	private int type;

	public InterestNoticeInfo getCircleMess() {
		return circleMess;
	}

	public BbsCommentInfo getComment() {
		return comment;
	}

	public ConcernNoticeInfo getConcern() {
		return concern;
	}

	public BbsOfficalInfo getHotAndTop() {
		return hotAndTop;
	}

	public Long getId() {
		return id;
	}

	public BbsLikeInfo getLike() {
		return like;
	}

	public BbsRelyInfo getReply() {
		return reply;
	}

	public RewardNoticeInfo getReward() {
		return reward;
	}

	public BbsShareInfo getShare() {
		return share;
	}

	public Boolean getState() {
		return state;
	}

	public Long getTime() {
		return time;
	}

	public BbsRelyInfo getToReply() {
		return toReply;
	}

	/**
	 * type is an int, so an absent value reads as 0, while id, time and state are boxed and read
	 * as null.
	 */
	public int getType() {
		return type;
	}

	public void setCircleMess(InterestNoticeInfo circleMess) {
		this.circleMess = circleMess;
	}

	public void setComment(BbsCommentInfo comment) {
		this.comment = comment;
	}

	public void setConcern(ConcernNoticeInfo concern) {
		this.concern = concern;
	}

	public void setHotAndTop(BbsOfficalInfo hotAndTop) {
		this.hotAndTop = hotAndTop;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLike(BbsLikeInfo like) {
		this.like = like;
	}

	public void setReply(BbsRelyInfo reply) {
		this.reply = reply;
	}

	public void setReward(RewardNoticeInfo reward) {
		this.reward = reward;
	}

	public void setShare(BbsShareInfo share) {
		this.share = share;
	}

	public void setState(Boolean state) {
		this.state = state;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setToReply(BbsRelyInfo toReply) {
		this.toReply = toReply;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Goes through the public getters, so nested payloads are expanded in the output and null
		// slots are left out under fastjson's default settings.
		return JSONObject.toJSONString(this);
	}

}
