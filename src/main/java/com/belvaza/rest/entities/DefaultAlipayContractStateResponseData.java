/*
 * Binds the success data text of the code-based envelope directly into a
 * DefaultAlipayContractStateResult through fastjson.
 */
package com.belvaza.rest.entities;

import com.alibaba.fastjson.JSONObject;

/**
 * 解约
 */

public class DefaultAlipayContractStateResponseData extends
		AbstractCodeResponseData<DefaultAlipayContractStateResult> {

	@Override
	protected DefaultAlipayContractStateResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, DefaultAlipayContractStateResult.class);
	}

}
