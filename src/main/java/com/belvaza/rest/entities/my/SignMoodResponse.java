/*
 * Turns a raw response string into a SignMoodResult for the generic response base class.
 */
package com.belvaza.rest.entities.my;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

public class SignMoodResponse extends AbstractResponseData<SignMoodResult> {

	@Override
	protected SignMoodResult translateToObject(String s) {
		SignMoodResult result = JSONObject.parseObject(s, SignMoodResult.class);
		// Logging runs only after parsing succeeds, so a parse exception skips it.
		LogUtil2.log("--签到心情返回结果--+++++->：" + s);
		return result;
	}
}
