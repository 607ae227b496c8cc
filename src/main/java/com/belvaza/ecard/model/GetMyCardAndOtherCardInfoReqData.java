/*
 * Request for service GET_MY_AND_OTHER_CARD with an empty data object. The service name alone asks
 * for the card list.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 我的校园卡和添加的其他校园卡列表（type 0 为本人的卡）
 */
public class GetMyCardAndOtherCardInfoReqData extends BaseLoginServiceRequest {

	@Override
	protected JSONObject getDataValue() {
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "GET_MY_AND_OTHER_CARD";
	}
}
