/*
 * Turns the business string of a search reply into a SearchTypeResult. It parses the string as a
 * JSON object and converts only its rows array into a list of the class passed to the constructor.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

/**
 * Parses a search page whose rows are of the class given.
 */
public class SearchTypeResponse<T> extends AbstractResponseData<SearchTypeResult<T>> {

	/**
	 * Needed because T is erased at run time; parseArray uses it to build each row object.
	 */
	private final Class<T> rowClass;

	public SearchTypeResponse(Class<T> rowClass) {
		this.rowClass = rowClass;
	}

	@Override
	protected SearchTypeResult<T> translateToObject(String busin) {
		JSONObject jsonObject = JSON.parseObject(busin);
		SearchTypeResult<T> result = new SearchTypeResult<T>();
		result.setRows(JSON.parseArray(jsonObject.getString("rows"), rowClass));
		return result;
	}
}
