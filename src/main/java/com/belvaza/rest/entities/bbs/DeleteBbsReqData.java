/*
 * Request data for DELETE_BBS. It sends id, shareId and the name of a DeleteType, so one service
 * covers both a post and a comment.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class DeleteBbsReqData extends BaseLoginServiceRequest {

	private long id;
	private long shareId;
	private DeleteType type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	public DeleteType getType() {
		return type;
	}

	public void setType(DeleteType type) {
		this.type = type;
	}

	/**
	 * Sent by name(), so renaming a constant changes the string in the payload.
	 */
	public enum DeleteType {
		bbs, comment
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("id", id);
		jo.put("shareId", shareId);
		// A null type puts a null value into the payload instead of failing on name().
		jo.put("type", type == null ? null : type.name());
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DELETE_BBS";
	}
}
