/*
 * Request bean sending the constructor's thirdlyno as the only payload key under the service name
 * THIRD_GET_STATUS.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class ThirdGetStatusReqData extends BaseLoginServiceRequest {

	private String thirdlyno;

	public ThirdGetStatusReqData(String thirdlyno) {
		super();
		this.thirdlyno = thirdlyno;
	}

	public String getThirdlyno() {
		return thirdlyno;
	}

	public void setThirdlyno(String thirdlyno) {
		this.thirdlyno = thirdlyno;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The key name matches the field exactly; a null thirdlyno is still put under it.
		jo.put("thirdlyno", thirdlyno);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "THIRD_GET_STATUS";
	}
}
