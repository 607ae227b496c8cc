package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

/**
 * Hands the whole reply text back (code_, message_ and the decrypted data), since the login and
 * verification callbacks sort the outcome by code_ themselves.
 */
public class GetVerificationCodeResponseData extends AbstractResponseData<String> {

	private String reply;

	@Override
	public void toObjectFromJson(String jsonText) {
		super.toObjectFromJson(jsonText);
		if (!resultStatus && !"转换json失败".equals(getResultMessage())) {
			// A reply delivered with result_ false in its data is handed back too: its code_ says why.
			resultStatus = JSONObject.parseObject(jsonText).getBooleanValue("result_");
		}
		reply = resultStatus ? jsonText : null;
	}

	@Override
	public String getResultData() {
		return reply;
	}

	@Override
	protected String translateToObject(String busin) {
		return busin;
	}
}
