/*
 * Parses the business text of a delete-card reply into DeleteOtherCardInfoResult.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class DeleteOtherCardInfoResponseData extends AbstractResponseData<DeleteOtherCardInfoResult> {

	@Override
	protected DeleteOtherCardInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, DeleteOtherCardInfoResult.class);
	}
}
