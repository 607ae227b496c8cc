/*
 * Parses the business part of a SCHOOL_DETAILS reply into a SchoolDetailsResult with fastjson,
 * which fills fields by matching JSON keys to setters.
 */
package com.belvaza.bbs.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class GetSchoolDetailsResponseData extends AbstractResponseData<SchoolDetailsResult> {

	@Override
	protected SchoolDetailsResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, SchoolDetailsResult.class);
	}
}
