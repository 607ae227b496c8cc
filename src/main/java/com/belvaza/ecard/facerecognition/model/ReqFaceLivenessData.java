/*
 * Turns the business part of a face-check reply into a FaceLivebessRes by matching JSON fields
 * with fastjson.
 */
package com.belvaza.ecard.facerecognition.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;

public class ReqFaceLivenessData extends AbstractResponseData<FaceLivebessRes> {

	@Override
	protected FaceLivebessRes translateToObject(String busin) {
		return JSONObject.parseObject(busin, FaceLivebessRes.class);
	}
}
