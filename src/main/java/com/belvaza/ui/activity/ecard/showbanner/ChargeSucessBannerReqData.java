/*
 * Request for the banner on the charge-complete page. It sends no parameters: an empty data object
 * under the service name CHARGE_SUCESS_BANNER.
 */
package com.belvaza.ui.activity.ecard.showbanner;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 获取充值完成页的banner。
 */
public class ChargeSucessBannerReqData extends BaseLoginServiceRequest {

	@Override
	protected JSONObject getDataValue() {
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "CHARGE_SUCESS_BANNER";
	}
}
