/*
 * Request bean whose only payload key is schoolCustomerId, set through the constructor and sent
 * under the service name ECARD_SERVICE_CHECK.
 */
package com.belvaza.rest.entities.ecard;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 检查某学校一卡通前置服务是否可用
 */
public class EcardServiceCheckReqData extends BaseLoginServiceRequest {

	private String schoolCustomerId;

	public EcardServiceCheckReqData(String schoolCustomerId) {
		super();
		this.schoolCustomerId = schoolCustomerId;
	}

	public String getSchoolCustomerId() {
		return schoolCustomerId;
	}

	public void setSchoolCustomerId(String schoolCustomerId) {
		this.schoolCustomerId = schoolCustomerId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// A null schoolCustomerId is still put, so the key is present with a null value.
		jo.put("schoolCustomerId", schoolCustomerId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "ECARD_SERVICE_CHECK";
	}
}
