/*
 * Turns the business string of a school-list response into a GetSchoolListInfoResult using
 * fastjson's JSONObject.parseObject.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetSchoolListInfoResponseData extends AbstractResponseData<GetSchoolListInfoResult> {

	@Override
	protected GetSchoolListInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, GetSchoolListInfoResult.class);
	}
}
