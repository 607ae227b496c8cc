/*
 * Holds the paging parameters of a request tagged with service code XX_SY003 and copies them into
 * a JSON object when getDataValue is called. Unlike the paging requests in the my package, the
 * fields here are boxed types.
 */
package com.belvaza.rest.entities.notice;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/***
 * 圈子消息请求参数
 *
 *
 */
public class BbsNoticeReqData extends BaseLoginServiceBbsRequest{

	/**
	 * 当前页
	 */
	private Integer currPage;
	/**
	 * 每页大小
	 */
	private Integer pageSize;

	/**
	 * 最后一部的展示数据的最后id
	 */
	private Long lastId;

	/**
	 * 当前页
	 */
	public Integer getCurrPage() {
		return currPage;
	}


	@Override
	protected JSONObject getDataValue() {
		// Because the fields are boxed, any field that was never set is put in as null rather than
		// 0.
		JSONObject jo = new JSONObject();
		jo.put("currPage", currPage);
		jo.put("pageSize", pageSize);
		jo.put("lastId", lastId);
		return jo;
	}


	public Long getLastId() {
		return lastId;
	}

	/**
	 * 每页大小
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	@Override
	protected String getServiceData() {
		return "XX_SY003";

	}

	public void setCurrPage(Integer currPage) {
		this.currPage = currPage;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
