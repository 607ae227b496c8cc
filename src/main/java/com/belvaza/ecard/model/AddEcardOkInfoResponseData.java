/*
 * Parses the business text of a reply into an AddEcardOkInfoResult. Since that type has no fields,
 * only whether an object comes back carries meaning.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class AddEcardOkInfoResponseData extends AbstractResponseData<AddEcardOkInfoResult> {

	@Override
	protected AddEcardOkInfoResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, AddEcardOkInfoResult.class);
	}
}
