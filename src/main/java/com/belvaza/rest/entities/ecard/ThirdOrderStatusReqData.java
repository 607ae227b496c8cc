/*
 * Request bean for THIRD_ORDER_STATUS built from one order number; it has no accessors, so the
 * number is fixed at construction.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 订单详情页查询第三方充值订单是否已支付，返回的 data 为 "success" 即已支付。
 */
public class ThirdOrderStatusReqData extends BaseLoginServiceRequest {

	private String orderNo;

	public ThirdOrderStatusReqData(String orderNo) {
		super();
		this.orderNo = orderNo;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The payload key is order_no, not the field name orderNo.
		jo.put("order_no", orderNo);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "THIRD_ORDER_STATUS";
	}
}
