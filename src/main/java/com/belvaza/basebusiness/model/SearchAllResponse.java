/*
 * Response wrapper that parses the business JSON text into a SearchAllResult with fastjson.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class SearchAllResponse extends AbstractResponseData<SearchAllResult> {

	@Override
	protected SearchAllResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, SearchAllResult.class);
	}
}
