/*
 * Turns the school-by-position reply into a list: translateToObject parses the reply as a JSON
 * object, reads its schoolList field as text and parses that into SchoolResult entries.
 */
package com.belvaza.rest.entities.regist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.rest.entities.AbstractResponseData;

import java.util.List;

public class RegistGetSchoolListByPositionResData extends AbstractResponseData<List<SchoolResult>>{

	@Override
	protected List<SchoolResult> translateToObject(String data) {
		Logger2.log(data,"收到数据："+data);
		JSONObject jsonObject = JSON.parseObject(data);
		List<SchoolResult> schools = null;
		// A ClassCastException marks the result as failed through the inherited resultStatus and
		// resultMessage fields, and the method returns null.
		try {
			schools = JSON.parseArray(jsonObject.getString("schoolList"),SchoolResult.class);
		} catch (ClassCastException e) {
			e.printStackTrace();
			resultStatus = false;
			resultMessage = e.getMessage();
		}
		return schools;
	}

}
