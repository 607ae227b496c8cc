/*
 * Request data for BBS_REPLAY_LIST. getDataValue always sends all four keys (shareId, lastId,
 * pageSize and sort), with unset ones as 0. It pages by a lastId value rather than by a page
 * number as BbsIndexListReqData does.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class BbsReplayListRequest extends BaseLoginServiceRequest {

	private long lastId;
	private int pageSize;
	private long shareId;
	/**
	 * An int passed through without a check; its accessors sit below the overrides.
	 */
	private int sort;

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("lastId", lastId);
		jo.put("pageSize", pageSize);
		jo.put("shareId", shareId);
		jo.put("sort", sort);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "BBS_REPLAY_LIST";
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
