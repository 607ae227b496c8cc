/*
 * Request for service DEFAULT_ECARD with a single cardNo field. getDataValue reads the field on
 * each call, so a setCardNo after construction changes what is sent.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 按贴卡读到的卡号查询卡信息（姓名、学工号），返回的data为JSON文字
 */
public class DefaultEcardReqData extends BaseLoginServiceRequest {

	private String cardNo;

	public DefaultEcardReqData(String cardNo) {
		super();
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("cardNo", cardNo);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "DEFAULT_ECARD";
	}
}
