/*
 * Parses the business text of a card-list reply into GetMyCardAndOtherCardInfoResult with
 * fastjson.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetMyCardAndOtherCardInfoResponseData extends AbstractResponseData<GetMyCardAndOtherCardInfoResult> {

	@Override
	protected GetMyCardAndOtherCardInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, GetMyCardAndOtherCardInfoResult.class);
	}
}
