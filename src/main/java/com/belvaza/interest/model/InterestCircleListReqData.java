/*
 * Request for the circles in one category. It sends typeId, with the service name
 * INTEREST_CIRCLE_LIST. InterestListFragment and InterestPopulationLoader both use it.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.bbs.business.BaseLoginServiceBbsRequest;

/**
 * 某个分类下的兴趣圈列表请求参数
 */
public class InterestCircleListReqData extends BaseLoginServiceBbsRequest {

	/** 兴趣圈分类id */
	private long typeId;

	public long getTypeId() {
		return typeId;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// typeId is sent as given; InterestPopulationLoader passes 0 for all categories.
		jo.put("typeId", typeId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_CIRCLE_LIST";
	}
}
