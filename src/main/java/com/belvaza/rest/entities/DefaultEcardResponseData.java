package com.belvaza.rest.entities;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds DefaultEcardResResult from the campus-card reply; the keys sit either under body or
 * directly in the data object.
 */
public class DefaultEcardResponseData extends AbstractEcardResponseData<DefaultEcardResResult> {

	@Override
	protected DefaultEcardResResult translateToObject(String busin) {
		JSONObject jsonObject = JSONObject.parseObject(busin);
		if (jsonObject.containsKey("body")) {
			jsonObject = JSONObject.parseObject(jsonObject.getString("body"));
		}
		DefaultEcardResResult result = new DefaultEcardResResult();
		result.set_message(jsonObject.getString("_message"));
		result.set_result(jsonObject.getString("_result"));
		result.setData(jsonObject.getString("data"));
		result.set_code(jsonObject.getIntValue("_code"));
		return result;
	}
}
