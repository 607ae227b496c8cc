/*
 * Parses a reply's business JSON into an IndexInfoResult holding banners, school info, sub apps
 * and talents.
 */
package com.belvaza.rest.entities.index;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class IndexInfoResponseData extends AbstractResponseData<IndexInfoResult> {

	@Override
	protected IndexInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, IndexInfoResult.class);
	}
}
