/*
 * Parses the reply's business string into a HomeDialogResult with fastjson, matching JSON keys to
 * its properties.
 */
package com.belvaza.ui.homedialog;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class HomeDialogResponseData extends AbstractResponseData<HomeDialogResult> {

	@Override
	protected HomeDialogResult translateToObject(String busin) {
		return JSONObject.parseObject(busin, HomeDialogResult.class);
	}
}
