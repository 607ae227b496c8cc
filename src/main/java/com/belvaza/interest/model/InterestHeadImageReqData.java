/*
 * Request to replace a circle's head image. It sends circleId, uses the service name
 * INTEREST_HEAD_IMAGE, and sets its own request method.
 */
package com.belvaza.interest.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class InterestHeadImageReqData extends BaseLoginServiceRequest {

	private long circleId;

	public long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("circleId", circleId);
		return jo;
	}

	/**
	 * Overrides the base method so that callers get this fixed action path instead of the
	 * inherited one.
	 */
	@Override
	public String getRequestMethod() {
		// 头像图片随请求以文件上传
		return "cam_iface40/upHeadImg.action";
	}

	@Override
	protected String getServiceData() {
		return "INTEREST_HEAD_IMAGE";
	}
}
